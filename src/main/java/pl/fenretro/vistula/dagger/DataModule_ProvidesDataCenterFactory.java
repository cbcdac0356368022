/*
 * Factory that calls the module's providesDataCenter on every get(), so on its own it yields a new
 * DataCenter each time; the static method throws if the module returns null. The component wraps
 * it in DoubleCheck to keep one instance.
 */
package pl.fenretro.vistula.dagger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import pl.fenretro.vistula.datacenter.DataCenter;

public final class DataModule_ProvidesDataCenterFactory implements Factory<DataCenter> {
  private final DataModule module;

  public DataModule_ProvidesDataCenterFactory(DataModule module) {
    this.module = module;
  }

  @Override
  public DataCenter get() {
    return providesDataCenter(module);
  }

  public static DataModule_ProvidesDataCenterFactory create(DataModule module) {
    return new DataModule_ProvidesDataCenterFactory(module);
  }

  public static DataCenter providesDataCenter(DataModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.providesDataCenter());
  }
}
