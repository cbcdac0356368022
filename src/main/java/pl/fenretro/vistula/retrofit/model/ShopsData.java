/*
 * Response wrapper that types the BaseJsonData payload as ShopsList.
 */
package pl.fenretro.vistula.retrofit.model;

import pl.fenretro.vistula.model.ShopsList;

public class ShopsData extends BaseJsonData<ShopsList>
{

}
