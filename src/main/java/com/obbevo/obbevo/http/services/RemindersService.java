/*
 * Lists reminders with each one's contact embedded, and deletes one reminder by id, with results
 * arriving on the Callback.
 */
package com.obbevo.obbevo.http.services;

import com.obbevo.obbevo.models.reminders.Reminder;

import java.util.List;

import retrofit.Callback;
import retrofit.http.DELETE;
import retrofit.http.GET;
import retrofit.http.Path;

public interface RemindersService {

    @GET("/reminders?embed=contact")
    void list(Callback<List<Reminder>> callback);

    @DELETE("/reminders/{id}")
    void delete(@Path("id") Long reminderId, Callback<Object> callback);

}
