/*
 * Holds one tagged logger and a HashSet of listeners, so adding the same listener twice keeps a
 * single entry.
 */
package app.install;

import java.util.HashSet;
import java.util.Set;

import app.bluetooth.receiver.InstallStateListener;
import app.log.FinskyLog;

/** The install-state listeners that a BluetoothEventReceiver of kind 8 hands each install broadcast to. */
public class ListenerRegistryReceiver {
    public final FinskyLog logger = new FinskyLog("ListenerRegistry");
    public final Set<InstallStateListener> listeners = new HashSet<>();
}
