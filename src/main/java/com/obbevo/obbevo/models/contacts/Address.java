package com.obbevo.obbevo.models.contacts;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

import org.jsoup.helper.StringUtil;

/***************************************************************************************************
 * <p>
 * General object storing address information
 ***************************************************************************************************/

@SuppressWarnings("unused")
public class Address
{
	@SerializedName("first_name")
	public String  firstName;
	@SerializedName("last_name")
	public String  lastName;
	public String  company;
	public String  address1;
	public String  address2;
	public String  city;
	public String  state;
	@SerializedName("postal_code")
	public String  postalCode;
	public String  country;

	/**************************************************************************
	 * Public Methods
	 **************************************************************************/

	public Address() {}

	/**
	 * Copies only the first address line; names, company and address2 stay null.
	 */
	public Address(android.location.Address addr)
	{
		address1 = addr.getAddressLine(0);
		city = addr.getLocality();
		state = addr.getAdminArea();
		postalCode = addr.getPostalCode();
		country = addr.getCountryName();
	}

	/**
	 * Copies every address field except the names and company.
	 */
	public Address(com.obbevo.obbevo.state.Address addr)
	{
		address1 = addr.getAddress1();
		address2 = addr.getAddress2();
		city = addr.getCity();
		state = addr.getState();
		postalCode = addr.getPostalCode();
		country = addr.getCountry();
	}

	/**
	 * Creates the display text for the address. The displayed address is built from the name,
	 * company, address 1, optional address 2, city/state/postal line and country, one per line.
	 * Values that are null or empty are skipped.
	 *
	 * @return a formatted string that displays address information
	 */
	public String getAddressDescription()
	{
		List<String> elements = new ArrayList<>();
		for (String addrElement : new String[]{
				fullName(),
				company,
				address1,
				address2,
				city + ", " + state + " " + postalCode,
				country
		})
		{
			// Drops null and empty entries so no blank lines appear between the rest.
			if (addrElement != null && !addrElement.isEmpty())
			{
				elements.add(addrElement);
			}
		}

		return StringUtil.join(elements, "\n");
	}

	/**************************************************************************
	 * Public Getters / Setters
	 **************************************************************************/

	/**
	 * Does the address contain a filled out address 1, city, state, zip code, and country.
	 *
	 * @return true if all the needed fields are filled out otherwise false
	 */
	public boolean isValidAddress()
	{
		// Empty strings fail here, unlike addressValue, which counts any non-null field.
		return address1 != null
		       && !address1.isEmpty()
		       && city != null
		       && !city.isEmpty()
		       && state != null
		       && !state.isEmpty()
		       && postalCode != null
		       && !postalCode.isEmpty()
		       && country != null
		       && !country.isEmpty();
	}

	/**
	 * Calculates a value for completeness of the address. The returned value is larger for more
	 * complete addresses.
	 *
	 * @return the value of the completeness of the address
	 */
	public int addressValue()
	{
		// Each present field adds 2 and address2 only 1, so the top score is 11; e.g. address1,
		// city and postalCode alone give 6.
		return fieldValue(address1) +
		       fieldValue(address2) / 2 +
		       fieldValue(city) +
		       fieldValue(state) +
		       fieldValue(postalCode) +
		       fieldValue(country);
	}

	/**************************************************************************
	 * Helper Methods
	 **************************************************************************/

	private String fullName()
	{
		// Either name alone is used when the other is null; both null gives null, which the
		// description then skips.
		if (firstName != null && lastName != null)
		{
			return firstName + " " + lastName;
		}
		else if (firstName != null)
		{
			return firstName;
		}
		else if (lastName != null)
		{
			return lastName;
		}
		else
		{
			return null;
		}
	}

	/**
	 * Counts empty strings as present; only null scores zero.
	 */
	private int fieldValue(String value)
	{
		return value != null ? 2 : 0;
	}
}
