/*
 * OkHttp interceptor that sets the User-Agent header of each request passing through it to the
 * text given at construction.
 */
package pl.fenretro.vistula.retrofit;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Sends every request with the given User-Agent header.
 */
public class UserAgentInterceptor implements Interceptor
{
    private final String _userAgent;

    public UserAgentInterceptor(String userAgent)
    {
        _userAgent = userAgent;
    }

    @Override
    public Response intercept(Chain chain) throws IOException
    {
        // header replaces any User-Agent already on the request instead of adding a second one.
        Request request = chain.request().newBuilder()
                .header("User-Agent", _userAgent)
                .build();
        return chain.proceed(request);
    }
}
