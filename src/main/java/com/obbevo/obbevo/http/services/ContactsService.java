/*
 * Retrofit client for contacts and contact groups covers listing, create, update and delete,
 * removing a contact from a group, and deleting a single email or phone number of a contact. Every
 * call is asynchronous and reports through its Callback.
 */
package com.obbevo.obbevo.http.services;

import com.obbevo.obbevo.models.contacts.Contact;
import com.obbevo.obbevo.models.contacts.Group;

import java.util.List;

import retrofit.Callback;
import retrofit.http.Body;
import retrofit.http.DELETE;
import retrofit.http.GET;
import retrofit.http.PATCH;
import retrofit.http.POST;
import retrofit.http.PUT;
import retrofit.http.Path;
import retrofit.http.Query;

public interface ContactsService {

    /**
     * In this overload of listContacts, everyone is fetched sorted by last and then first name,
     * while the other overload filters by id and sends no sort.
     */
    @GET("/contacts?simple=true&limit=1000000&sort=last_name,first_name")
    void listContacts(Callback<List<Contact>> callback);

    /**
     * encodeValue=false puts contactIds into the URL exactly as given, so separators and reserved
     * characters must already be in the form the server expects.
     */
    @GET("/contacts?simple=true&limit=100000")
    void listContacts(@Query(value = "id__in", encodeValue = false) String contactIds, Callback<List<Contact>> callback);

    /**
     * Passing a null groupId drops the group filter, because Retrofit omits null query values.
     */
    @GET("/contacts?simple=true&limit=1000000")
    void listGroupContacts(@Query("group") Long groupId, Callback<List<Contact>> callback);

    @GET("/contacts/groups?sort=name&limit=1000000")
    void listGroups(Callback<List<Group>> callback);

    @POST("/contacts/groups")
    void createGroup(@Body Group group, Callback<Group> callback);

    /**
     * Uses PATCH with the Group body, while updateContact uses PUT with the full Contact.
     */
    @PATCH("/contacts/groups/{id}")
    void updateGroup(@Path("id") Long groupId, @Body Group group, Callback<Group> callback);

    @DELETE("/contacts/groups/{id}")
    void deleteGroup(@Path("id") Long groupId, Callback<Object> callback);

    /**
     * Both ids go into the path, with the contact id first and the group id second.
     */
    @DELETE("/contacts/{contactId}/groups/{groupId}")
    void removeContactFromGroup(@Path("contactId") Long contactId, @Path("groupId") Long groupId, Callback<Object> callback);

    @POST("/contacts")
    void createContact(@Body Contact contact, Callback<Contact> callback);

    @PUT("/contacts/{id}")
    void updateContact(@Path("id") Long contactId, @Body Contact contact, Callback<Contact> callback);

    @GET("/contacts/{id}")
    void getContact(@Path("id") Long contactId, Callback<Contact> callback);

    @DELETE("/contacts/{id}")
    void deleteContact(@Path("id") Long contactId, Callback<Object> callback);

    @DELETE("/contacts/{contactId}/emails/{emailId}")
    void deleteEmail(@Path("contactId") Long contactId, @Path("emailId") Long emailId, Callback<Object> callback);

    @DELETE("/contacts/{contactId}/phone_numbers/{phoneNumberId}")
    void deletePhoneNumber(@Path("contactId") Long contactId, @Path("phoneNumberId") Long phoneNumberId, Callback<Object> callback);

}
