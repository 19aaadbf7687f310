/*
 * Lazily builds one shared Retrofit instance. It uses RequestManager's client, RxJava2 call
 * adapters, and Gson conversion through the app's configured Gson. The base URL is read only when
 * the instance is built, so a changed API root takes effect only after reset().
 */
package com.belvitix.puyitou.net.http.retrofit;

import android.util.Log;

import com.belvitix.lib.json.JsonHelper;
import com.belvitix.lib.net.request.RequestManager;
import com.belvitix.puyitou.net.http.ServerUrls;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class RetrofitHolder {

    private static volatile Retrofit retrofit;

    public static Retrofit getRetrofit() {
        Log.i("retrofit", "getRestful: =========== >>> " + ServerUrls.getApiRoot());
        // Double-checked locking. The volatile field makes a fully built instance visible to other
        // threads without taking the lock on every call.
        if (retrofit == null) {
            synchronized (RetrofitHolder.class) {
                if (retrofit == null) {
                    retrofit = new Retrofit.Builder()
                            .client(RequestManager.INSTANCE.getClient())
                            .baseUrl(ServerUrls.getApiRoot())
                            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                            .addConverterFactory(GsonConverterFactory.create(JsonHelper.INSTANCE.getGson()))
                            .build();
                }
            }
        }
        return retrofit;
    }

    public static void reset() {
        synchronized (RetrofitHolder.class) {
            // The next getRetrofit call rebuilds the instance with the current API root and
            // client.
            retrofit = null;
        }
    }
}
