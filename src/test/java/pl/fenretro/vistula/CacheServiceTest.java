package pl.fenretro.vistula;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.bumptech.glide.Glide;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import pl.fenretro.vistula.helpers.UserHelper;
import pl.fenretro.vistula.services.CacheService;

/**
 * The launcher hands the loaded app data to CacheService, which asks Glide for every JPEG
 * of the seed content (the stand-in logs each media request).
 */
public class CacheServiceTest extends AppTest {

    @Test
    public void cachesEveryJpeg() {
        // A fresh Glide, so that nothing earlier tests loaded in this JVM is served from its caches.
        Glide.tearDown();
        UserHelper.setObligationStatus(true);
        start(MainScreenRun.launcher());
        Intent[] service = new Intent[1];
        waitUntil("CacheService started", () -> (service[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null);

        Robolectric.buildService(CacheService.class, service[0]).create().startCommand(0, 1);
        for (String jpeg : new String[] {"red", "grey", "navy", "orange", "blue", "teal", "green", "yellow"}) {
            waitUntil(jpeg + ".jpg asked for", () -> backend.requestCount("media/" + jpeg + ".jpg") > 0);
        }
        assertEquals(0, backend.requestCount("media/clip.mp4"));
    }
}
