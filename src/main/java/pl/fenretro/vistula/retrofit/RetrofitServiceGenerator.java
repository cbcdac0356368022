/*
 * Builds Retrofit service proxies that share one base URL, one Gson converter and one RxJava2 call
 * adapter. The static initializer picks the base URL once per class load, first from the Hawk
 * PREF_DEVELOPER flag and then from an optional system property. createService then resets the
 * shared OkHttp builder's interceptors and timeouts and builds a new client and Retrofit instance
 * for the requested interface.
 */
package pl.fenretro.vistula.retrofit;

import com.orhanobut.hawk.Hawk;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import pl.fenretro.vistula.core.Constants;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class RetrofitServiceGenerator
{
    private static String API_BASE_URL;
    private static OkHttpClient.Builder httpClient;
    private static Retrofit.Builder builder;

    static
    {
        // Hawk.get returns false when the preference is unset, so the developer path is used only
        // when it is stored as true.
        if(true == Hawk.get("PREF_DEVELOPER", false))
        {
            API_BASE_URL = "https://appdata.apparel.example/dev/";
        }
        else
        {
            API_BASE_URL = "https://appdata.apparel.example/";
        }
        // The system property vistula.api.url, when set, points the app at another backend.
        API_BASE_URL = System.getProperty("vistula.api.url", API_BASE_URL);

        httpClient =  new OkHttpClient.Builder();
        builder = new Retrofit.Builder()
                .baseUrl(API_BASE_URL)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create());
    }

    /**
     * This method is synchronized because each call clears and refills the one shared httpClient
     * builder and rebinds the shared Retrofit builder. Without it, two threads could interleave
     * and build a service with the wrong interceptor list.
     */
    public static synchronized <S> S createService(Class<S> serviceClass)
    {
    	UserAgentInterceptor interceptor = null;

    	// If the interceptor cannot be created, the exception is dropped and the service is built
    	// without that interceptor.
    	try
    	{
    		interceptor = new UserAgentInterceptor(Constants.USER_AGENT);
    	}
    	catch(Exception e)
    	{
    	}

    	// The shared builder keeps one user-agent interceptor, not one per call.
    	httpClient.interceptors().clear();
    	if(null != interceptor)
    	{
    		httpClient.addInterceptor(interceptor);
    	}

    	// These timeouts are set again on every call: the one-minute connect timeout is the same
    	// length as the 60-second read and write timeouts.
    	httpClient.connectTimeout(1, TimeUnit.MINUTES).readTimeout(60, TimeUnit.SECONDS).writeTimeout(60, TimeUnit.SECONDS);

        // Each call builds a new OkHttpClient and Retrofit, so services created earlier keep the
        // client they were built with.
        Retrofit retrofit = builder.client(httpClient.build()).build();

        return retrofit.create(serviceClass);
    }
}
