/*
 * Pairs an icon resource id with a display name; both are fixed when the entry is created.
 */
package app.device;

/**
 * One kit of the kit list: its icon (a drawable resource id) and its name.
 */
public final class DeviceEntry {

    public final int iconRes;
    public final String name;

    public DeviceEntry(int iconRes, String name) {
        this.iconRes = iconRes;
        this.name = name;
    }
}
