/*
 * Settings response wrapper whose constructor presets data to an empty SettingsCollection, so the
 * payload starts out non-null.
 */
package pl.fenretro.vistula.retrofit.model;

import pl.fenretro.vistula.model.SettingsCollection;

public class SettingsData extends BaseJsonData<SettingsCollection>
{
	public SettingsData()
	{
		data = new SettingsCollection();
	}
}
