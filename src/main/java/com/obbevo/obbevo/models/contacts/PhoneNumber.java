/*
 * Phone number stored in normalized form and formatted for display on every read through Android's
 * PhoneNumberUtils.
 */
package com.obbevo.obbevo.models.contacts;

import android.telephony.PhoneNumberUtils;

import com.google.gson.annotations.SerializedName;

@SuppressWarnings("unused")
public class PhoneNumber
{
	public Long id;
	@SerializedName("phone_number")
	private String phoneNumber;
	public String type;

	public String getPhoneNumber()
	{
		// Falls back to the stored string when formatting returns null, so a number that cannot be
		// formatted is still shown.
		if (PhoneNumberUtils.formatNumber(phoneNumber) != null)
		{
			return PhoneNumberUtils.formatNumber(phoneNumber);
		}
		else
		{
			return phoneNumber;
		}
	}

	public void setPhoneNumber(String number)
	{
		// Normalizing before storage strips separators such as spaces and dashes from the number.
		phoneNumber = PhoneNumberUtils.normalizeNumber(number);
	}
}
