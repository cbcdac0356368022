/*
 * Holds an email and pass set by the constructor, plus a TelephoneVerificationUser that stays null
 * until assigned.
 */
package pl.fenretro.vistula.retrofit.model;

public class TelephoneVerificationData
{

	public String email;
	public String pass;
	public TelephoneVerificationUser user;

	public TelephoneVerificationData(String email, String pass)
	{
		this.email = email;
		this.pass = pass;
	}
}
