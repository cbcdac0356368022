/*
 * Response wrapper that types the BaseJsonData payload as UserMessages.
 */
package pl.fenretro.vistula.retrofit.model;

import pl.fenretro.vistula.model.UserMessages;

public class MessagesData extends BaseJsonData<UserMessages>
{

}
