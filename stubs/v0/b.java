package v0;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

// LocalBroadcastManager under its shrunk name: delegates to the real one.
public final class b {

    public final LocalBroadcastManager manager;

    private b(LocalBroadcastManager manager) {
        this.manager = manager;
    }

    public static b a(Context context) {
        return new b(LocalBroadcastManager.getInstance(context));
    }

    public final void b(BroadcastReceiver receiver, IntentFilter filter) {
        manager.registerReceiver(receiver, filter);
    }

    public final boolean c(Intent intent) {
        return manager.sendBroadcast(intent);
    }

    public final void d(BroadcastReceiver receiver) {
        manager.unregisterReceiver(receiver);
    }
}
