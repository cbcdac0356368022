/*
 * Holds three public mobile-related strings, each null until assigned.
 */
package pl.fenretro.vistula.retrofit.model;

public class TelephoneVerificationUser
{

	public String mobile_key;
	public String mobile;
	public String mobile_country;
}
