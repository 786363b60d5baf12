package com.google.android.gms.internal.mlkit_vision_common;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;

// The app's one Volley request queue under its shrunk name: a(context) gives it, a(request) queues a request.
public final class l2_2 {

    public static l2_2 instance;

    public final RequestQueue queue;

    private l2_2(Context context) {
        this.queue = Volley.newRequestQueue(context.getApplicationContext());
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
