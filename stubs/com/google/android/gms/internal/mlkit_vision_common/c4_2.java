package com.google.android.gms.internal.mlkit_vision_common;

import com.google.android.gms.internal.mlkit_vision_face.F3_2;
import com.google.android.gms.internal.mlkit_vision_face.a5_2;

// ML Kit's log-event task under its shrunk name (stand-in): adds the event to the telemetry logger.
public final class c4_2 implements Runnable {
    public final a5_2 telemetry;
    public final Object config;
    public final F3_2 event;
    public final String tag;
    public final int kind;

    // AppCompat's CascadingMenuPopup submenu step (kind 2): closes the next menu, then opens the item's submenu.
    public final i.e_2 nextInfo;
    public final i.n item;
    public final i.l_2 menu;

    public c4_2(Object callback, i.e_2 nextInfo, i.n item, i.l_2 menu) {
        this.telemetry = null;
        this.config = callback;
        this.event = null;
        this.tag = null;
        this.kind = 2;
        this.nextInfo = nextInfo;
        this.item = item;
        this.menu = menu;
    }

    public c4_2(a5_2 telemetry, Object config, F3_2 event, String tag, int kind) {
        this.nextInfo = null;
        this.item = null;
        this.menu = null;
        this.telemetry = telemetry;
        this.config = config;
        this.event = event;
        this.tag = tag;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind == 2) {
            if (nextInfo != null) {
                nextInfo.b.close(false);
            }
            if (item.isEnabled() && item.hasSubMenu()) {
                // This stub passes flag 0, where AppCompat's CascadingMenuPopup passes
                // FLAG_KEEP_OPEN_ON_SUBMENU_OPENED, and it does not make the popup close
                // immediately while the next menu closes.
                menu.performItemAction(item, 0);
            }
            return;
        }
        synchronized (telemetry.events) {
            telemetry.events.add(event);
        }
    }
}
