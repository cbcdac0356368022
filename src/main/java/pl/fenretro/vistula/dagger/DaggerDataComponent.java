/*
 * Builds the injector from a DataModule, creating a default one when none is given, and hands one
 * DataCenter to the base activity, splash activity and Wi-Fi receiver. initialize wraps the
 * module's factory in DoubleCheck, so the first get() creates the DataCenter and later calls on
 * this component return that same object. Each public inject method forwards to a private helper
 * that writes the _dataCenter field through the matching members injector.
 */
package pl.fenretro.vistula.dagger;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import pl.fenretro.vistula.datacenter.DataCenter;
import pl.fenretro.vistula.receivers.WiFiIntentReceiver;
import pl.fenretro.vistula.receivers.WiFiIntentReceiver_MembersInjector;
import pl.fenretro.vistula.ui.base.BaseAppActivity;
import pl.fenretro.vistula.ui.base.BaseAppActivity_MembersInjector;
import pl.fenretro.vistula.ui.splash.SplashActivity;
import pl.fenretro.vistula.ui.splash.SplashActivity_MembersInjector;

public final class DaggerDataComponent implements DataComponent {
  /**
   * Set once in the constructor; separately built components each hold their own DataCenter.
   */
  private Provider<DataCenter> providesDataCenterProvider;

  private DaggerDataComponent(DataModule dataModuleParam) {
    initialize(dataModuleParam);

  }

  public static Builder builder() {
    return new Builder();
  }

  public static DataComponent create() {
    return new Builder().build();
  }

  private void initialize(final DataModule dataModuleParam) {
    this.providesDataCenterProvider = DoubleCheck.provider(DataModule_ProvidesDataCenterFactory.create(dataModuleParam));
  }

  public void inject(BaseAppActivity target) {
    injectBaseAppActivity(target);
  }

  public void inject(SplashActivity target) {
    injectSplashActivity(target);
  }

  public void inject(WiFiIntentReceiver target) {
    injectWiFiIntentReceiver(target);
  }

  private BaseAppActivity injectBaseAppActivity(BaseAppActivity instance) {
    BaseAppActivity_MembersInjector.inject_dataCenter(instance, providesDataCenterProvider.get());
    return instance;
  }

  private SplashActivity injectSplashActivity(SplashActivity instance) {
    SplashActivity_MembersInjector.inject_dataCenter(instance, providesDataCenterProvider.get());
    return instance;
  }

  private WiFiIntentReceiver injectWiFiIntentReceiver(WiFiIntentReceiver instance) {
    WiFiIntentReceiver_MembersInjector.inject_dataCenter(instance, providesDataCenterProvider.get());
    return instance;
  }

  public static final class Builder {
    private DataModule dataModule;

    private Builder() {
    }

    /**
     * @deprecated This module is declared, but an instance is not used in the component. This method is a no-op.
     */
    @Deprecated
    public Builder applicationModule(ApplicationModule applicationModule) {
      // Only rejects null; the argument is not stored, so build() behaves the same whether or not
      // this is called.
      Preconditions.checkNotNull(applicationModule);
      return this;
    }

    public Builder dataModule(DataModule dataModule) {
      this.dataModule = Preconditions.checkNotNull(dataModule);
      return this;
    }

    public DataComponent build() {
      // Without a dataModule() call, build() falls back to a fresh DataModule, so create() and
      // builder().build() give the same setup.
      if (dataModule == null) {
        this.dataModule = new DataModule();
      }
      return new DaggerDataComponent(dataModule);
    }
  }
}
