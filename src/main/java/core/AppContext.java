/*
 * Keeps one lazily created session object that every screen shares, plus static slots for the open
 * dialog and two Bluetooth devices. getInstance builds the instance on first use and then always
 * returns it, and every other static accessor delegates to it, so any of them reaches the same
 * board, editor and connection state. The connection helper is created with the instance and never
 * replaced, so its list lasts as long as the session.
 */
package core;

import android.app.Dialog;
import android.bluetooth.BluetoothDevice;

import app.connection.MultiComponentHelper;
import app.model.BoardType;

import com.quavovex.bisoftsuite.data.EditorType;

/**
 * The one app-wide session: which board the user works with, which editor, and the port
 * connections of the open program. All screens read and write the same instance.
 */
public final class AppContext {
    /**
     * Public and mutable: assigning it directly replaces the shared session for every later caller
     * of getInstance.
     */
    public static AppContext instance;
    /** Cleared when the screens that showed them close. */
    public static Dialog activeDialog;
    public static BluetoothDevice selectedDevice;
    public static BluetoothDevice activeDevice;

    /** The board picked on the selection, program-type or project screens. */
    public BoardType boardType;
    /** The board chosen on the kit selection screen. */
    public BoardType boardConfig;
    public EditorType editorType;
    /** Holds the connections list of the open program. */
    public final MultiComponentHelper connectionHelper = new MultiComponentHelper(0);

    // Camera sessions by id (app/dispatch/DispatchRunnable case 5 reads it; null until set).
    public java.util.Map sessionMap;

    /**
     * Creates the instance only when none exists yet; after that every call returns the same
     * object.
     */
    public static AppContext getInstance() {
        if (instance == null) {
            instance = new AppContext();
        }
        return instance;
    }

    public BoardType getBoardType() {
        return boardType;
    }

    // The callers reach the same instance under these names.
    public static AppContext current() {
        return getInstance();
    }

    public static AppContext getState() {
        return getInstance();
    }

    public static AppContext getDevice() {
        return getInstance();
    }

    public static AppContext getCore() {
        return getInstance();
    }

    public static AppContext getBoardInfo() {
        return getInstance();
    }

    public static AppContext getCurrentState() {
        return getInstance();
    }

    public static AppContext getCurrentBoard() {
        return getInstance();
    }

    public static AppContext getContext() {
        return getInstance();
    }

    public static AppContext getSettings() {
        return getInstance();
    }

    public static AppContext getSession() {
        return getInstance();
    }

    public static AppContext getCurrent() {
        return getInstance();
    }

    public static AppContext getAppContext() {
        return getInstance();
    }

    public static AppContext getBoard() {
        return getInstance();
    }

    public static AppContext getAppState() {
        return getInstance();
    }
}
