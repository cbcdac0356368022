/*
 * Dagger module supplying one DataCenter per component, made with the no-argument constructor.
 */
package pl.fenretro.vistula.dagger;

import dagger.Module;
import dagger.Provides;

import javax.inject.Singleton;

import pl.fenretro.vistula.datacenter.DataCenter;

@Module
public class DataModule {

	@Provides
	@Singleton
	DataCenter providesDataCenter() {
		return new DataCenter();
	}
}
