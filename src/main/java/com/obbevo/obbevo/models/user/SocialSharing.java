/*
 * Holds a share link, which Gson reads and writes as share_link.
 */
package com.obbevo.obbevo.models.user;

import com.google.gson.annotations.SerializedName;

public class SocialSharing {
    @SerializedName("share_link")
    public String shareLink;
}
