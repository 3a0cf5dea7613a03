/*
 * Generic callback that receives a selected item of type T.
 */
package com.obbevo.obbevo.listeners;

public interface OnItemSelectionListener<T> {

    public void onItemSelection(T item);

}
