/*
 * Caches a category tree, restored from an archive at construction and refreshed from the server
 * when read after its expiry. Subclasses supply the archive key and start the request with
 * refreshCallback, which replaces the list, archives it and notifies the listener. getCategories
 * returns the current list at once, so the call that triggers a refresh still returns the old
 * list.
 */
package com.obbevo.obbevo.managers;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.obbevo.obbevo.models.Category;
import com.obbevo.obbevo.utilities.Archiver;

import java.util.Calendar;
import java.util.Date;
import java.util.List;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public abstract class AbstractCategoryManager {

    private List<Category> categories;
    public Date categoriesExpiresAt = new Date();

    public interface Listener {
        public void loadedNewCategories(List<Category> categories);
    }

    /**
     * Single optional listener; assigning another replaces it.
     */
    public Listener listener;

    public abstract String getArchiveKey();

    public abstract void refreshCategories();

    public List<Category> getCategories() {
        Date now = new Date();
        // Expired when the expiry time is now or earlier: the first call may come in the same millisecond.
        if (!categoriesExpiresAt.after(now)) {
            refreshCategories();

            Calendar calendar = Calendar.getInstance();
            calendar.setTime(now);
            // The expiry moves four hours ahead when the request starts, whether or not it
            // succeeds: a read at 10:15 means no new request before 14:15.
            calendar.add(Calendar.HOUR_OF_DAY, 4);

            categoriesExpiresAt = calendar.getTime();
        }
        return categories;
    }

    public Category getCategory(Long id) {
        return getCategory(id, categories);
    }

    private Category getCategory(Long id, List<Category> searchIn) {

        // a null id stands for the whole list
        if (id == null) {
            return new Category("Gifts", searchIn);
        }
        // Nothing is loaded before the first archive or response.
        if (searchIn == null) {
            return null;
        }

        // Depth-first: a hit inside a subtree is found by the recursive call, and the node is then
        // fetched by searching that subtree again.
        for (Category category : searchIn) {
            if (category.id.equals(id)) {
                return category;
            }
            if (category.subcategories != null && getCategory(id, category.subcategories) != null) {
                return getCategory(id, category.subcategories);
            }
        }

        return null;
    }

    public AbstractCategoryManager() {
        Gson gson = new Gson();
        // getArchiveKey is called here before subclass fields are initialized, so overrides must
        // not depend on them; both shown subclasses return literals.
        categories = gson.fromJson(Archiver.restore(getArchiveKey()), new TypeToken<List<Category>>(){}.getType());
    }

    private void saveCatalogCategories() {
        Archiver.archive(getArchiveKey(), categories);
    }

    /**
     * Passed by subclasses to their refresh request. On failure nothing changes, and the old list
     * is kept until the next expiry.
     */
    public Callback<List<Category>> refreshCallback = new Callback<List<Category>> () {
        @Override
        public void success(List<Category> catalogCategories, Response response) {
            categories = catalogCategories;
            // The list is stored and archived before the listener runs, so a listener calling
            // getCategories sees the new list.
            saveCatalogCategories();

            if (listener != null) {
                listener.loadedNewCategories(catalogCategories);
            }

        }

        @Override
        public void failure(RetrofitError error) {
        }
    };

}
