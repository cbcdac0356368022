/*
 * Response wrapper that types the BaseJsonData payload as ContactThreads.
 */
package pl.fenretro.vistula.retrofit.model;

import pl.fenretro.vistula.model.ContactThreads;

public class ContactsData extends BaseJsonData<ContactThreads>
{

}
