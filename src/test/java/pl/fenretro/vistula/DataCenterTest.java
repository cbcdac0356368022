package pl.fenretro.vistula;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.fail;

import com.google.gson.JsonElement;
import com.orhanobut.hawk.Hawk;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

import pl.fenretro.vistula.core.Constants;
import pl.fenretro.vistula.datacenter.DataCenter;
import pl.fenretro.vistula.model.ApplicationData;
import pl.fenretro.vistula.model.City;
import pl.fenretro.vistula.model.Post;
import pl.fenretro.vistula.retrofit.model.ShopsData;

/**
 * DataCenter, the app's one source of the home content (getData) and the stores (getStores),
 * against the stand-in. A new DataCenter stands for a new start of the app (the component makes
 * one per process); Hawk keeps what the previous one stored.
 */
public class DataCenterTest extends AppTest {

    static final String DEVICE = "device-datacenter";

    @Test
    public void getDataLoadsFreshKeepsItAndFallsBackToTheStoredCopy() {
        DataCenter center = new DataCenter();
        ApplicationData fresh = center.getData(DEVICE, true).blockingGet();

        // The call went to the server vistula.api.url names, with the app's device id and
        // User-Agent, and the app holds what the server answered.
        assertEquals(1, backend.requestCount("getData"));
        assertEquals(DEVICE, backend.requests().get(0).deviceId);
        assertEquals(Constants.USER_AGENT, backend.requests().get(0).userAgent);
        List<Integer> served = new ArrayList<>();
        for (JsonElement post : backend.state().applicationData(DEVICE).getAsJsonArray("posts")) {
            served.add(post.getAsJsonObject().get("post_id").getAsInt());
        }
        assertEquals(served, postIds(fresh));
        assertEquals(4, fresh.getCategory().size());

        // The home screen asks again without firstLoad: the loaded data, no new request.
        assertSame(fresh, center.getData(DEVICE).blockingGet());
        assertEquals(1, backend.requestCount("getData"));

        // Next start, the server fails: the copy stored by the last good load.
        backend.failNext("getData");
        ApplicationData stored = new DataCenter().getData(DEVICE, true).blockingGet();
        assertEquals(2, backend.requestCount("getData"));
        assertEquals(served, postIds(stored));
        assertEquals(fresh.getPosts().get(0).getSections().get(0).getContent().get(0).getContentAddr(),
                stored.getPosts().get(0).getSections().get(0).getContent().get(0).getContentAddr());

        // Nothing stored and the server fails: an error (the splash goes on without data).
        Hawk.deleteAll();
        backend.failNext("getData");
        try {
            new DataCenter().getData(DEVICE, true).blockingGet();
            fail("getData gave data with neither server nor stored copy");
        } catch (RuntimeException expected) {
            assertEquals(3, backend.requestCount("getData"));
        }
    }

    @Test
    public void getShopsDataIsReusedForADay() {
        ShopsData first = new DataCenter().getShopsData(DEVICE).blockingGet();
        assertEquals(1, backend.requestCount("getStores"));
        List<String> cities = cityNames(first);
        assertEquals("Gdańsk:1", cities.get(0));
        assertEquals("Salon Vistula Gdańsk Oliwa", first.getData().getCities().get(0).getStore().get(0).getName());

        // A later start the same day: the stored stores, no request.
        assertEquals(cities, cityNames(new DataCenter().getShopsData(DEVICE).blockingGet()));
        assertEquals(1, backend.requestCount("getStores"));

        // A day later the server is asked again ...
        long dayAndHourAgo = System.currentTimeMillis() - 25L * 60 * 60 * 1000;
        Hawk.put("LAST_LOAD_SHOPS", dayAndHourAgo);
        assertEquals(cities, cityNames(new DataCenter().getShopsData(DEVICE).blockingGet()));
        assertEquals(2, backend.requestCount("getStores"));

        // ... and when it fails then, the stored copy serves.
        Hawk.put("LAST_LOAD_SHOPS", dayAndHourAgo);
        backend.failNext("getStores");
        assertEquals(cities, cityNames(new DataCenter().getShopsData(DEVICE).blockingGet()));
        assertEquals(3, backend.requestCount("getStores"));
    }

    private static List<Integer> postIds(ApplicationData data) {
        List<Integer> ids = new ArrayList<>();
        for (Post post : data.getPosts()) {
            ids.add(post.getPostId());
        }
        return ids;
    }

    private static List<String> cityNames(ShopsData data) {
        assertNotNull(data);
        List<String> names = new ArrayList<>();
        for (City city : data.getData().getCities()) {
            names.add(city.getName() + ":" + city.getStore().size());
        }
        return names;
    }
}
