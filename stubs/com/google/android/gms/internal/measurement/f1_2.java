package com.google.android.gms.internal.measurement;

// A font-request reply callback under a shrunk name: j receives the reply.
public class f1_2 {
    public Object reply;

    public void j(Object reply) {
        this.reply = reply;
    }
}
