package androidx.camera.core.impl;

import android.util.Log;

import java.util.concurrent.atomic.AtomicInteger;

import futures.FutureCompleter;

/**
 * CameraX's DeferrableSurface (the camera is a device): a the lock, b the use count, c closed;
 * e completes when the surface is closed and no longer used. m counts the live surfaces, n the used ones.
 */
public class DeferrableSurface {
    public static final AtomicInteger m = new AtomicInteger();
    public static final AtomicInteger n = new AtomicInteger();

    public final Object a = new Object();
    public int b;
    public boolean c;
    // a listenable future (futures.CameraDeviceWrapper)
    public final FutureCompleter.Settable e = new FutureCompleter.Settable();

    public DeferrableSurface() {
        m.incrementAndGet();
    }

    // close
    public void a() {
        synchronized (a) {
            if (c) {
                return;
            }
            c = true;
            if (b == 0) {
                m.decrementAndGet();
                e.complete(null);
            }
        }
    }

    // logs the counts when a surface ends
    public void e(int useCount, int totalCount, String message) {
        Log.d("DeferrableSurface", message + " [total_surfaces=" + totalCount + ", used_surfaces=" + useCount + "](" + this + "}");
    }
}
