/*
 * Category manager for card categories, archived under its own key and refreshed through the
 * catalog's card listing.
 */
package com.obbevo.obbevo.managers;

import com.obbevo.obbevo.http.WebServices;

public class CardCategoryManager extends AbstractCategoryManager {

    @Override
    public String getArchiveKey() {
        return "CatalogCategoryArchiveKey";
    }

    @Override
    public void refreshCategories() {
        WebServices.catalog.listCardCategories(refreshCallback);
    }

}
