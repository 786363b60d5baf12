/*
 * Holds fixed, read-only lists of device entries, each pairing an image with a display label,
 * grouped into five families. Each list is first copied into a new ArrayList and then wrapped as
 * unmodifiable, so add or remove calls on it throw UnsupportedOperationException.
 */
package app.ui.listeners;

import app.device.DeviceEntry;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

// The numbers are drawable resource ids.
public abstract class DeviceCatalog {

    /**
     * The largest group, seven entries kept in the order listed.
     */
    public static final List MAIN_DEVICES =
            Collections.unmodifiableList(new ArrayList(Arrays.asList(
                    new DeviceEntry(2131231622, "Moki"),
                    new DeviceEntry(2131231967, "Toki"),
                    new DeviceEntry(2131231964, "Toki+"),
                    new DeviceEntry(2131231818, "Roboki"),
                    new DeviceEntry(2131231700, "PeeCee"),
                    new DeviceEntry(2131231932, "Quavovex Tern"),
                    new DeviceEntry(2131231689, "PeeCee v0.1")
            )));

    public static final List KLAW_DEVICES =
            Collections.unmodifiableList(new ArrayList(Arrays.asList(
                    new DeviceEntry(2131231538, "Klaw-b"),
                    new DeviceEntry(2131231129, "Crawl-e"),
                    new DeviceEntry(2131232175, "Zing")
            )));

    public static final List ATR_DEVICES =
            Collections.unmodifiableList(new ArrayList(Arrays.asList(
                    new DeviceEntry(2131230940, "Atr")
            )));

    /**
     * Single-entry groups use the same wrapping, so callers can treat every group alike.
     */
    public static final List PLAYDYNAMEX_DEVICES =
            Collections.unmodifiableList(new ArrayList(Arrays.asList(
                    new DeviceEntry(2131231720, "Playdynamex")
            )));

    public static final List PLAYTRONS_DEVICES =
            Collections.unmodifiableList(new ArrayList(Arrays.asList(
                    new DeviceEntry(2131231735, "Playtrons"),
                    new DeviceEntry(2131231734, "Playtronix")
            )));
}
