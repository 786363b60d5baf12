package com.google.android.gms.common.api;

// Play services' Api.Client under its shrunk name: e disconnects giving a reason, n disconnects.
public interface c {
    void e(String reason);

    void n();
}
