/*
 * Named group of contact ids that appears in the same alphabet lists and searches as contacts,
 * identified by its id. One constructor builds a group from contact ids alone and the other from a
 * name alone, leaving the remaining field null.
 */
package com.obbevo.obbevo.models.contacts;

import com.google.gson.annotations.SerializedName;
import com.obbevo.obbevo.adapters.AlphabetAdapter;
import com.obbevo.obbevo.interfaces.Identifiable;
import com.obbevo.obbevo.interfaces.Searchable;

import java.util.List;

@SuppressWarnings("unused")
public class Group implements AlphabetAdapter.Item, Identifiable, Searchable
{
	public Long id;
	public String name;
	@SerializedName("contact_ids")
	public List<Long> contactIds;

	/**************************************************************************
	 * Identifiable Implementations
	 **************************************************************************/

	@Override
	public Long getId()
	{
		return id;
	}

	/**************************************************************************
	 * Searchable Implementations
	 **************************************************************************/

	@Override
	public boolean passesSearch(String query)
	{
		// Matches the query case-insensitively as a substring of the name alone. The name must be
		// non-null, so a group built only from contact ids throws here.
		String searchContent = name.toLowerCase();
		return searchContent.contains(query.toLowerCase());
	}

	public Group(List<Long> contactIds)
	{
		this.contactIds = contactIds;
	}

	public Group(String name)
	{
		this.name = name;
	}

	/**************************************************************************
	 * Alphabet Adapter Implementations
	 **************************************************************************/

	@Override
	public String sectionTitle()
	{
		// Unlike passesSearch, this guards against a null or empty name and returns "" for it;
		// "marketing" gives "M".
		if (name != null && !name.isEmpty())
		{
			return name.substring(0, 1).toUpperCase();
		}
		else
		{
			return "";
		}
	}

	@Override
	public String firstText()
	{
		// A group has no first text, so the whole name goes in secondText.
		return "";
	}

	@Override
	public String secondText()
	{
		return name;
	}
}
