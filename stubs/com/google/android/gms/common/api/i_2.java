package com.google.android.gms.common.api;

import android.content.Context;

import java.util.ArrayList;

import C3.B_2;

// Stand-in for Play services' GoogleApiClient.Builder under its shrunk name: a adds an API, b builds the client.
public class i_2 {

    public final Context context;
    public final ArrayList<Object> apis = new ArrayList<>();

    public i_2(Context context) {
        this.context = context;
    }

    public final i_2 a(Object api) {
        apis.add(api);
        return this;
    }

    public final B_2 b() {
        // The added APIs never reach the built client.
        return new B_2(context);
    }
}
