/*
 * Response wrapper that types the BaseJsonData payload as RegisterRegulations.
 */
package pl.fenretro.vistula.retrofit.model;

import pl.fenretro.vistula.model.RegisterRegulations;

public class RequestRegulations extends BaseJsonData<RegisterRegulations>
{

}
