/*
 * Dagger module that holds the Application given to its constructor and supplies that same object
 * wherever an Application is injected.
 */
package pl.fenretro.vistula.dagger;

import android.app.Application;

import dagger.Module;
import dagger.Provides;

import javax.inject.Singleton;

@Module
public final class ApplicationModule {
	private final Application _context;

	public ApplicationModule(Application context) {
		_context = context;
	}

	@Provides
	@Singleton
	Application provideApplication() {
		return _context;
	}
}
