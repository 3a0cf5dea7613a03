/*
 * Fetches groups sorted by name and filtered by id. The id string is inserted without URL
 * encoding, so it must already be in the server's expected form.
 */
package com.obbevo.obbevo.http.services;

import com.obbevo.obbevo.models.contacts.Group;

import java.util.List;

import retrofit.Callback;
import retrofit.http.GET;
import retrofit.http.Query;

public interface GroupsService {

    @GET("/contacts/groups?sort=name&limit=1000000")
    void list(@Query(value = "id__in", encodeValue = false) String groupIds, Callback<List<Group>> callback);
}
