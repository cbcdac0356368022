package pl.fenretro.vistula;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.Marker;
import com.orhanobut.hawk.Hawk;

import org.junit.Test;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.Arrays;
import java.util.List;

import pl.fenretro.vistula.core.AndroidApplication;
import pl.fenretro.vistula.ui.citymap.CityMapActivity;
import pl.fenretro.vistula.ui.main.MainActivity;
import pl.fenretro.vistula.ui.shopscities.ShopsCitiesActivity;

/**
 * The cities with stores, a city's stores on the map and in the list, and the day-long
 * stored copy of the stores.
 */
@Config(qualifiers = "h470dp") // a phone's height: the store list shows one row, the next after a scroll
public class ShopsMapTest extends UserRunTest {

    @Test
    public void aCitysStoresAreMarkersAndRowsThatSelectEachOther() {
        MainActivity main = home();
        click(main, R.id.hamburger_shops);
        ShopsCitiesActivity cities = next(main);
        RecyclerView cityRows = cities.findViewById(R.id.cities_recycler);
        waitUntil("the cities", () -> cityRows.getChildCount() == 3);
        assertEquals(Arrays.asList("Gdańsk", "Kraków", "Warszawa"), rows(cityRows));

        cityRows.getChildAt(1).performClick();
        CityMapActivity map = next(cities);
        assertEquals("Salony - Kraków", text(map, R.id.city_title));
        GoogleMap[] google = new GoogleMap[1];
        ((SupportMapFragment) map.getSupportFragmentManager().findFragmentById(R.id.city_map)).getMapAsync(m -> google[0] = m);
        RecyclerView stores = map.findViewById(R.id.city_recycler);
        waitUntil("the map and the stores", () -> google[0] != null && stores.getChildCount() > 0);

        List<Marker> markers = google[0].getMarkers();
        assertEquals(2, markers.size());
        assertEquals("Salon Vistula Kraków Centrum", markers.get(0).getTitle());
        assertEquals(50.0677, markers.get(0).getPosition().latitude, 1e-9);
        assertEquals(19.9288, markers.get(1).getPosition().longitude, 1e-9);
        assertEquals("Salon Vistula Kraków Centrum | ul. Testowa 5 | 31-154 Kraków | +48 12 000 00 01 | Wyznacz trasę"
                + " | pon.-czw. |  09:00-21:00 | pt.-sob. |  09:00-22:00 | niedz. |  10:00-20:00", rows(stores).get(0));

        // The row's phone and directions.
        stores.getChildAt(0).findViewById(R.id.store_telephone).performClick();
        assertEquals("tel:+48120000001", shadowOf(app()).getNextStartedActivity().getDataString());
        stores.getChildAt(0).findViewById(R.id.store_lead).performClick();
        assertEquals("http://maps.google.com/maps?daddr=50.0677,19.9449", shadowOf(app()).getNextStartedActivity().getDataString());

        // A row selects its marker; a marker scrolls the list to its row.
        stores.getChildAt(0).performClick();
        assertTrue(markers.get(0).isInfoWindowShown());
        assertFalse(markers.get(1).isInfoWindowShown());
        LinearLayoutManager layout = (LinearLayoutManager) stores.getLayoutManager();
        assertEquals(0, layout.findFirstVisibleItemPosition());
        assertTrue(google[0].clickMarker(markers.get(1)));
        assertTrue(markers.get(1).isInfoWindowShown());
        for (int i = 0; i < 200 && layout.findFirstVisibleItemPosition() != 1; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
        assertEquals(1, layout.findFirstVisibleItemPosition());
    }

    @Test
    public void withinADayTheStoredCopyServesAndAFailureFallsBackToIt() {
        cities();
        assertEquals(1, backend.requestCount("getStores"));

        // The app started again within the day: no call, the stored copy.
        restartProcess();
        cities();
        assertEquals(1, backend.requestCount("getStores"));

        // A day later the server is asked again; when it fails, the stored copy serves.
        Hawk.put("LAST_LOAD_SHOPS", System.currentTimeMillis() - 25 * 60 * 60 * 1000L);
        restartProcess();
        backend.failNext("getStores");
        cities();
        assertEquals(2, backend.requestCount("getStores"));
    }

    /**
     * The drawer's shops screen of a running app, once its cities are listed.
     */
    private static void cities() {
        launched();
        ShopsCitiesActivity cities = start(new Intent(app(), ShopsCitiesActivity.class));
        RecyclerView rows = cities.findViewById(R.id.cities_recycler);
        waitUntil("the cities", () -> rows.getChildCount() == 3);
        assertEquals(Arrays.asList("Gdańsk", "Kraków", "Warszawa"), rows(rows));
    }

    /**
     * A new process of the installed app: the application is created anew (its DataCenter with no
     * data in memory) over the stored data.
     */
    private static void restartProcess() {
        ((AndroidApplication) app()).onCreate();
    }
}
