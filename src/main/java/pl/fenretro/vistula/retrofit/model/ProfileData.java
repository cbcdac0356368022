/*
 * Response wrapper that types the BaseJsonData payload as UserData.
 */
package pl.fenretro.vistula.retrofit.model;

import pl.fenretro.vistula.model.UserData;

public class ProfileData extends BaseJsonData<UserData>
{

}
