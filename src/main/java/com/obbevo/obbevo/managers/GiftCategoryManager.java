/*
 * Category manager for gift categories, archived under its own key and refreshed through the
 * catalog's gift listing.
 */
package com.obbevo.obbevo.managers;

import com.obbevo.obbevo.http.WebServices;

public class GiftCategoryManager extends AbstractCategoryManager {

    @Override
    public String getArchiveKey() {
        return "GiftCategoryArchiveKey";
    }

    @Override
    public void refreshCategories() {
        WebServices.catalog.listGiftCategories(refreshCallback);
    }

}
