/*
 * Gson-mapped campaign that gives AlphabetAdapter a section letter and display text, and matches
 * search queries against its name. Its nested Card entries each carry a SendDelay.
 */
package com.obbevo.obbevo.models.campaigns;

import com.google.gson.annotations.SerializedName;
import com.obbevo.obbevo.adapters.AlphabetAdapter;
import com.obbevo.obbevo.models.contacts.Address;

import java.util.List;

public class Campaign implements AlphabetAdapter.Item {
    public Long id;
    public String name;
    @SerializedName("back_panel_layout")
    public Long backPanelLayout;
    @SerializedName("return_address")
    public Address returnAddress;
    public List<Card> cards;

    @Override
    public String sectionTitle() {
        // A null or empty name gives an empty section title, so substring(0, 1) is only reached
        // when the name has at least one character.
        if (name == null || name.isEmpty()) return "";

        return name.substring(0, 1).toUpperCase();
    }

    @Override
    public String firstText() {
        return "";
    }

    @Override
    public String secondText() {
        return name;
    }

    public boolean passesSearch(String query) {
        // Matching ignores case, so the name "Welcome" matches the query "COME".
        return name.toLowerCase().contains(query.toLowerCase());
    }

    public class Card {
        public Long card;
        public String name;
        public String gift;
        @SerializedName("send_delay")
        public SendDelay sendDelay;
    }
}
