/*
 * Sets BaseAppActivity._dataCenter from a Provider<DataCenter>: injectMembers calls get() once per
 * injection and assigns the result through the static inject_dataCenter. That direct field write
 * works because the protected field shares the package.
 */
package pl.fenretro.vistula.ui.base;

import dagger.MembersInjector;

import javax.inject.Provider;

import pl.fenretro.vistula.datacenter.DataCenter;

public final class BaseAppActivity_MembersInjector implements MembersInjector<BaseAppActivity> {
  private final Provider<DataCenter> _dataCenterProvider;

  public BaseAppActivity_MembersInjector(Provider<DataCenter> _dataCenterProvider) {
    this._dataCenterProvider = _dataCenterProvider;
  }

  public static MembersInjector<BaseAppActivity> create(Provider<DataCenter> _dataCenterProvider) {
    return new BaseAppActivity_MembersInjector(_dataCenterProvider);
  }

  @Override
  public void injectMembers(BaseAppActivity instance) {
    inject_dataCenter(instance, _dataCenterProvider.get());
  }

  public static void inject_dataCenter(BaseAppActivity instance, DataCenter _dataCenter) {
    instance._dataCenter = _dataCenter;
  }
}
