/*
 * Account change request body. Gson writes each field under its snake_case name, so firstName is
 * sent as first_name and homePhone as home_phone.
 */
package com.obbevo.obbevo.models.user;

import com.google.gson.annotations.SerializedName;
import com.obbevo.obbevo.models.contacts.Address;

public class AccountUpdate {

    @SerializedName("first_name")
    public String firstName;

    @SerializedName("last_name")
    public String lastName;

    public String username;
    public String email;
    public String password;

    @SerializedName("shipping_address")
    public Address shippingAddress;

    @SerializedName("home_phone")
    public String homePhone;
}
