/*
 * Holds one public readContactThreads string, which is null until assigned.
 */
package pl.fenretro.vistula.retrofit.model;

public class ReadContacts
{

    public String readContactThreads;
}
