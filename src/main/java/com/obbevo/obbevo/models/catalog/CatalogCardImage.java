/*
 * Gson model of one card image: a size label, a path, a width and a height.
 */
package com.obbevo.obbevo.models.catalog;

public class CatalogCardImage
{
	public String size;
	public String path;
	public Integer width;
	public Integer height;
}
