/*
 * Carries a token from an authentication response and keeps the current token in a static field
 * backed by shared preferences. Setting and clearing update both; getCurrentToken reads
 * preferences only while the cached value is null, so with no stored token every call reads them
 * again.
 */
package com.obbevo.obbevo.models.authentication;

import android.content.SharedPreferences;

import com.obbevo.obbevo.Application;

public class AuthenticationResponse {

    public String token;

    final static String CURRENT_TOKEN = "CurrentToken";

    private static String currentToken;

    public static void setCurrentToken(String currentToken) {
        SharedPreferences.Editor editor = Application.sharedPreferences().edit();
        editor.putString(AuthenticationResponse.CURRENT_TOKEN, currentToken);
        // apply writes asynchronously; the in-memory copy set next serves reads meanwhile.
        editor.apply();

        AuthenticationResponse.currentToken = currentToken;
    }

    public static void clearCurrentToken() {
        Application.sharedPreferences().edit().remove(AuthenticationResponse.CURRENT_TOKEN).apply();

        AuthenticationResponse.currentToken = null;
    }

    public static String getCurrentToken() {
        if (currentToken == null) {
            currentToken = Application.sharedPreferences().getString(CURRENT_TOKEN, null);
        }
        return currentToken;
    }

}
