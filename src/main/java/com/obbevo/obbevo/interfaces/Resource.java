/*
 * Contract for objects that deliver a value of type T asynchronously to a Retrofit callback.
 */
package com.obbevo.obbevo.interfaces;

import retrofit.Callback;

public interface Resource<T> {

    public void get(Callback<T> callback);

}
