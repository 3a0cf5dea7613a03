/*
 * Wrapper holding a single Error under the field name error.
 */
package com.obbevo.obbevo.models;

public class ErrorResponse {
    public Error error;
}
