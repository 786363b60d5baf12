/*
 * Runs one of several unrelated jobs chosen by kind, with target, index and payload as that job's
 * arguments. Kind 0 is the completion step for CombinedFuture: it records one input's value and
 * completes the combined result once the last input has been handled. Kind 1 commits a board
 * choice from the selection activity, stops the Timer in payload and opens the connectivity
 * screen. Kinds 2 and 5 react to a found Bluetooth device and to a sensor reading, 3 and 4 deliver
 * activity results, 6 sets a typeface, 7 forwards to a logger, and any other kind sets a bottom
 * sheet's state.
 */
package app.async;

import futures.CameraDeviceWrapper;
import core.AppContext;
import core.PortMapper;
import app.connection.MultiComponentHelper;
import app.listeners.BleScanCallback;
import app.state.AppState;

import android.bluetooth.BluetoothDevice;
import android.content.Intent;
import android.content.IntentSender;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.view.View;
import android.widget.TextView;

import androidx.camera.core.impl.s_2;

import com.quavovex.bisoftsuite.activity.QuavovexSelectionActivity;
import com.quavovex.bisoftsuite.activity.ScanQuavovexDeviceActivity;
import com.quavovex.bisoftsuite.fragments.LogicFlowFragment;
import com.quavovex.bisoftsuite.main.landMode.scanMode.ConnectivityActivity;
import com.quavovex.bisoftsuite.model.KeyValueHolder;
import com.google.android.gms.internal.mlkit_vision_common.E3_2;
import com.google.android.gms.internal.vision.F_2;
import com.google.android.gms.vision.clearcut.DynamiteClearcutLogger;
import com.google.android.material.bottomsheet.BottomSheetBehavior;

import java.util.ArrayList;
import java.util.Date;
import java.util.Timer;
import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Runnable whose work is chosen by {@code kind}; the other fields hold the arguments for that work.
 */
public final class TaskRunnable implements Runnable {
    /**
     * Selects the branch in run(); values outside 0 to 7 fall to the default case, which treats
     * target as a BottomSheetBehavior and index as the state to set.
     */
    public final int kind;
    public final Object target;
    public final int index;
    public final Object payload;

    /**
     * Same fields as the next constructor with index and payload swapped in the argument list;
     * CombinedFuture uses this form with kind 0, the input's index and the input future.
     */
    public TaskRunnable(final Object target, final int n, final Object payload, final int kind) {
        this.kind = kind;
        this.target = target;
        this.index = n;
        this.payload = payload;
    }

    public TaskRunnable(final Object target, final Object payload, final int n, final int kind) {
        this.kind = kind;
        this.target = target;
        this.payload = payload;
        this.index = n;
    }

    /**
     * Fixes kind 6: index becomes the style argument of setTypeface, so passing Typeface.BOLD
     * applies the bold style of the given typeface.
     */
    public TaskRunnable(final TextView payload, final Typeface target, final int index) {
        this.kind = 6;
        this.payload = payload;
        this.target = target;
        this.index = index;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            default: {
                ((BottomSheetBehavior)this.target).setState(this.index);
                return;
            }
            case 7: {
                DynamiteClearcutLogger.zza((DynamiteClearcutLogger)this.target).zza(this.index, (F_2)this.payload);
                return;
            }
            case 6: {
                ((TextView)this.payload).setTypeface((Typeface)this.target, this.index);
                return;
            }
            case 5: {
                LogicFlowFragment fragment = (LogicFlowFragment)this.target;
                // While the fragment has no readButton, the reading is dropped without effect.
                if (fragment.readButton == null) {
                    return;
                }
                // gesture sensor readings are shown as directions, all others as numbers
                if (((String)this.payload).equals("PC -> GESTURE SENSOR")) {
                    // Codes 1 to 4 map to DOWN, UP, RIGHT and LEFT; any other code, such as 0 or
                    // 5, leaves the button text as it was.
                    final int index = this.index;
                    if (index == 1) {
                        fragment.readButton.setText("DOWN");
                        return;
                    }
                    if (index == 2) {
                        fragment.readButton.setText("UP");
                        return;
                    }
                    if (index == 3) {
                        fragment.readButton.setText("RIGHT");
                        return;
                    }
                    if (index == 4) {
                        fragment.readButton.setText("LEFT");
                        return;
                    }
                    return;
                }
                else {
                    // The raw index is shown in decimal, so a reading of 42 appears as "42".
                    fragment.readButton.setText(String.valueOf(this.index));
                    return;
                }
            }
            case 4: {
                ((androidx.activity.c)this.target).a(this.index, 0, new Intent().setAction("androidx.activity.result.contract.action.INTENT_SENDER_REQUEST").putExtra("androidx.activity.result.contract.extra.SEND_INTENT_EXCEPTION", (IntentSender.SendIntentException)this.payload));
                return;
            }
            case 3: {
                // The value comes from payload and the key from looking up index in the target; an
                // index with no key drops the value.
                final Object result = ((s_2)this.payload).y;
                final androidx.activity.c registry = (androidx.activity.c)this.target;
                final String s = (String)registry.b.get(this.index);
                if (s == null) {
                    return;
                }
                registry.e.remove(s);
                final androidx.activity.result.d_2 registered = (androidx.activity.result.d_2)registry.f.get(s);
                // Delivery goes straight to the entry stored under the key when it carries a
                // non-null a; otherwise the branch below takes over.
                if (registered != null && registered.a != null) {
                    registered.a.e(result);
                    return;
                }
                // no callback registered yet: keep the result until one is
                registry.h.remove(s);
                registry.g.put(s, result);
                return;
            }
            case 2: {
                final BluetoothDevice bluetoothDevice = (BluetoothDevice)this.payload;
                // Opens the scan screen only when all conditions hold: device present, bond state
                // other than BOND_BONDED (12), the exact fixed name, and index strictly above 50,
                // so 51 passes while 50 does not; in every other case the run does nothing.
                if (bluetoothDevice != null && bluetoothDevice.getBondState() != 12 && bluetoothDevice.getName() != null && bluetoothDevice.getName().toString().equals("QUAVOVEX TERN") && this.index > 50) {
                    final BleScanCallback scanHandler = (BleScanCallback)this.target;
                    // The device name travels as the DeviceName extra, and the screen is started
                    // from the activity held by the scan callback.
                    final Intent intent = new Intent(scanHandler.activity, ScanQuavovexDeviceActivity.class);
                    intent.putExtra("DeviceName", bluetoothDevice.getName());
                    scanHandler.activity.startActivity(intent);
                }
                return;
            }
            case 1: {
                // The flag is set before any other work, so only the first run after it is cleared
                // selects a board. A later run still stops the timer it was handed.
                if (AppState.deviceSelected) {
                    ((Timer)this.payload).cancel();
                    return;
                }
                AppState.deviceSelected = Boolean.TRUE;
                final MultiComponentHelper multiComponentHelper = (MultiComponentHelper)this.target;
                ((QuavovexSelectionActivity)multiComponentHelper.target).coverFlow.invalidate();
                ((QuavovexSelectionActivity)multiComponentHelper.target).selectedName = ((KeyValueHolder)((QuavovexSelectionActivity)multiComponentHelper.target).holders.get(this.index)).value;
                final SharedPreferences.Editor edit = ((QuavovexSelectionActivity)multiComponentHelper.target).prefs.edit();
                // The base board name and its V1 variant both pass a new PortMapper under the base
                // name to register and persist, with the current time in milliseconds as its
                // fourth argument, and both store the base name under nameKey; only the variant
                // sets boardVariant, and both take boardConfig from the base name's entry, since
                // for the base branch selectedName equals it.
                if (((QuavovexSelectionActivity)multiComponentHelper.target).selectedName.equals("PLAYCOMPUTER")) {
                    AppState.boardVariant = "";
                    final PortMapper device = new PortMapper("PLAYCOMPUTER", "00:00:00:00:00:00", PortMapper.configFor("PLAYCOMPUTER").toString(), String.valueOf(new Date().getTime()), 16);
                    PortMapper.register(device, (QuavovexSelectionActivity)multiComponentHelper.target);
                    PortMapper.persist(device, (QuavovexSelectionActivity)multiComponentHelper.target);
                    AppContext.getInstance().boardConfig = PortMapper.configFor(((QuavovexSelectionActivity)multiComponentHelper.target).selectedName);
                    edit.putString("nameKey", "PLAYCOMPUTER");
                }
                else if (((QuavovexSelectionActivity)multiComponentHelper.target).selectedName.equals("PLAYCOMPUTER V1")) {
                    AppState.boardVariant = "PLAYCOMPUTER V1";
                    final PortMapper device = new PortMapper("PLAYCOMPUTER", "00:00:00:00:00:00", PortMapper.configFor("PLAYCOMPUTER").toString(), String.valueOf(new Date().getTime()), 16);
                    PortMapper.register(device, (QuavovexSelectionActivity)multiComponentHelper.target);
                    PortMapper.persist(device, (QuavovexSelectionActivity)multiComponentHelper.target);
                    AppContext.getInstance().boardConfig = PortMapper.configFor("PLAYCOMPUTER");
                    edit.putString("nameKey", "PLAYCOMPUTER");
                }
                else if (((QuavovexSelectionActivity)multiComponentHelper.target).selectedName.equals("ZING")) {
                    AppState.boardVariant = "";
                    final PortMapper device = new PortMapper("ZING", "00:00:00:00:00:00", "ZING", String.valueOf(new Date().getTime()), 16);
                    PortMapper.register(device, (QuavovexSelectionActivity)multiComponentHelper.target);
                    PortMapper.persist(device, (QuavovexSelectionActivity)multiComponentHelper.target);
                    AppContext.getInstance().boardConfig = PortMapper.configFor(((QuavovexSelectionActivity)multiComponentHelper.target).selectedName);
                    edit.putString("nameKey", "ZING");
                }
                // commit writes synchronously, so nameKey is stored before the connectivity screen
                // is started below.
                edit.commit();
                ((Timer)this.payload).cancel();
                ((Timer)this.payload).purge();
                ((QuavovexSelectionActivity)multiComponentHelper.target).startActivity(new Intent((QuavovexSelectionActivity)multiComponentHelper.target, ConnectivityActivity.class).putExtra("Activityname", "QuavovexSelection").setFlags(268435456));
                return;
            }
            case 0: {
                // stores the value of one input future; the last one to finish completes the combined future
                final int index = this.index;
                final CameraDeviceWrapper cameraDeviceWrapper = (CameraDeviceWrapper)this.payload;
                final CombinedFuture combined = (CombinedFuture)this.target;
                final AtomicInteger atomicInteger = combined.remaining;
                final ArrayList list = combined.values;
                final boolean isDone = combined.delegate.isDone();
                final boolean allMustSucceed = combined.allMustSucceed;
                // A combined future that is already done, or has no values list, takes nothing
                // from this input; such a run returns before the try block and so never decrements
                // remaining.
                if (isDone || list == null) {
                    E3_2.f("Future was done before all dependencies completed", allMustSucceed);
                    return;
                }
                try {
                    E3_2.f("Tried to set value from future which is not done", cameraDeviceWrapper.isDone());
                    // The value goes into this input's own slot, so results keep input order
                    // regardless of finish order.
                    list.set(index, FutureUtils.getDone(cameraDeviceWrapper));
                }
                catch (CancellationException e) {
                    if (allMustSucceed) {
                        combined.cancel(false);
                    }
                }
                catch (ExecutionException e) {
                    if (allMustSucceed) {
                        combined.callback.setException(e.getCause());
                    }
                }
                catch (RuntimeException e) {
                    if (allMustSucceed) {
                        combined.callback.setException(e);
                    }
                }
                catch (Error e) {
                    combined.callback.setException(e);
                }
                finally {
                    // Runs even after a caught failure, so each input that reached the try block
                    // counts down once; with three inputs the counts go 2, 1, 0 and only the third
                    // run completes the result.
                    final int decrementAndGet = atomicInteger.decrementAndGet();
                    E3_2.f("Less than 0 remaining futures", decrementAndGet >= 0);
                    if (decrementAndGet == 0) {
                        final ArrayList values = combined.values;
                        if (values != null) {
                            // The delivered list is a fresh copy, so it shares no storage with
                            // values.
                            combined.callback.set(new ArrayList<>(values));
                        }
                        else {
                            E3_2.f(null, combined.delegate.isDone());
                        }
                    }
                }
                return;
            }
        }
    }
}
