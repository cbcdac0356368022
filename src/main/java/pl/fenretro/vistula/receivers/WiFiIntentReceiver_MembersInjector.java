/*
 * Dagger members injector for WiFiIntentReceiver. create wraps a DataCenter provider, and each
 * injectMembers call asks that provider for an instance and hands it to inject_dataCenter, which
 * writes it into the receiver's field.
 */
package pl.fenretro.vistula.receivers;

import dagger.MembersInjector;

import javax.inject.Provider;

import pl.fenretro.vistula.datacenter.DataCenter;

public final class WiFiIntentReceiver_MembersInjector implements MembersInjector<WiFiIntentReceiver> {
  private final Provider<DataCenter> _dataCenterProvider;

  public WiFiIntentReceiver_MembersInjector(Provider<DataCenter> _dataCenterProvider) {
    this._dataCenterProvider = _dataCenterProvider;
  }

  public static MembersInjector<WiFiIntentReceiver> create(
      Provider<DataCenter> _dataCenterProvider) {
    return new WiFiIntentReceiver_MembersInjector(_dataCenterProvider);
  }

  @Override
  public void injectMembers(WiFiIntentReceiver instance) {
    inject_dataCenter(instance, _dataCenterProvider.get());
  }

  /**
   * This static setter lets a caller that already has a DataCenter fill the field without a
   * provider. It writes the package-private field, so both classes must stay in one package.
   */
  public static void inject_dataCenter(WiFiIntentReceiver instance, DataCenter _dataCenter) {
    instance._dataCenter = _dataCenter;
  }
}
