/*
 * Contract for objects that decide whether they match a given search string.
 */
package com.obbevo.obbevo.interfaces;

public interface Searchable {

    public boolean passesSearch(String search);

}
