/*
 * Thin wrapper over LocalBroadcastManager. Each factory call wraps the process-wide manager, and
 * every method, alias included, delegates straight to it. Register and unregister must use the
 * same receiver object, and intents reach only receivers registered through this manager.
 */
package broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

/**
 * Broadcasts inside the app (the Bluetooth link's state and data). Goes through androidx's
 * LocalBroadcastManager, so receivers registered elsewhere with it get these intents too.
 */
public final class LocalBroadcast {
    private final LocalBroadcastManager manager;

    private LocalBroadcast(LocalBroadcastManager manager) {
        this.manager = manager;
    }

    public static LocalBroadcast getInstance(Context context) {
        // A new wrapper each time is cheap, because LocalBroadcastManager.getInstance returns the
        // same manager for the process.
        return new LocalBroadcast(LocalBroadcastManager.getInstance(context));
    }

    public static LocalBroadcast of(Context context) {
        return getInstance(context);
    }

    public void registerReceiver(BroadcastReceiver receiver, IntentFilter filter) {
        manager.registerReceiver(receiver, filter);
    }

    public void register(BroadcastReceiver receiver, IntentFilter filter) {
        registerReceiver(receiver, filter);
    }

    public void unregisterReceiver(BroadcastReceiver receiver) {
        manager.unregisterReceiver(receiver);
    }

    public void unregister(BroadcastReceiver receiver) {
        unregisterReceiver(receiver);
    }

    public boolean sendBroadcast(Intent intent) {
        // True when at least one registered receiver matched the intent; delivery happens later on
        // the main thread.
        return manager.sendBroadcast(intent);
    }

    public boolean send(Intent intent) {
        return sendBroadcast(intent);
    }
}
