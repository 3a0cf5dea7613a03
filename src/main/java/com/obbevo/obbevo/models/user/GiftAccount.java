/*
 * Gift account request body naming a sponsor and its genealogy id; type keeps its preset value,
 * since the constructor never sets it.
 */
package com.obbevo.obbevo.models.user;

import com.google.gson.annotations.SerializedName;

public class GiftAccount {

    public String type = "SP123";

    public Long sponsor;

    @SerializedName("sponsor_genealogy_id")
    public Long sponsorGenealogyId;

    public GiftAccount(Long sponsor, Long sponsorGenealogyId) {
        this.sponsor = sponsor;
        this.sponsorGenealogyId = sponsorGenealogyId;
    }
}
