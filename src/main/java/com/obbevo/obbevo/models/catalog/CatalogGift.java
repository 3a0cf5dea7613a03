/*
 * Gson model of a catalog gift with its name, id and image URL.
 */
package com.obbevo.obbevo.models.catalog;

import com.google.gson.annotations.SerializedName;

public class CatalogGift
{
	public String name;
	public Long id;
	@SerializedName("image_url")
	public String imageUrl;
}
