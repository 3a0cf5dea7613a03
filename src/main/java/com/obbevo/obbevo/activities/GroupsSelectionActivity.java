package com.obbevo.obbevo.activities;

import com.obbevo.obbevo.http.WebServices;
import com.obbevo.obbevo.models.contacts.Group;

import java.util.List;

import retrofit.Callback;

/**
 * Picks the groups of an order. Returns their ids as "selectedItems".
 */
public class GroupsSelectionActivity extends SelectionActivity<Group> {

    @Override
    void loadItems(Callback<List<Group>> callback) {
        WebServices.contacts.listGroups(callback);
    }

    @Override
    int resultCode() {
        return OrderActivity.SELECT_GROUPS_RESULT;
    }
}
