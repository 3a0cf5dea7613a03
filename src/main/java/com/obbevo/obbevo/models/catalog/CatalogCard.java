/*
 * Gson model of a catalog card with its images and display flags; getThumbnailPath picks one image
 * path from them.
 */
package com.obbevo.obbevo.models.catalog;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CatalogCard
{
	@SerializedName("public")
	public Boolean isPublic;
	public String orientation;
	public Long categoryId;
	public Long id;
	@SerializedName("object_name")
	public String objectName;
	public List<CatalogCardImage> images;
	@SerializedName("show_in_picture_plus")
	public Boolean showInPicturePlus;
	@SerializedName("frontback_image")
	public String frontbackImage;
	@SerializedName("inside_image")
	public String insideImage;

	public String getThumbnailPath()
	{
		// The frontback image takes priority; otherwise the last entry of images is used, or "" if
		// the list is empty. images must be non-null whenever frontbackImage is null.
		if (frontbackImage != null)
		{
			return frontbackImage;
		}
		else if (images.size() > 0)
		{
			return images.get(images.size() - 1).path;
		}
		else
		{
			return "";
		}
	}
}
