/*
 * Response wrapper with an untyped Object payload, used for many endpoints.
 */
package pl.fenretro.vistula.retrofit.model;

public class DummyJsonData extends BaseJsonData<Object>
{

}
