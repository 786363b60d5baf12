/*
 * Describes a connected device as an immutable record and keeps two things in one private
 * preferences file: a JSON array of every stored device, keyed by address, and the fields of the
 * last device. Board kinds are looked up from the advertised name. The alias methods all fall
 * through to resolveBoardType, store, commit or getDeviceAddress. It also copies the open
 * program's connections out of the shared session and splits a wait time into its bar values.
 */
package core;

import android.content.Context;
import android.content.SharedPreferences;

import app.model.BoardType;

import com.quavovex.bisoftsuite.data.Connection;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * A robot the app has connected to (name, Bluetooth address, board kind, time of the connection),
 * the saved list of them and the last one, and the board kind that a device name stands for.
 */
public final class PortMapper {
    /**
     * One preferences file holds both the saved list under KEY_LIST and the last device under the
     * three last_ keys.
     */
    static final String PREFS = "saved_devices";
    static final String KEY_LIST = "devices";
    static final String KEY_NAME = "last_name";
    static final String KEY_ADDRESS = "last_address";
    static final String KEY_KIND = "last_kind";

    public final String name;
    public final String address;
    public final String kind;
    /** The time of the connection in milliseconds, as a decimal string. */
    public final String time;
    public final int type;

    /**
     * Holds the values as given; nothing here checks them for null.
     */
    public PortMapper(String name, String address, String kind, String time, int type) {
        this.name = name;
        this.address = address;
        this.kind = kind;
        this.time = time;
        this.type = type;
    }

    /**
     * The board a device advertises itself as. Names the app does not know give null.
     * TOKI, TOKI+, MOKI and ATR are the small boards (ULTRA, HORNBILL, LOBOT and V1 ATR).
     */
    public static BoardType resolveBoardType(String name) {
        if (name == null) {
            return null;
        }
        // Matching ignores case and surrounding spaces, so " toki+ " becomes "TOKI+" and gives
        // QUAVOVEX_HORNBILL.
        switch (name.trim().toUpperCase()) {
            case "PLAYCOMPUTER":
            case "PLAYCOMPUTER V1":
                return BoardType.QUAVOVEX_ACE;
            case "ZING":
                return BoardType.QUAVOVEX_HUMANOID;
            case "CRAWLEE":
                return BoardType.QUAVOVEX_CRAWLEE;
            case "ROBOKI":
                return BoardType.QUAVOVEX_ROBOKI;
            case "KLAW":
                return BoardType.QUAVOVEX_KLAW;
            case "QUAVOVEX TERN":
                return BoardType.QUAVOVEX_TERN;
            case "TOKI":
                return BoardType.QUAVOVEX_ULTRA;
            case "TOKI+":
                return BoardType.QUAVOVEX_HORNBILL;
            case "MOKI":
                return BoardType.LOBOT;
            case "ATR":
                return BoardType.QUAVOVEX_V1_ATR;
            default:
                return null;
        }
    }

    // The callers ask for the same mapping under these names.
    public static BoardType fromName(String name) {
        return resolveBoardType(name);
    }

    public static BoardType configFor(String name) {
        return resolveBoardType(name);
    }

    public static BoardType kindOf(String name) {
        return resolveBoardType(name);
    }

    public static BoardType sanitize(String name) {
        return resolveBoardType(name);
    }

    public static BoardType typeOf(String name) {
        return resolveBoardType(name);
    }

    /** Adds the device to the saved list; an entry with the same address is replaced. */
    public static void store(PortMapper device, Context context) {
        SharedPreferences prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        try {
            // A missing list starts as an empty array; a stored string that is not a JSON array
            // throws, and the catch turns that into an IllegalStateException.
            JSONArray old = new JSONArray(prefs.getString(KEY_LIST, "[]"));
            JSONArray list = new JSONArray();
            for (int i = 0; i < old.length(); i++) {
                JSONObject entry = old.getJSONObject(i);
                // Every old entry except one with the same address is copied, so a reconnected
                // device leaves its old place and is appended last with its new time and type.
                if (!entry.optString("address").equals(device.address)) {
                    list.put(entry);
                }
            }
            JSONObject entry = new JSONObject();
            entry.put("name", device.name);
            entry.put("address", device.address);
            entry.put("kind", device.kind);
            entry.put("time", device.time);
            entry.put("type", device.type);
            list.put(entry);
            // apply writes to disk in the background, but later readers of these preferences see
            // the new list straight away.
            prefs.edit().putString(KEY_LIST, list.toString()).apply();
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    public static void attach(PortMapper device, Context context) {
        store(device, context);
    }

    public static void shadow(PortMapper device, Context context) {
        store(device, context);
    }

    public static void save(PortMapper device, Context context) {
        store(device, context);
    }

    public static void register(PortMapper device, Context context) {
        store(device, context);
    }

    /** Keeps the device as the last one connected; the next connection goes to its address. */
    public static void commit(PortMapper device, Context context) {
        // Only name, address and kind are kept as the last device; time and type stay only in the
        // saved list.
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit()
                .putString(KEY_NAME, device.name)
                .putString(KEY_ADDRESS, device.address)
                .putString(KEY_KIND, device.kind)
                .apply();
    }

    public static void launch(PortMapper device, Context context) {
        commit(device, context);
    }

    public static void connect(PortMapper device, Context context) {
        commit(device, context);
    }

    public static void saveAsLast(PortMapper device, Context context) {
        commit(device, context);
    }

    public static void persist(PortMapper device, Context context) {
        commit(device, context);
    }

    /** The address of the last device, or null when there is none. */
    public static String getDeviceAddress(Context context) {
        // Reads only the address written by commit; store never touches this key.
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getString(KEY_ADDRESS, null);
    }

    public static String getAddress(Context context) {
        return getDeviceAddress(context);
    }

    /** The connections of the open program. */
    public static ArrayList<Connection> getConnections() {
        // Returns a new list, so callers can add or remove entries without changing the session's
        // connections; the Connection objects themselves are shared.
        return new ArrayList<>(AppContext.getInstance().connectionHelper.connections);
    }

    /** A wait block's time split for its four bars: {seconds, minutes, hours, milliseconds}. */
    public static int[] splitWaitTime(long millis) {
        // Example: 3723456 ms gives 456 ms and 3723 s, so the result is {3, 2, 1, 456}. Hours are
        // not wrapped, and a negative input gives negative parts because of the sign rule of
        // Java's remainder.
        int ms = (int) (millis % 1000);
        long seconds = millis / 1000;
        return new int[]{(int) (seconds % 60), (int) ((seconds / 60) % 60), (int) (seconds / 3600), ms};
    }
}
