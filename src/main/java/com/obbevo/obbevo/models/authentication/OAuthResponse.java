/*
 * Maps the JSON field access_token onto accessToken through Gson's SerializedName.
 */
package com.obbevo.obbevo.models.authentication;

import com.google.gson.annotations.SerializedName;

public class OAuthResponse {
    @SerializedName("access_token")
    public String accessToken;
}
