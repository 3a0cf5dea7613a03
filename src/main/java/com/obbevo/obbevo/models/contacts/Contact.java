/*
 * Contact record read from JSON that also acts as an alphabet-list item, an identifiable entry and
 * a search target. Birthday and anniversary are kept as strings and converted to and from Date
 * through Dates on every get and set. The company can arrive under either company_name or company.
 * getCompany prefers companyName, setCompany writes both fields, and recipient copies companyName
 * into company before returning the same object. isValidContact delegates the address check to
 * Address.isValidAddress on the default address.
 */
package com.obbevo.obbevo.models.contacts;

import com.google.gson.annotations.SerializedName;
import com.obbevo.obbevo.adapters.AlphabetAdapter;
import com.obbevo.obbevo.interfaces.Identifiable;
import com.obbevo.obbevo.interfaces.Searchable;
import com.obbevo.obbevo.utilities.Dates;

import java.util.Date;
import java.util.List;

@SuppressWarnings("unused")
public class Contact implements AlphabetAdapter.Item, Identifiable, Searchable
{
	public Long id;
	@SerializedName("creation_date")
	public String creationDate;
	@SerializedName("first_name")
	public String firstName;
	@SerializedName("last_name")
	public String lastName;
	@SerializedName("phone_numbers")
	public List<PhoneNumber> phoneNumbers;
	@SerializedName("emails")
	public List<Email> emails;
	@SerializedName("default_address")
	public Address defaultAddress;
	private String anniversary;
	private String birthday;
	@SerializedName("company_name")
	private String companyName;
	private String company;

	/**************************************************************************
	 * Searchable Implementations
	 **************************************************************************/

	@Override
	public boolean passesSearch(String query)
	{
		// Matches the query case-insensitively as a substring of "first last", so "n sm" matches
		// Ann Smith across the space. Both names must be non-null, or this throws.
		String searchContent = firstName.toLowerCase() + " " + lastName.toLowerCase();
		return searchContent.contains(query.toLowerCase());
	}

	/**************************************************************************
	 * Public Methods
	 **************************************************************************/

	@Override
	public Long getId()
	{
		return id;
	}

	/**
	 * Does the contact contain a filled out first and last name and a valid default address
	 *
	 * @return whether the contact is a valid contact
	 */
	public boolean isValidContact()
	{
		// Both names must be non-empty, and the default address must be present and pass its own
		// completeness check.
		return firstName != null && !firstName.isEmpty() &&
		       lastName != null && !lastName.isEmpty() &&
		       defaultAddress != null && defaultAddress.isValidAddress();
	}

	/**************************************************************************
	 * Public Getters / Setters
	 **************************************************************************/

	public Date getBirthday()
	{
		// The stored string is parsed on each call, so a value set through setBirthday comes back
		// only as precisely as Dates' string form keeps it.
		return Dates.getDate(birthday);
	}

	public void setBirthday(Date date)
	{
		birthday = Dates.getDateString(date);
	}

	public Date getAnniversary()
	{
		return Dates.getDate(anniversary);
	}

	public void setAnniversary(Date date)
	{
		anniversary = Dates.getDateString(date);
	}

	public String getCompany()
	{
		// A non-null companyName is returned even when it is empty; company is used only when
		// companyName is null.
		if (companyName != null)
		{
			return companyName;
		}
		else
		{
			return company;
		}
	}

	public void setCompany(String company)
	{
		this.companyName = company;
		this.company = company;
	}

	public Contact recipient()
	{
		// Overwrites company only when companyName is set, so both fields then agree. It changes
		// this object in place and returns it rather than a copy.
		company = companyName == null ? company : companyName;
		return this;
	}

	/**************************************************************************
	 * Alphabet Adapter Implementations
	 **************************************************************************/

	@Override
	public String sectionTitle()
	{
		// Uses the upper-cased first letter of the last name as the section, so "smith" gives "S".
		// An empty last name gives "", and a null one throws.
		if (lastName.length() > 0)
		{
			return lastName.substring(0, 1).toUpperCase();
		}
		else
		{
			return "";
		}
	}

	@Override
	public String firstText()
	{
		return firstName + " ";
	}

	@Override
	public String secondText()
	{
		return lastName;
	}
}
