package com.velterex.goo.widget.library.http;

import java.util.concurrent.TimeUnit;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.logging.HttpLoggingInterceptor;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds the Retrofit client that HttpApi runs on (Gson bodies, RxJava2 Observables).
 * <p>
 * The system property {@value #SERVER_URL_PROPERTY} (e.g. "http://127.0.0.1:12345/"), when set,
 * replaces the base URL given by the caller, and every request, including those with a full
 * {@code @Url}, is sent to that server's scheme, host and port. Unset, the given URL is used.
 */
public class RetrofitWrapper {

    public static final String SERVER_URL_PROPERTY = "goo.server.url";

    private static RetrofitWrapper instance;
    private final String baseUrl;
    private final Retrofit retrofit;

    /**
     * @param micBaseUrl "0" from the one-off callers (APK download, IP look-up), which call full
     *                   URLs: their client logs headers only, so large bodies are not buffered.
     */
    private RetrofitWrapper(String baseUrl, String micBaseUrl) {
        this.baseUrl = baseUrl;
        // Read once per client. The shared client is rebuilt only when the caller's base URL
        // changes, so setting the property later affects only clients built after that.
        final HttpUrl server = serverUrl();
        HttpLoggingInterceptor logging = new HttpLoggingInterceptor(new HttpLogger());
        // A null micBaseUrl marks the shared client, which logs full request and response bodies.
        logging.setLevel(micBaseUrl == null ? HttpLoggingInterceptor.Level.BODY : HttpLoggingInterceptor.Level.HEADERS);
        OkHttpClient.Builder builder = new OkHttpClient.Builder()
                .connectTimeout(15, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                .writeTimeout(30, TimeUnit.SECONDS);
        // Added first, so later interceptors and logging see the rewritten URL.
        if (server != null) {
            builder.addInterceptor(chain -> {
                Request request = chain.request();
                HttpUrl url = request.url().newBuilder()
                        .scheme(server.scheme()).host(server.host()).port(server.port()).build();
                return chain.proceed(request.newBuilder().url(url).build());
            });
        }
        if (micBaseUrl == null) {
            // the app's common parameters (version, and the session once logged in) go with every call
            builder.addInterceptor(chain -> {
                LibraryListenerProvider.OnParamsListener params = LibraryListenerProvider.getInstance().getOnParamsListener();
                Request request = chain.request();
                // With no params listener registered, requests go out unchanged.
                if (params == null) {
                    return chain.proceed(request);
                }
                HttpUrl.Builder url = request.url().newBuilder();
                for (java.util.Map.Entry<String, String> e : params.getCommentParams().entrySet()) {
                    // A parameter already present in the URL keeps its value and is not added a
                    // second time.
                    if (request.url().queryParameter(e.getKey()) == null) {
                        url.addQueryParameter(e.getKey(), e.getValue());
                    }
                }
                return chain.proceed(request.newBuilder().url(url.build()).build());
            });
        }
        // Logging comes last, so the log shows the final URL with the common parameters.
        builder.addInterceptor(logging);
        retrofit = new Retrofit.Builder()
                .baseUrl(server != null ? server : HttpUrl.get(baseUrl))
                .client(builder.build())
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
    }

    /**
     * The shared client; a new one is built only when the base URL changes.
     */
    public static synchronized RetrofitWrapper getInstance(String baseUrl) {
        // A new client is built only for a different URL. Requests already made on the old one are
        // unaffected.
        if (instance == null || !instance.baseUrl.equals(baseUrl)) {
            instance = new RetrofitWrapper(baseUrl, null);
        }
        return instance;
    }

    /**
     * A client of its own, not the shared one.
     */
    public static RetrofitWrapper getInstance(String baseUrl, String micBaseUrl) {
        // Not cached: every call builds a new OkHttpClient and Retrofit.
        return new RetrofitWrapper(baseUrl, micBaseUrl);
    }

    public <T> T create(Class<T> service) {
        return retrofit.create(service);
    }

    private static HttpUrl serverUrl() {
        String url = System.getProperty(SERVER_URL_PROPERTY);
        // An empty property counts as unset. A malformed one makes HttpUrl.get throw.
        return url == null || url.isEmpty() ? null : HttpUrl.get(url);
    }
}
