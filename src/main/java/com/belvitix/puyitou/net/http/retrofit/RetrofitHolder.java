package com.belvitix.puyitou.net.http.retrofit;

import android.util.Log;

import com.belvitix.lib.net.client.HttpClientProvider;
import com.belvitix.lib.serialize.json.GsonProvider;
import com.belvitix.puyitou.net.http.ServerUrls;

import retrofit2.a.a.h;
import retrofit2.n;

public class RetrofitHolder {

    private static volatile n retrofit;

    /**
     * The field is volatile and checked a second time inside the lock, so only one instance is
     * built. The API root is read only when the instance is built.
     */
    public static n getRetrofit() {
        Log.i("retrofit", "getRestful: =========== >>> " + ServerUrls.getApiRoot());
        if (retrofit == null) {
            synchronized (RetrofitHolder.class) {
                if (retrofit == null) {
                    retrofit = new n.a_2()
                            .a(HttpClientProvider.INSTANCE.getClient())
                            .a(ServerUrls.getApiRoot())
                            .a(h.a())
                            .a(retrofit2.b.a.a_2.a(GsonProvider.INSTANCE.getGson()))
                            .a();
                }
            }
        }
        return retrofit;
    }

    /**
     * The next getRetrofit call builds a new instance, picking up the current API root and client.
     */
    public static void reset() {
        synchronized (RetrofitHolder.class) {
            retrofit = null;
        }
    }
}
