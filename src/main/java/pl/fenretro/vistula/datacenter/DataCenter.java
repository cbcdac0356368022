/*
 * Fetches application data and shop data from the server through Retrofit, keeps the latest result
 * in memory, and stores a JSON copy in Hawk to fall back on when a request fails or throws.
 * getData and getShopsData return a Single that emits the in-memory value at once when present, or
 * else runs the blocking load on the thread that subscribes. Each load writes its field, so later
 * getter calls reuse it. Shop data goes to the server only when the saved copy is at least a day
 * old or has no timestamp.
 */
package pl.fenretro.vistula.datacenter;

import android.util.Log;

import com.google.gson.Gson;
import com.orhanobut.hawk.Hawk;

import io.reactivex.Single;

import java.io.IOException;
import java.util.concurrent.Callable;

import pl.fenretro.vistula.model.ApplicationData;
import pl.fenretro.vistula.retrofit.RetrofitServiceGenerator;
import pl.fenretro.vistula.retrofit.VistulaRetrofit;
import pl.fenretro.vistula.retrofit.model.ServiceRequest;
import pl.fenretro.vistula.retrofit.model.ShopsData;
import pl.fenretro.vistula.retrofit.model.StoriesData;

import retrofit2.Call;
import retrofit2.Response;

public class DataCenter {

	private static final String SAVED_DATA = "PREF_SAVED_DATA";
	private static final String SAVED_SHOPS_DATA = "PREF_SAVED_SHOPS_DATA";
	/**
	 * Holds the epoch-millisecond time of the last successful shop save; read to decide whether to
	 * skip the server.
	 */
	private static final String LAST_LOAD_SHOPS = "LAST_LOAD_SHOPS";
	private ApplicationData _applicationData;
	private ShopsData _shopsData;

	public synchronized Single<ApplicationData> getData(final String deviceId) {
		return getData(deviceId, false);
	}

	/**
	 * Passing true for firstLoad ignores the cached value and always returns a Single that
	 * reloads, which also replaces the cache.
	 */
	public synchronized Single<ApplicationData> getData(final String deviceId, boolean firstLoad) {
		if (_applicationData != null && !firstLoad) {
			return Single.just(_applicationData);
		} else {
			return Single.fromCallable(new Callable<ApplicationData>() {
				@Override
				public ApplicationData call() throws Exception {
					return loadData(deviceId);
				}
			});
		}
	}

	/**
	 * Returns null when the server fails and Hawk holds no saved copy.
	 */
	private ApplicationData loadData(String deviceId) throws IOException {
		try {
			Log.d("DATA_CENTER", "LOAD ->");
			VistulaRetrofit service =
					RetrofitServiceGenerator.createService(VistulaRetrofit.class);

			ServiceRequest request = new ServiceRequest(deviceId, new Object());

			Call<StoriesData> call = service.loadData(request);
			Response<StoriesData> response = call.execute();
			// The cache is set only after the status check; failed data is replaced by the stored
			// copy below. Any exception on the way, such as a missing body, also falls back to
			// storage.
			ApplicationData data = response.body().getData();
			if(data != null && !response.body().getStatus().contains("fail")) {
				_applicationData = data;
				saveDataToStorage(_applicationData);
			} else {
				_applicationData = loadDataFromStorage();
			}

		} catch (Exception e) {
			_applicationData = loadDataFromStorage();
		}

		Log.d("DATA_CENTER", "RETURN LOADED ->");
		return _applicationData;
	}

	private void saveDataToStorage(ApplicationData applicationData) {
		Gson gson = new Gson();
		Hawk.put(SAVED_DATA, gson.toJson(applicationData));
	}

	private ApplicationData loadDataFromStorage() {
		Log.d("DATA_CENTER", "LOAD FROM STORAGE ->");
		if(Hawk.contains(SAVED_DATA)) {
			Gson gson = new Gson();
			// Hawk holds the JSON text written by saveDataToStorage, which Gson turns back into an
			// ApplicationData.
			return gson.fromJson(Hawk.get(SAVED_DATA).toString(), ApplicationData.class) ;
		} else {
			return null;
		}
	}

	public synchronized Single<ShopsData> getShopsData(String deviceId) {
		if(_shopsData != null) {
			Log.d("DATA_CENTER", "JUST ->");
			return Single.just(_shopsData);
		} else {
			return Single.fromCallable(new Callable<ShopsData>() {
				@Override
				public ShopsData call() throws Exception {
					Log.d("DATA_CENTER", "CALLABLE ->");
					return loadShopsData(deviceId);
				}
			});
		}
	}

	private ShopsData loadShopsData(String deviceId) throws IOException {
		try {
			Log.d("DATA_CENTER", "LOAD SHOPS DATA ->");
			long now = System.currentTimeMillis();

			// Shops are refreshed from the server at most once a day
			if(Hawk.contains(LAST_LOAD_SHOPS) && Hawk.get(LAST_LOAD_SHOPS, 0L) > 0 && (now - Hawk.get(LAST_LOAD_SHOPS, 0L)) < (1000 * 60 * 60 * 24)) {
				// Reached when the last save is under 86,400,000 ms (1000*60*60*24) old: a save at
				// 10:00 read at 13:00 is 10,800,000 ms old and comes from storage; a missing
				// timestamp or a value of 0 takes the server branch.
				_shopsData = loadShopsDataFromStorage();

			} else {
				VistulaRetrofit service =
						RetrofitServiceGenerator.createService(VistulaRetrofit.class);
				ServiceRequest request = new ServiceRequest(deviceId, null);
				Call<ShopsData> call = service.getStores(request);
				Response<ShopsData> response = call.execute();
				_shopsData = response.body();
				// A null body or a status containing "fail" anywhere keeps the saved copy and
				// leaves the timestamp unchanged.
				if(_shopsData != null && !response.body().getStatus().contains("fail")) {
					saveShopsDataToStorage(_shopsData);
				} else {
					Log.d("DATA_CENTER", "FAIL");
					_shopsData = loadShopsDataFromStorage();
				}
			}
		} catch (Exception e) {
			_shopsData = loadShopsDataFromStorage();
			Log.d("DATA_CENTER", "EXCEPTION ->");
		}

		Log.d("DATA_CENTER", "RETURN SHOPS DATA LOADED ->");
		return _shopsData;
	}

	private void saveShopsDataToStorage(ShopsData shopsData) {
		Gson gson = new Gson();
		Hawk.put(SAVED_SHOPS_DATA, gson.toJson(shopsData));
		// Written after the data so the one-day window counts from the latest successful save.
		Hawk.put(LAST_LOAD_SHOPS, System.currentTimeMillis());
	}

	private ShopsData loadShopsDataFromStorage() {

		if(Hawk.contains(SAVED_SHOPS_DATA)) {
			Gson gson = new Gson();
			return gson.fromJson(Hawk.get(SAVED_SHOPS_DATA).toString(), ShopsData.class) ;
		} else {
			return null;
		}
	}

	private void debug(String deviceId) {
		VistulaRetrofit service =
				RetrofitServiceGenerator.createService(VistulaRetrofit.class);

		String data = "{}";
		ServiceRequest request = new ServiceRequest(deviceId, data);
		Call<StoriesData> call = service.loadData(request);
		try {
			Response<StoriesData> response = call.execute();
			response.body();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
}
