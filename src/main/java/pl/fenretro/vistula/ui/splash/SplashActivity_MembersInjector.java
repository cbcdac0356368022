/*
 * Dagger injector for SplashActivity. It sets the package-private _dataCenter field from the
 * provider given at creation.
 */
package pl.fenretro.vistula.ui.splash;

import dagger.MembersInjector;

import javax.inject.Provider;

import pl.fenretro.vistula.datacenter.DataCenter;

public final class SplashActivity_MembersInjector implements MembersInjector<SplashActivity> {
  private final Provider<DataCenter> _dataCenterProvider;

  public SplashActivity_MembersInjector(Provider<DataCenter> _dataCenterProvider) {
    this._dataCenterProvider = _dataCenterProvider;
  }

  public static MembersInjector<SplashActivity> create(Provider<DataCenter> _dataCenterProvider) {
    return new SplashActivity_MembersInjector(_dataCenterProvider);
  }

  @Override
  public void injectMembers(SplashActivity instance) {
    // Fetches a DataCenter from the provider on every injection; whether that is a new instance
    // depends on the provider.
    inject_dataCenter(instance, _dataCenterProvider.get());
  }

  /**
   * Static, so it can set the field without an injector instance.
   */
  public static void inject_dataCenter(SplashActivity instance, DataCenter _dataCenter) {
    instance._dataCenter = _dataCenter;
  }
}
