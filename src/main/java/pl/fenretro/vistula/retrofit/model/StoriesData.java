/*
 * Response wrapper that types the BaseJsonData payload as ApplicationData.
 */
package pl.fenretro.vistula.retrofit.model;

import pl.fenretro.vistula.model.ApplicationData;

public class StoriesData extends BaseJsonData<ApplicationData>
{

}
