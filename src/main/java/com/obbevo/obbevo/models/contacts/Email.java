/*
 * Gson model of one email address; neither constructor sets the id.
 */
package com.obbevo.obbevo.models.contacts;

@SuppressWarnings("unused")
public class Email
{
	public Long id;
	public String email;

	public Email(String email)
	{
		this.email = email;
	}

	public Email() {}
}
