/*
 * Gson model of a category tree. Each category may hold subcategories of the same type, and the
 * three tile image fields are read from snake_case JSON keys.
 */
package com.obbevo.obbevo.models;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Category {

    public Long id;

    public String name;

    public List<Category> subcategories;

    @SerializedName("tile_image")
    public String tileImage;

    @SerializedName("small_tile_image")
    public String smallTileImage;

    @SerializedName("large_tile_image")
    public String largeTileImage;

    /**
     * Builds a category whose id and image fields stay null.
     */
    public Category(String name, List<Category> subcategories) {
        this.name = name;
        this.subcategories = subcategories;
    }
}
