package com.google.android.gms.internal.mlkit_vision_common;

import android.content.Context;

import java.io.File;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.BasicNetwork;
import com.android.volley.toolbox.DiskBasedCache;
import com.android.volley.toolbox.HurlStack;

// The app's one Volley request queue under its shrunk name: a(context) gives it, a(request) queues a request.
public final class l2_2 {

    public static l2_2 instance;

    public final RequestQueue queue;

    private l2_2(Context context) {
        // built by hand: Volley.newRequestQueue needs the legacy Apache HTTP classes
        this.queue = new RequestQueue(new DiskBasedCache(new File(context.getApplicationContext().getCacheDir(), "volley")), new BasicNetwork(new HurlStack()));
        this.queue.start();
    }

    public static synchronized l2_2 a(Context context) {
        if (instance == null) {
            instance = new l2_2(context);
        }
        return instance;
    }

    public final <T> Request<T> a(Request<T> request) {
        return queue.add(request);
    }
}
