/*
 * Holds public email and readMessages strings, both null until assigned.
 */
package pl.fenretro.vistula.retrofit.model;

public class ReadMessages
{

    public String email;
    public String readMessages;
}
