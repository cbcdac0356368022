/*
 * Retrofit interface listing the backend's POST endpoints. Each one sends a ServiceRequest as a
 * JSON body and decodes the reply into a BaseJsonData subclass. loadData and getStores return a
 * Call, which the caller must execute or enqueue. All the other methods return an RxJava2 Single,
 * which works only because RetrofitServiceGenerator registers RxJava2CallAdapterFactory.
 */
package pl.fenretro.vistula.retrofit;

import io.reactivex.Single;

import pl.fenretro.vistula.retrofit.model.ContactsData;
import pl.fenretro.vistula.retrofit.model.DummyJsonData;
import pl.fenretro.vistula.retrofit.model.MessagesData;
import pl.fenretro.vistula.retrofit.model.ProfileData;
import pl.fenretro.vistula.retrofit.model.RequestRegulations;
import pl.fenretro.vistula.retrofit.model.ServiceRequest;
import pl.fenretro.vistula.retrofit.model.SettingsData;
import pl.fenretro.vistula.retrofit.model.ShopsData;
import pl.fenretro.vistula.retrofit.model.StoriesData;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

public interface VistulaRetrofit
{
    /**
     * Each path has no leading slash, so Retrofit resolves it under the base URL's path. For
     * example, a base ending in dev/ sends this request to dev/getData.
     */
    @POST("getData")
    Call<StoriesData> loadData(@Body ServiceRequest request);

    @POST("getStores")
    Call<ShopsData> getStores(@Body ServiceRequest request);

    /**
     * loginUser, profileUser, getCardByNo and setNewCard all decode to ProfileData, so each one
     * yields the same UserData payload type.
     */
    @POST("authUser")
    Single<ProfileData> loginUser(@Body ServiceRequest request);

    @POST("regUser")
    Single<DummyJsonData> registerUser(@Body ServiceRequest request);

    @POST("regToken")
    Single<DummyJsonData> regToken(@Body ServiceRequest request);

    @POST("updUser")
    Single<ProfileData> profileUser(@Body ServiceRequest request);

    @POST("rstUser")
    Single<DummyJsonData> resetPassword(@Body ServiceRequest request);

    /**
     * Reading and updating settings both reply with SettingsData, whose payload starts as an empty
     * collection.
     */
    @POST("getSettings")
    Single<SettingsData> getSettings(@Body ServiceRequest request);

    @POST("updSettings")
    Single<SettingsData> updSettings(@Body ServiceRequest request);

    @POST("getContactThreads")
    Single<ContactsData> getContactThreads(@Body ServiceRequest request);

    @POST("updReadContactThreads")
    Single<DummyJsonData> updateReadContact(@Body ServiceRequest request);

    @POST("sendContactThreadMessage")
    Single<DummyJsonData> sendMessage(@Body ServiceRequest request);

    @POST("sendDebugMessage")
    Single<DummyJsonData> sendDebugMessage(@Body ServiceRequest request);

    @POST("getRegulations")
    Single<RequestRegulations> getRegulations(@Body ServiceRequest request);

    @POST("getMessages")
    Single<MessagesData> getMessages(@Body ServiceRequest request);

    @POST("updReadMessages")
    Single<DummyJsonData> updateReadMessages(@Body ServiceRequest request);

    @POST("verifyMobile")
    Single<DummyJsonData> verifyMobile(@Body ServiceRequest request);

    @POST("getCardByNo")
    Single<ProfileData> getCardByNo(@Body ServiceRequest request);

    @POST("setNewCard")
    Single<ProfileData> setNewCard(@Body ServiceRequest request);
}
