/*
 * Holds one public deviceToken string, which is null until assigned.
 */
package pl.fenretro.vistula.retrofit.model;

public class SendToken
{

    public String deviceToken;
}
