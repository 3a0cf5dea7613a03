/*
 * Plain holder for a username and password, filled through its constructor.
 */
package com.obbevo.obbevo.models.authentication;

public class AuthenticationCredentials {

    public String username;
    public String password;

    public AuthenticationCredentials(String username, String password) {
        this.username = username;
        this.password = password;
    }

}
