package pl.fenretro.vistula;

import static org.junit.Assert.assertEquals;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.Gson;

import org.junit.Test;
import org.parceler.Parcels;

import java.util.List;

import pl.fenretro.vistula.datacenter.DataCenter;
import pl.fenretro.vistula.helpers.UserHelper;
import pl.fenretro.vistula.model.ApplicationData;
import pl.fenretro.vistula.model.City;
import pl.fenretro.vistula.model.ContactThread;
import pl.fenretro.vistula.model.RabateCard;
import pl.fenretro.vistula.model.Store;
import pl.fenretro.vistula.retrofit.RetrofitServiceGenerator;
import pl.fenretro.vistula.retrofit.VistulaRetrofit;
import pl.fenretro.vistula.retrofit.model.LoginRegUser;
import pl.fenretro.vistula.retrofit.model.ServiceRequest;

/**
 * The models the screens hand on in Intents and Bundles (Parcels.wrap), through Android's Parcel
 * and back by the wrapper's CREATOR, as the app holds them after loading them from the stand-in:
 * every field must come back as it went (a field read in the wrong order shows here).
 */
public class ParcelsTest extends AppTest {

    @Test
    public void modelsSurviveAParcel() {
        ApplicationData data = new DataCenter().getData(BackendCallsTest.DEVICE, true).blockingGet();
        data.unreadContacts = 3;
        data.getPostsMainImage(1, false, false);  // sets the main images' postId, as the home does
        roundTrip(data);
        roundTrip(data.getPosts().get(2));

        List<City> cities = new DataCenter().getShopsData(BackendCallsTest.DEVICE).blockingGet().getData().getCities();
        for (City city : cities) {
            Store store = city.getStore().get(0);
            // Days the seed gives the same hours get their own, so that no two strings agree.
            store.openTu = "08:00-20:00";
            store.openWe = "07:00-19:00";
            store.openTh = "11:00-18:00";
            store.openSo = "10:00-16:00";
            roundTrip(city);
            roundTrip(store);
        }

        BackendCallsTest.login(BackendCallsTest.ANNA, "Anna1234");
        // Brands with receipts, with an empty list and with none; a whole card; the consents.
        RabateCard card = UserHelper.getRabateCards().get(0);
        card.setId(11);  // the seed's id equals its category id
        roundTrip(card);
        roundTrip(card.getBrands().get(0));
        roundTrip(UserHelper.getRegulations());

        List<ContactThread> threads = RetrofitServiceGenerator.createService(VistulaRetrofit.class)
                .getContactThreads(new ServiceRequest<>(BackendCallsTest.DEVICE, new LoginRegUser(BackendCallsTest.ANNA, "Anna1234")))
                .blockingGet().getData().threads;
        for (ContactThread thread : threads) {
            roundTrip(thread);
        }
    }

    /** Writes the wrapped value to a Parcel, reads it back by CREATOR and compares every field. */
    private static void roundTrip(Object value) {
        Parcelable wrapped = Parcels.wrap(value);
        Parcel parcel = Parcel.obtain();
        try {
            wrapped.writeToParcel(parcel, 0);
            int written = parcel.dataPosition();
            parcel.setDataPosition(0);
            Parcelable.Creator<?> creator = (Parcelable.Creator<?>) wrapped.getClass().getField("CREATOR").get(null);
            Object back = Parcels.unwrap((Parcelable) creator.createFromParcel(parcel));
            assertEquals(value.getClass().getSimpleName() + " read to the end", written, parcel.dataPosition());
            assertEquals(new Gson().toJson(value), new Gson().toJson(back));
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        } finally {
            parcel.recycle();
        }
    }
}
