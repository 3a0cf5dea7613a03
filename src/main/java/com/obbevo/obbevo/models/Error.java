/*
 * Holder for an error's numeric code and message; either may be null.
 */
package com.obbevo.obbevo.models;

public class Error {

    public Integer code;

    public String message;

}
