/*
 * Declares the singleton-scoped component built from the application and data modules, able to
 * fill the injectable fields of the base activity, splash activity and Wi-Fi receiver.
 */
package pl.fenretro.vistula.dagger;

import dagger.Component;

import javax.inject.Singleton;

import pl.fenretro.vistula.receivers.WiFiIntentReceiver;
import pl.fenretro.vistula.ui.base.BaseAppActivity;
import pl.fenretro.vistula.ui.splash.SplashActivity;

@Singleton
@Component(modules = {ApplicationModule.class, DataModule.class})
public interface DataComponent {
	void inject(BaseAppActivity baseAppActivity);

	void inject(SplashActivity splashActivity);

	void inject(WiFiIntentReceiver wiFiIntentReceiver);
}
