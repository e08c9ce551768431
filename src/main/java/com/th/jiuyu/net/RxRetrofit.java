/*
 * Hands out one Retrofit ApiServer per base URL. Each runs on an OkHttp client that first may
 * reroute update checks to another host and then adds the stored token. Api() can be called from
 * any thread: the cache is concurrent and creation is locked, so each base URL builds its client
 * only once.
 */
package com.th.jiuyu.net;

import com.th.jiuyu.api.ApiServer;
import com.th.jiuyu.constants.HttpConstants;
import com.th.jiuyu.utils.SPUtils;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.TimeUnit;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds the ApiServer. The base URL is the system property jiuyu.baseUrl (fallback
 * HttpConstants.baseUrl), read on every call; one ApiServer is kept per base URL.
 */
public class RxRetrofit {
    private static final String URL_NAME_HEADER = "urlName";
    private static final String CHECK_UPDATE = "checkUpdate";

    /**
     * Keyed by the base URL after withSlash, so a changed jiuyu.baseUrl gets its own server while
     * the earlier ones stay cached.
     */
    private static final Map<String, ApiServer> servers = new ConcurrentHashMap<>();

    public static ApiServer Api() {
        // withSlash is needed because Retrofit rejects a base URL whose path does not end in "/".
        String baseUrl = withSlash(System.getProperty("jiuyu.baseUrl", HttpConstants.baseUrl));
        ApiServer server = servers.get(baseUrl);
        if (server == null) {
            synchronized (RxRetrofit.class) {
                // Checked again under the lock, so two threads that miss the cache at the same
                // time still create only one server.
                server = servers.get(baseUrl);
                if (server == null) {
                    server = create(baseUrl);
                    servers.put(baseUrl, server);
                }
            }
        }
        return server;
    }

    private static ApiServer create(String baseUrl) {
        // The host interceptor runs before the token interceptor, so the token is added to the
        // rerouted request as well.
        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(15, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                .writeTimeout(30, TimeUnit.SECONDS)
                .addInterceptor(hostInterceptor(baseUrl))
                .addInterceptor(tokenInterceptor())
                .build();
        return new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(client)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build()
                .create(ApiServer.class);
    }

    /**
     * Requests marked with the header "urlName: checkUpdate" go to the update host (system property
     * jiuyu.updateUrl, fallback HttpConstants.checkUpdateUrl); the marker header is dropped.
     */
    private static Interceptor hostInterceptor(String baseUrl) {
        return chain -> {
            Request request = chain.request();
            if (!CHECK_UPDATE.equals(request.header(URL_NAME_HEADER))) {
                return chain.proceed(request);
            }
            // Read on every request, so a changed jiuyu.updateUrl takes effect without rebuilding
            // the client.
            String updateUrl = withSlash(System.getProperty("jiuyu.updateUrl", HttpConstants.checkUpdateUrl));
            String url = request.url().toString();
            HttpUrl newUrl;
            if (url.startsWith(baseUrl)) {
                // A request under the base URL keeps its relative part: base B plus "v1/check"
                // becomes the update URL plus "v1/check", so any path in the update URL is kept
                // too.
                newUrl = HttpUrl.get(updateUrl + url.substring(baseUrl.length()));
            } else {
                // A request not under the base URL keeps its path and query, and takes only the
                // scheme, host and port from the update URL.
                HttpUrl host = HttpUrl.get(updateUrl);
                newUrl = request.url().newBuilder()
                        .scheme(host.scheme()).host(host.host()).port(host.port()).build();
            }
            return chain.proceed(request.newBuilder()
                    .removeHeader(URL_NAME_HEADER)
                    .url(newUrl)
                    .build());
        };
    }

    /** The stored login token goes with every request: the "doToken" endpoints know the user by it. */
    private static Interceptor tokenInterceptor() {
        return chain -> {
            String token = SPUtils.getString("token");
            // With no stored token the request goes out unchanged.
            if (token.isEmpty()) {
                return chain.proceed(chain.request());
            }
            return chain.proceed(chain.request().newBuilder().header("token", token).build());
        };
    }

    private static String withSlash(String url) {
        // "x" becomes "x/"; a URL that already ends in "/" is left as it is.
        return url.endsWith("/") ? url : url + "/";
    }
}
