/*
 * Runs one of many small jobs, chosen by the case number given to the constructor, on the target
 * and payload stored with it. The jobs cover UI fades, camera surface registration and release,
 * one-time provider binding, sending fixed byte commands with a delayed follow-up, saving a
 * FlowProject, polling download progress, and restoring counters from AppState.receivedBytes. Each
 * case casts target and payload to the types it expects, so a case number paired with the wrong
 * objects throws ClassCastException only when run() executes. Case 18 calls addComponentView,
 * which appends a settings view for a Connection to the fragment's logicLayout based on its
 * component name.
 */
package app.controls;

import capture.SurfaceRequest;

import app.bluetooth.receiver.UiHelper;

import app.components.DeferredProvider;
import app.components.LazyProviderSet;

import core.AppContext;

import app.dispatch.DispatchRunnable;

import app.async.TaskDispatcher;
import app.dispatch2.GlRenderer;
import app.dispatch2.SurfaceCallback;
import app.dispatch2.SurfaceOutput;
import app.dispatch2.SurfaceQueue;
import app.dispatch2.SurfaceReleaseConsumer;


import app.async.ChainedFuture;
import app.futures.FutureCallbackRunnable;
import app.async.FutureUtils;

import app.inject.ProviderHandler;
import app.inject.ValueProvider;

import app.model.BoardType;

import app.observe.LiveDataForwarder;

import app.preview.ObserverStep;
import app.preview.StreamState;
import app.preview.StreamStateObserver;
import app.preview.TextureViewController;


import app.assembly.FlowProject;

import app.state.AppState;


import app.util.ByteArrayConverter;

import app.appmode.ui.ButtonClickHandler;
import app.appmode.ui.DetectionActivity2;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.app.DownloadManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.SurfaceTexture;
import android.os.Handler;
import android.view.Surface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.ToggleButton;

import androidx.camera.core.impl.DeferrableSurface;
import androidx.camera.core.impl.V_2;
import androidx.camera.core.impl.W_2;
import androidx.camera.core.impl.v_2;
import androidx.camera.view.PreviewView;
import androidx.lifecycle.w_2;

import com.quavovex.bisoftsuite.activity.AiModeFirstActivity;
import com.quavovex.bisoftsuite.activity.LocalSaveActivity;
import com.quavovex.bisoftsuite.activity.PcNewRemoteActivity;
import com.quavovex.bisoftsuite.activity.Tffilesdownload;
import com.quavovex.bisoftsuite.data.Connection;
import com.quavovex.bisoftsuite.data.FlowUtils;
import com.quavovex.bisoftsuite.data.OutputBlock;
import com.quavovex.bisoftsuite.fragments.AccessoriesFragment;
import com.quavovex.bisoftsuite.fragments.CheckedChangeListener;
import com.quavovex.bisoftsuite.fragments.FlowchartClickListener;
import com.quavovex.bisoftsuite.fragments.PortSelectListener;
import com.quavovex.bisoftsuite.fragments.PortSettingsFragment;
import com.quavovex.bisoftsuite.fragments.PortSpinnerListener;
import com.quavovex.bisoftsuite.fragments.SpinnerToggleListener;
import com.quavovex.bisoftsuite.fragments.SwitchCheckedListener;
import com.quavovex.bisoftsuite.fragments.ToggleListener;
import com.quavovex.bisoftsuite.fragments.ZingCreateActions.ActionClickListener2;
import com.quavovex.bisoftsuite.fragments.ZingCreateActions.ActionSendTask;
import com.quavovex.bisoftsuite.fragments.ZingCreateActions.CreateActionFragment;
import com.quavovex.bisoftsuite.fragments.appmode.AICode;
import com.quavovex.bisoftsuite.fragments.appmode.AIMode;
import com.quavovex.bisoftsuite.fragments.appmode.AppModeButtonClickListener;
import com.quavovex.bisoftsuite.fragments.appmode.DetectionActivity;
import com.quavovex.bisoftsuite.fragments.appmode.FaceEnterActivity;
import com.quavovex.bisoftsuite.fragments.appmode.FaceEnterClickListener;
import com.quavovex.bisoftsuite.fragments.appmode.SaveDetectedFace;
import com.quavovex.bisoftsuite.fragments.appmode.SaveFaceClickListener;
import com.quavovex.bisoftsuite.fragments.appmode.ShowNamesClickListener;
import com.quavovex.bisoftsuite.fragments.appmode.ShowSavedNames;
import com.quavovex.bisoftsuite.main.landMode.programType.ProgramTypeActivity;
import com.quavovex.bisoftsuite.main.landMode.setting.OperationMode;
import com.google.android.gms.internal.mlkit_vision_face.V2_2;
import com.google.android.gms.internal.mlkit_vision_face.g3_2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.Future;
import java.util.concurrent.atomic.AtomicReference;

/** Runnable whose work is selected by {@code caseIndex}. */
public final class ComponentRunnable implements Runnable {
    /**
     * Picks the branch in run(). The values 0 through 28 each have their own case. Any other
     * value, including a negative one, falls to the default branch, which saves a project for a
     * ButtonClickHandler host.
     */
    public final int caseIndex;
    /**
     * The object the selected case works on. Its runtime type must match that case's cast, for
     * example ImageView in case 0, SurfaceQueue in cases 1 and 2, or PortSettingsFragment in case
     * 18.
     */
    public final Object target;
    /**
     * The second argument of the selected case. Depending on the case it is an ImageView, a
     * SurfaceRequest, a Handler used for a delayed follow-up, a FlowProject to save, a download id
     * as Long, an Integer index, a byte[] command or a Connection.
     */
    public final Object payload;

    /**
     * Only stores the three values and checks nothing, so a bad pairing of case number and objects
     * surfaces later, inside run().
     */
    public ComponentRunnable(int caseIndex, Object target, Object payload) {
        this.caseIndex = caseIndex;
        this.target = target;
        this.payload = payload;
    }

    @Override
    public final void run() {
        // Used only as the running index of the checksum loop in case 9. It starts at 2, so the
        // first two frame bytes are left out of the checksum. It is declared outside the switch
        // and is never reset, but each runnable instance runs case 9 at most once per run() call.
        int checksumStart = 2;
        switch (caseIndex) {
            case 0: {
                // The target and payload views both fade from alpha 0 to alpha 1 together over 800
                // ms. An explicit start value of 0 is given, so each view jumps to fully
                // transparent when the animation starts, even if it was already visible.
                ObjectAnimator logoFade = ObjectAnimator.ofFloat((ImageView) this.target, "alpha",
                        new float[]{0.0F, 1.0F});
                ObjectAnimator titleFade = ObjectAnimator.ofFloat((ImageView) this.payload, "alpha",
                        new float[]{0.0F, 1.0F});
                AnimatorSet set = new AnimatorSet();
                set.playTogether(logoFade, titleFade);
                set.setDuration(800L);
                set.start();
                return;
            }
            case 1: {
                // Registers a SurfaceOutput with the processor. The output receives the
                // processor's executor and a close task, its surface gets an entry in the
                // renderer's output map, and the processor records which surface belongs to the
                // output.
                SurfaceQueue processor = (SurfaceQueue) this.target;
                SurfaceOutput output = (SurfaceOutput) this.payload;
                java.util.concurrent.Executor executor = processor.executor;
                // On a close request the output is closed and dropped from the processor.
                java.util.function.Consumer closeTask = event -> {
                    output.close();
                    processor.outputs.remove(output);
                };
                // The executor and the listener are stored, and closePending is read, inside one
                // output.lock block. A close that was requested before any listener existed is
                // therefore seen here, and dispatched immediately after the lock is released.
                boolean closePending;
                synchronized (output.lock) {
                    output.executor = executor;
                    output.closeListener = closeTask;
                    closePending = output.closePending;
                }
                if (closePending) {
                    output.dispatchClose();
                }
                Surface surface = output.surface;
                GlRenderer renderer = processor.renderer;
                // Both renderer checks run before the renderer's outputSurfaces map is read or
                // written. If either check throws, the output already holds the executor and close
                // task, but neither map gets an entry.
                renderer.checkReady(true);
                renderer.checkThread();
                HashMap outputSurfaces = renderer.outputSurfaces;
                // An existing entry for the same Surface is left as it is, so registering a
                // surface a second time does not reset it to GlRenderer.EMPTY_OUTPUT.
                if (!outputSurfaces.containsKey(surface)) {
                    outputSurfaces.put(surface, GlRenderer.EMPTY_OUTPUT);
                }
                // processor.outputs is keyed by the output. The close task built above removes
                // this same key, so a closed output disappears from the map.
                processor.outputs.put(output, surface);
                return;
            }
            case 2: {
                SurfaceQueue processor = (SurfaceQueue) this.target;
                // activeSurfaceCount is raised before the surface exists, so it also counts a
                // request whose surface setup throws below.
                processor.activeSurfaceCount++;
                // The same renderer checks as in case 1 run before the renderer's texture id is
                // read for the new SurfaceTexture.
                GlRenderer renderer = processor.renderer;
                renderer.checkReady(true);
                renderer.checkThread();
                int textureId = renderer.textureId;
                // The SurfaceTexture streams into the renderer's GL texture. Its default buffer
                // size is the requested resolution, so a 1280x720 request yields 1280x720 buffers.
                SurfaceTexture texture = new SurfaceTexture(textureId);
                SurfaceRequest request = (SurfaceRequest) this.payload;
                texture.setDefaultBufferSize(request.resolution.getWidth(), request.resolution.getHeight());
                Surface surface = new Surface(texture);
                // The release consumer holds the processor, the texture and the surface. It is
                // handed to provideSurface together with processor.executor, which is the same
                // executor case 1 gives to outputs.
                SurfaceReleaseConsumer surfaceListener = new SurfaceReleaseConsumer(processor, texture, surface);
                request.provideSurface(surface, processor.executor, surfaceListener);
                // The processor is the frame-available listener, and it is called on
                // processor.handler. This is set after the surface has been handed to the request.
                texture.setOnFrameAvailableListener(processor, processor.handler);
                return;
            }
            case 3: {
                // The consumer is read from the AtomicReference when this case runs, not when the
                // runnable was built, so whatever value is stored at that moment receives a new
                // Event wrapping the output.
                SurfaceOutput output = (SurfaceOutput) this.target;
                ((java.util.function.Consumer) ((AtomicReference) this.payload).get()).accept(new SurfaceOutput.Event(output));
                return;
            }
            case 4:
                ((TaskDispatcher) this.target).onSurfaceRequested((SurfaceRequest) this.payload);
                return;
            case 5: {
                // currentSession and pendingRelease are cleared only when the released request is
                // the very object that is still current (an identity comparison). A late release
                // for an older request therefore leaves a newer session in place. The release
                // listener fires in either case and is nulled afterwards, so it runs at most once.
                TextureViewController implementation = (TextureViewController) this.target;
                SurfaceRequest pending = implementation.currentSession;
                if (pending != null && pending == (SurfaceRequest) this.payload) {
                    implementation.currentSession = null;
                    implementation.pendingRelease = null;
                }
                TextureViewController.ReleaseListener listener = implementation.releaseListener;
                if (listener != null) {
                    listener.onRelease();
                    implementation.releaseListener = null;
                }
                return;
            }
            case 6: {
                // The command is sent only while AppState holds a ProgramTypeActivity. The
                // DispatchRunnable with code 14 is posted on the payload Handler after 500 ms
                // whether or not anything was sent.
                OperationMode mode = (OperationMode) this.target;
                // "CONF"
                byte[] command = {67, 79, 78, 70};
                ProgramTypeActivity activity = AppState.programTypeActivity;
                if (activity != null) {
                    activity.sendBytes(command);
                }
                DispatchRunnable next = new DispatchRunnable(mode, 14);
                ((Handler) this.payload).postDelayed(next, 500L);
                return;
            }
            case 7: {
                // Binds a deferred provider to its real provider exactly once. A second call finds
                // that delegate is no longer EMPTY and throws before any state changes.
                DeferredProvider provider = (DeferredProvider) this.target;
                ValueProvider value = (ValueProvider) this.payload;
                if (provider.delegate != DeferredProvider.EMPTY) {
                    throw new IllegalStateException("provide() can be called only once.");
                }
                ProviderHandler handler;
                // The handler is taken and cleared, and the delegate is set, under the provider's
                // monitor. The handler is then called outside that monitor, with the same value
                // that was stored.
                synchronized (provider) {
                    handler = provider.handler;
                    provider.handler = null;
                    provider.delegate = value;
                }
                handler.handle(value);
                return;
            }
            case 8: {
                // While set.values is still null, the provider is queued unresolved in
                // pendingProviders. Once values exists, the provider's get() runs at once and its
                // result is added. Both paths run under the set's monitor.
                LazyProviderSet set = (LazyProviderSet) this.target;
                ValueProvider value = (ValueProvider) this.payload;
                synchronized (set) {
                    if (set.values == null) {
                        set.pendingProviders.add(value);
                    } else {
                        set.values.add(value.get());
                    }
                }
                return;
            }
            case 9: {
                // Builds a frame from four fixed bytes, a checksum slot and two trailing bytes,
                // sends it through the registered ProgramTypeActivity if one exists, and then
                // posts a code 15 follow-up for the activity after 500 ms.
                AiModeFirstActivity activity = (AiModeFirstActivity) this.target;
                ArrayList<Byte> frame = new ArrayList<>();
                frame.add(Byte.valueOf((byte) 65));
                frame.add(Byte.valueOf((byte) 73));
                frame.add(Byte.valueOf((byte) 2));
                frame.add(Byte.valueOf((byte) 63));
                // The array size argument is UiHelper.appendByte((byte) 0, frame), and it is
                // evaluated before toArray copies the list. checksumIndex is read from
                // frame.size() after that call, so the list's last slot at that point is the one
                // that receives the checksum.
                byte[] bs = ByteArrayConverter.toPrimitive(
                        (Byte[]) frame.toArray(new Byte[UiHelper.appendByte((byte) 0, frame)]));
                int checksumIndex = frame.size() - 1;
                if (bs == null) {
                    throw new IllegalArgumentException("Invalid buffer or length");
                }
                // CRC-8 (polynomial 0x07) written into the last slot of the frame
                int checksum = 0;
                // Indexes 2 through bs.length - 2 are folded in, which skips the first two bytes
                // and the final slot. A single input byte of 1 shifts up to 0x80 after seven
                // rounds, and the eighth round XORs with 7, giving 0x07. The (byte) cast keeps the
                // register to eight bits.
                for (; checksumStart < bs.length - 1; checksumStart++) {
                    checksum ^= bs[checksumStart];
                    for (int bit = 0; bit < 8; bit++) {
                        checksum = (byte) ((checksum & 0x80) != 0 ? checksum << 1 ^ 7 : checksum << 1);
                    }
                }
                // The computed value replaces the slot value, and the two trailing bytes are
                // appended after it. The packet is then rebuilt from the whole list, so it
                // contains the checksum and both trailing bytes.
                frame.set(checksumIndex, (byte) checksum);
                frame.add(Byte.valueOf((byte) -1));
                frame.add(Byte.valueOf((byte) -7));
                byte[] packet = ByteArrayConverter.toPrimitive((Byte[]) frame.toArray(new Byte[frame.size()]));
                ProgramTypeActivity programActivity = AppState.programTypeActivity;
                if (programActivity != null) {
                    programActivity.sendBytes(packet);
                }
                // Posted whether or not a ProgramTypeActivity was present to receive the packet.
                DispatchRunnable next = new DispatchRunnable(activity, 15);
                ((Handler) this.payload).postDelayed(next, 500L);
                return;
            }
            case 10: {
                PcNewRemoteActivity activity = (PcNewRemoteActivity) this.target;
                // Like cases 15, 17, 21, 22, 24 through 27 and the default branch, this case only
                // hands the FlowProject and a host object to LocalSaveActivity.saveProject. The
                // cases differ only in how they reach that host from the target.
                LocalSaveActivity.saveProject((FlowProject) this.payload, activity);
                return;
            }
            case 11: {
                // Runs a blocking poll loop on whatever thread executes this runnable. Each pass
                // opens a new query and cursor for the download id in the payload. Progress is
                // posted to the UI thread, and a missing row ends the case at once.
                Activity activity = (Tffilesdownload) this.target;
                int downloading = 1;
                // Polls the download until its status is 8 (successful) or failed, or it is gone
                while (downloading != 0) {
                    DownloadManager.Query query = new DownloadManager.Query().setFilterById((Long) this.payload);
                    Cursor cursor = ((DownloadManager) activity.getSystemService("download")).query(query);
                    if (!cursor.moveToFirst()) {
                        cursor.close();
                        return;
                    }
                    // The division is done in double, so 512 of 2048 bytes gives 25 rather than
                    // the 0 that integer division would give. The final pass, which sees the
                    // finished or failed status, still posts its percentage before the loop stops.
                    int downloaded = cursor.getInt(cursor.getColumnIndex("bytes_so_far"));
                    int total = cursor.getInt(cursor.getColumnIndex("total_size"));
                    int status = cursor.getInt(cursor.getColumnIndex("status"));
                    if (status == 8 || status == DownloadManager.STATUS_FAILED) {
                        downloading = 0;
                    }
                    int percent = (int) ((double) downloaded / total * 100.0);
                    // percent is a fresh local on each pass, so every posted update carries the
                    // value from its own pass.
                    activity.runOnUiThread(() -> ((Tffilesdownload) activity).progressBar.setProgress(percent));
                    cursor.close();
                }
                return;
            }
            case 12: {
                // If the get() call returns, the surface's e method is called with the decremented
                // n value, the current m value and a fixed message. Any exception instead logs the
                // surface together with the stack trace string from the payload, and is rethrown.
                DeferrableSurface surface = (DeferrableSurface) this.target;
                String stackTrace = (String) this.payload;
                try {
                    surface.e.get();
                    surface.e(DeferrableSurface.n.decrementAndGet(), DeferrableSurface.m.get(), "Surface terminated");
                    return;
                } catch (Exception exception) {
                    V2_2.b("DeferrableSurface", "Unexpected surface termination for " + surface
                            + "\nStack Trace:\n" + stackTrace);
                    // The format arguments are read under the lock of surface.a. The thrown
                    // IllegalArgumentException keeps the original exception as its cause, so
                    // neither path of this case reaches the next case.
                    synchronized (surface.a) {
                        Object[] args = new Object[3];
                        Boolean closed = surface.c;
                        int useCount = surface.b;
                        args[0] = surface;
                        args[1] = closed;
                        args[2] = useCount;
                        String message = String.format(
                                "DeferrableSurface %s [closed: %b, use_count: %s] terminated with unexpected exception.",
                                args);
                        throw new IllegalArgumentException(message, exception);
                    }
                }
            }
            case 13:
                ((w_2) ((LiveDataForwarder) this.target).target).i((V_2) this.payload);
                return;
            case 14: {
                // Acts only when wrapper.x.get() is true. In the CLOSING, CLOSED, RELEASING and
                // RELEASED states it resets the observer, and in OPENING, OPEN and PENDING_OPEN it
                // starts the future chain once. Any other state changes nothing.
                V_2 wrapper = (V_2) this.target;
                if (wrapper.x.get()) {
                    W_2 result = (W_2) this.payload;
                    StreamStateObserver observer = (StreamStateObserver) wrapper.y;
                    androidx.camera.core.impl.w_2 state = (androidx.camera.core.impl.w_2) result.a;
                    if (state != androidx.camera.core.impl.w_2.CLOSING && state != androidx.camera.core.impl.w_2.CLOSED
                            && state != androidx.camera.core.impl.w_2.RELEASING
                            && state != androidx.camera.core.impl.w_2.RELEASED) {
                        if ((state == androidx.camera.core.impl.w_2.OPENING || state == androidx.camera.core.impl.w_2.OPEN
                                || state == androidx.camera.core.impl.w_2.PENDING_OPEN) && !observer.started) {
                            // The state is reset to IDLE before the chain starts, so listeners see
                            // IDLE while the new chain is pending.
                            observer.updateState(StreamState.IDLE);
                            ArrayList list = new ArrayList<>();
                            v_2 cameraInfo = (v_2) observer.cameraInfo;
                            // The chain has three stages: the future built from the
                            // SurfaceCallback, then ObserverStep 0, then ObserverStep 1, each
                            // stage on an executor from g3_2.a(). The list is shared by the
                            // SurfaceCallback and the final callback.
                            futures.CameraDeviceWrapper chain = com.google.android.gms.internal.mlkit_vision_common.J_2.a(
                                    new SurfaceCallback(observer, cameraInfo, list, 1));
                            ObserverStep step = new ObserverStep(observer, 0);
                            java.util.concurrent.Executor executor = g3_2.a();
                            ChainedFuture transformed = FutureUtils.chainFuture(chain, step, executor);
                            ObserverStep nextStep = new ObserverStep(observer, 1);
                            java.util.concurrent.Executor nextExecutor = g3_2.a();
                            ChainedFuture flow = FutureUtils.chainFuture(transformed, nextStep, nextExecutor);
                            // The last future is kept so that a later closing state can cancel the
                            // whole chain.
                            observer.flowFuture = flow;
                            FutureCallbackRunnable callback = new FutureCallbackRunnable(observer, flow, list);
                            java.util.concurrent.Executor callbackExecutor = g3_2.a();
                            flow.addListener(callback, callbackExecutor);
                            // started is set after flowFuture is stored. It blocks a second start
                            // while the chain exists, and it tells the close branch there is
                            // something to cancel.
                            observer.started = true;
                        }
                    } else {
                        observer.updateState(StreamState.IDLE);
                        if (observer.started) {
                            observer.started = false;
                            Future future = observer.flowFuture;
                            if (future != null) {
                                // cancel(false) does not interrupt a stage that is already
                                // running. Clearing flowFuture and started means a repeated close
                                // state only resets the state again.
                                future.cancel(false);
                                observer.flowFuture = null;
                            }
                        }
                    }
                }
                return;
            }
            case 15: {
                // Saves the payload project using the context returned by the fragment's q().
                Context context = ((AccessoriesFragment) this.target).q();
                LocalSaveActivity.saveProject((FlowProject) this.payload, context);
                return;
            }
            case 16: {
                // An empty AppState.listL1 unchecks the payload button. The fragment's action
                // button is re-enabled at full opacity either way. Once case ZING MP3 in
                // addComponentView has run, listL1 holds a placeholder or "Select" entry and is no
                // longer empty here.
                AccessoriesFragment fragment = (AccessoriesFragment) this.target;
                if (AppState.listL1.isEmpty()) {
                    ((CompoundButton) this.payload).setChecked(false);
                }
                fragment.actionButton.setEnabled(true);
                fragment.actionButton.setAlpha(1.0F);
                return;
            }
            case 17: {
                Context context = ((FlowchartClickListener) this.target).host.q();
                LocalSaveActivity.saveProject((FlowProject) this.payload, context);
                return;
            }
            case 18:
                // Builds the per-component view for a PortSettingsFragment target and a Connection
                // payload.
                addComponentView();
                return;
            case 19: {
                // actionPending is set before the command is sent, so it is already true while
                // sendCommand runs.
                ActionSendTask task = (ActionSendTask) this.target;
                AppState.actionPending = true;
                task.fragment.sendCommand((byte[]) this.payload);
                return;
            }
            case 20: {
                // Same as case 19, except that onActionSent is called after the command has been
                // sent.
                ActionClickListener2 listener = (ActionClickListener2) this.target;
                AppState.actionPending = true;
                CreateActionFragment fragment = listener.fragment;
                fragment.sendCommand((byte[]) this.payload);
                fragment.onActionSent();
                return;
            }
            case 21: {
                AICode activity = (AICode) this.target;
                LocalSaveActivity.saveProject((FlowProject) this.payload, activity);
                return;
            }
            case 22: {
                AIMode activity = (AIMode) this.target;
                LocalSaveActivity.saveProject((FlowProject) this.payload, activity);
                return;
            }
            case 23: {
                // The index must lie below the length of AppState.receivedBytes. frameCount first
                // takes the raw entry and is then corrected, so a raw 100 shows "100" and a raw
                // -56 shows "200" in nameLabel.
                DetectionActivity activity = (DetectionActivity) this.target;
                Integer index = (Integer) this.payload;
                // A negative index leaves frameCount and the text unchanged. Negative table
                // entries are shifted by 256, so -56 becomes 200 and -1 becomes 255.
                if (index.intValue() >= 0) {
                    int value = AppState.receivedBytes[index.intValue()];
                    activity.frameCount = value;
                    if (value < 0) {
                        value += 256;
                        activity.frameCount = value;
                    }
                    activity.nameLabel.setText(String.valueOf(activity.frameCount));
                }
                return;
            }
            case 24: {
                DetectionActivity activity = ((AppModeButtonClickListener) this.target).activity;
                LocalSaveActivity.saveProject((FlowProject) this.payload, activity);
                return;
            }
            case 25: {
                FaceEnterActivity activity = ((FaceEnterClickListener) this.target).activity;
                LocalSaveActivity.saveProject((FlowProject) this.payload, activity);
                return;
            }
            case 26: {
                SaveDetectedFace activity = ((SaveFaceClickListener) this.target).face;
                LocalSaveActivity.saveProject((FlowProject) this.payload, activity);
                return;
            }
            case 27: {
                ShowSavedNames activity = ((ShowNamesClickListener) this.target).names;
                LocalSaveActivity.saveProject((FlowProject) this.payload, activity);
                return;
            }
            case 28: {
                // Same as case 23, but for DetectionActivity2, and the result is shown in
                // titleText. An index of -1 leaves both the counter and the text untouched.
                DetectionActivity2 activity = (DetectionActivity2) this.target;
                Integer index = (Integer) this.payload;
                if (index.intValue() >= 0) {
                    int value = AppState.receivedBytes[index.intValue()];
                    activity.frameCount = value;
                    if (value < 0) {
                        value += 256;
                        activity.frameCount = value;
                    }
                    activity.titleText.setText(String.valueOf(activity.frameCount));
                }
                return;
            }
            default: {
                // Reached by every case number not listed above, and saves the project through the
                // handler's host.
                DetectionActivity2 activity = ((ButtonClickHandler) this.target).host;
                LocalSaveActivity.saveProject((FlowProject) this.payload, activity);
                return;
            }
        }
    }

    /**
     * Appends to fragment.logicLayout the view that matches the connection's component name. Some
     * names add nothing. ZING 16 SERVO, and some ZING MP3 paths, break out of the switch so the
     * port row at the end is added. A switch on a null String throws NullPointerException.
     */
    private void addComponentView() {
        final PortSettingsFragment fragment = (PortSettingsFragment) this.target;
        final Connection connection = (Connection) this.payload;
        String componentName = connection.getComponent().getComponentName();

        switch (componentName) {

            // ── RGB ───────────────────────────────────────────────────────────

            case "RGB":
                // The RGB panel is built from the connection's count and its rgb_bool flag.
                fragment.logicLayout.addView(
                        fragment.buildRgbPanel(connection, connection.getCount(), connection.getRgb_bool())
                );
                return;

            // ── Stepper Motor ─────────────────────────────────────────────────

            case "STEPPER MOTOR":
                // Only BC and BD ports get the stepper view.
                if (FlowUtils.hasPortType(connection, "BC")) {
                    fragment.logicLayout.addView(fragment.buildStepperView(connection));
                    return;
                }
                // Any other port type returns without adding a view.
                if (FlowUtils.hasPortType(connection, "BD")) {
                    fragment.logicLayout.addView(fragment.buildStepperView(connection));
                }
                return;

            // No view is added for this component on any path.
            case "RELAY 4 CH":
                if (FlowUtils.hasPortType(connection, "B")) {
                    return;
                }
                connection.getPortType().toString().equals("C");
                return;

            case "7 SEGMENT DISPLAY":
                if (AppState.flagA) {
                    // No view for the 7-segment display
                }
                return;

            case "SERVO MOTOR ROBOTIC ARM":
                // The robotic arm row is built from the connection's count.
                fragment.logicLayout.addView(fragment.createServoArmRow(connection, connection.getCount()));
                return;

            case "ESP": case "GSM":
                // Hidden — no view added
                return;

            case "DOT MATRIX":
                // Hidden — no view added
                return;

            // ── OLED ──────────────────────────────────────────────────────────

            case "OLED":
                // The count decides which fragment field keeps the new line view: 0 goes to
                // portLayout, 1 to motorLayout and 2 to sensorLayout. A count of 2 also appends a
                // view from buildPortView after it. Counts outside 0 to 2 add nothing.
                if (connection.getCount() == 0) {
                    fragment.portLayout = fragment.createLineView(connection, connection.getCount());
                    fragment.logicLayout.addView(fragment.portLayout);

                }
                if (connection.getCount() == 1) {
                    fragment.motorLayout = fragment.createLineView(connection, connection.getCount());
                    fragment.logicLayout.addView(fragment.motorLayout);

                }
                if (connection.getCount() == 2) {
                    fragment.sensorLayout = fragment.createLineView(connection, connection.getCount());
                    fragment.logicLayout.addView(fragment.sensorLayout);

                }
                if (connection.getCount() == 2) {
                    fragment.logicLayout.addView(fragment.buildPortView());
                }
                return;

            // ── Eyes (LEFT / RIGHT) ───────────────────────────────────────────

            case "LEFT EYE":
                // CRAWLEE, HUMANOID and ROBOKI boards get an RGB row built from the connection's
                // count. Every other board gets a plain port view.
                if (AppContext.getCurrentBoard().boardType == BoardType.QUAVOVEX_CRAWLEE
                        || AppContext.getCurrentBoard().boardType == BoardType.QUAVOVEX_HUMANOID) {
                    fragment.logicLayout.addView(fragment.createRgbRow(connection, connection.getCount()));
                } else if (AppContext.getCurrentBoard().boardType == BoardType.QUAVOVEX_ROBOKI) {
                    fragment.logicLayout.addView(fragment.createRgbRow(connection, connection.getCount()));
                } else {
                    fragment.logicLayout.addView(fragment.createPortView(connection));
                }
                return;

            case "RIGHT EYE":
                // On ACE boards a numeric firmwareVersion above 1000 selects the RGB row
                int acePort = 0;
                if (AppContext.getCurrentBoard().boardType == BoardType.QUAVOVEX_ACE) {
                    // firmwareVersion is parsed only on ACE boards; a non-numeric value throws
                    // NumberFormatException here.
                    acePort = Integer.parseInt(AppState.firmwareVersion);
                }
                // On an ACE board, firmwareVersion "1024" gives 1024, which is above 1000, so the
                // RGB row is added. "1000" falls through to the port view, because ACE matches
                // none of the later board checks.
                if (1000 < acePort &&
                        AppContext.getCurrentBoard().boardType == BoardType.QUAVOVEX_ACE) {
                    fragment.logicLayout.addView(fragment.createRgbRow(connection, connection.getCount()));
                } else if (AppContext.getCurrentBoard().boardType == BoardType.QUAVOVEX_CRAWLEE
                        || AppContext.getCurrentBoard().boardType == BoardType.QUAVOVEX_HUMANOID) {
                    fragment.logicLayout.addView(fragment.createRgbRow(connection, connection.getCount()));
                } else if (AppContext.getCurrentBoard().boardType == BoardType.QUAVOVEX_ROBOKI) {
                    fragment.logicLayout.addView(fragment.createRgbRow(connection, connection.getCount()));
                } else {
                    // Same as LEFT EYE for all other boards
                    fragment.logicLayout.addView(fragment.createPortView(connection));
                }
                return;

            // ── Zing / CrawlE composite projects ─────────────────────────────

            case "ZING 16 SERVO":
                // Gets the port row added after the switch
                break;

            case "ZING CUSTOM ACTION": {
                // Two toggles plus a spinner for selecting a saved project.
                View view = FlowUtils.inflateView(fragment, 2131558524, null);
                fragment.portSpinner = view.findViewById(2131362335);
                fragment.modeButtonX = view.findViewById(2131362076);
                fragment.yAxisToggle = view.findViewById(2131362106);

                // The second toggle is shown only on HUMANOID or CRAWL-E boards whose firmwareVersion starts with '2' or '3'.
                if (AppContext.getCurrentBoard().boardType != BoardType.QUAVOVEX_HUMANOID
                        && AppContext.getCurrentBoard().boardType != BoardType.QUAVOVEX_CRAWLEE) {
                    fragment.yAxisToggle.setVisibility(View.GONE);
                } else if (!AppState.firmwareVersion.isEmpty()) {
                    if (AppState.firmwareVersion.charAt(0) != '2' && AppState.firmwareVersion.charAt(0) != '3') {
                        fragment.yAxisToggle.setVisibility(View.GONE);
                    } else {
                        fragment.yAxisToggle.setVisibility(View.VISIBLE);
                    }
                }

                OutputBlock store = (OutputBlock) fragment.dataSource;
                new ArrayList<>();
                // savedProjects is shared and changed in place (PortSelectListener reads the
                // picked entry from it by position), so the placeholder or "Select" entry
                // stays for later calls. The contains check keeps "Select" from being inserted
                // twice.
                ArrayList<String> projectList = AppState.savedProjects;
                // When the list is empty, only the placeholder is added, with no "Select" entry.
                // Later calls then see a non-empty list and insert "Select" before the
                // placeholder.
                if (projectList.isEmpty()) {
                    projectList.add("NO SAVED PROJECTS");
                } else if (!projectList.contains("Select")) {
                    projectList.add(0, "Select");
                }
                ArrayAdapter<String> spinnerAdapter = new ArrayAdapter<>(
                        fragment.q(), 2131558871, projectList);
                spinnerAdapter.setDropDownViewResource(2131558871);
                fragment.portSpinner.setAdapter(spinnerAdapter);

                // Saved project name, without its leading flag character
                char[] savedChars = store.getTextValue(
                        fragment.componentMapper.indexOf(connection.getPortType()));
                // The first char is dropped, so a saved array of four chars yields the last three
                // as the name. An empty array yields null, which equals no list entry, so no
                // selection is made.
                String savedProjectName = savedChars.length != 0
                        ? new String(savedChars, 1, savedChars.length - 1)
                        : null;

                // State is restored before any listener is attached at the end of this case, so
                // these setChecked and setSelection calls do not trigger the new listeners.
                fragment.modeButtonX.setChecked(savedChars.length != 0);
                if (store.getPortValue(102) == 28) {
                    // Port 102 set to 28 checks both toggles and locks the spinner
                    fragment.modeButtonX.setChecked(true);
                    fragment.yAxisToggle.setChecked(true);
                    fragment.portSpinner.setEnabled(false);
                }
                // Every equal entry is selected in turn, so with duplicate names the last match is
                // the one that stays selected.
                for (int i = 0; i < projectList.size(); i++) {
                    if (Objects.equals(projectList.get(i), savedProjectName)) {
                        fragment.portSpinner.setSelection(i);
                    }
                }
                // This runs after the port 102 check. In that case modeButtonX is already checked,
                // so the spinner stays disabled through that branch rather than this one.
                if (!fragment.modeButtonX.isChecked()) {
                    fragment.portSpinner.setEnabled(false);
                    fragment.yAxisToggle.setEnabled(false);
                    fragment.yAxisToggle.setChecked(false);
                }

                // The first argument 0 and the trailing 3 passed to PortSelectListener are handed
                // over as they stand. All three listeners share the same store and connection.
                fragment.yAxisToggle.setOnCheckedChangeListener(
                        new CheckedChangeListener(0, connection, fragment, store, spinnerAdapter));
                fragment.modeButtonX.setOnCheckedChangeListener(
                        new SwitchCheckedListener( fragment, store, connection));
                fragment.portSpinner.setOnItemSelectedListener(
                        new PortSelectListener( fragment, store, connection, 3));
                fragment.logicLayout.addView(view);
                return;
            }

            case "ZING ACTION GROUP": {
                // CRAWL-E has its own action grid; other boards use the default grid with five custom slots.
                View crawleeView;
                if (AppContext.getCurrentBoard().boardType == BoardType.QUAVOVEX_CRAWLEE) {
                    crawleeView = FlowUtils.inflateView(fragment, 2131558433, null);
                    OutputBlock crawleeStore = (OutputBlock) fragment.dataSource;
                    int crawleePort = fragment.componentMapper.indexOf(connection.getPortType());
                    fragment.gyroToggle     = crawleeView.findViewById(2131362067);
                    fragment.lightToggle    = crawleeView.findViewById(2131362082);
                    fragment.colourToggle   = crawleeView.findViewById(2131362068);
                    fragment.modeButtonC    = crawleeView.findViewById(2131362097);
                    fragment.gestureToggle  = crawleeView.findViewById(2131362108);
                    fragment.lockToggle     = crawleeView.findViewById(2131362113);
                    fragment.micToggle      = crawleeView.findViewById(2131362114);
                    fragment.modeButtonW    = crawleeView.findViewById(2131362078);
                    fragment.modeButtonUU   = crawleeView.findViewById(2131362081);
                    fragment.modeButtonT    = crawleeView.findViewById(2131362083);
                    fragment.modeButtonQ    = crawleeView.findViewById(2131362066);
                    fragment.modeButtonS    = crawleeView.findViewById(2131362117);
                    fragment.modeButtonR    = crawleeView.findViewById(2131362070);
                    fragment.modeButtonV    = crawleeView.findViewById(2131362077);
                    // Build a lookup map so each toggle's port value is checked in one pass
                    Map<ToggleButton, Integer> actionTogglesMap = new HashMap<>();
                    actionTogglesMap.put(fragment.gyroToggle,    0);
                    actionTogglesMap.put(fragment.lightToggle,   1);
                    actionTogglesMap.put(fragment.colourToggle,  2);
                    actionTogglesMap.put(fragment.modeButtonC,   3);
                    actionTogglesMap.put(fragment.gestureToggle, 4);
                    actionTogglesMap.put(fragment.lockToggle,    5);
                    actionTogglesMap.put(fragment.micToggle,     6);
                    actionTogglesMap.put(fragment.modeButtonW,   7);
                    actionTogglesMap.put(fragment.modeButtonUU,  8);
                    actionTogglesMap.put(fragment.modeButtonT,   9);
                    actionTogglesMap.put(fragment.modeButtonQ,  10);
                    actionTogglesMap.put(fragment.modeButtonS,  11);
                    actionTogglesMap.put(fragment.modeButtonR,  12);
                    actionTogglesMap.put(fragment.modeButtonV,  13);
                    // HashMap order is unspecified, but each toggle depends only on its own index,
                    // so order does not matter. Toggles missing from the layout are null, collapse
                    // into one null key, and are skipped.
                    for (Map.Entry<ToggleButton, Integer> entry : actionTogglesMap.entrySet()) {
                        ToggleButton toggle = entry.getKey();
                        int actionIndex = entry.getValue();
                        if (toggle == null) continue;
                        // Only the toggle whose index equals the stored value is checked, and
                        // every other toggle is explicitly unchecked. A stored 3 checks
                        // modeButtonC alone.
                        toggle.setChecked(crawleeStore.getPortValue(crawleePort) == actionIndex);
                        fragment.setToggleListener(toggle, actionIndex, crawleeStore, connection);
                    }
                } else {
                    // Default action grid for all other board types
                    crawleeView = FlowUtils.inflateView(fragment, 2131558432, null);
                    fragment.gyroToggle   = crawleeView.findViewById(2131362067);
                    fragment.lightToggle  = crawleeView.findViewById(2131362082);
                    fragment.colourToggle = crawleeView.findViewById(2131362068);
                    fragment.modeButtonC  = crawleeView.findViewById(2131362097);
                    fragment.gestureToggle = crawleeView.findViewById(2131362108);
                    fragment.batteryToggle = crawleeView.findViewById(2131362120);
                    fragment.accelToggle  = crawleeView.findViewById(2131362118);
                    fragment.gripToggle   = crawleeView.findViewById(2131362119);
                    fragment.hornToggle   = crawleeView.findViewById(2131362071);
                    fragment.humanoidButtonI = crawleeView.findViewById(2131362098);
                    fragment.humanoidButtonJ = crawleeView.findViewById(2131362109);
                    fragment.humanoidButtonZ = crawleeView.findViewById(2131362085);
                    fragment.autoModeToggle  = crawleeView.findViewById(2131362086);
                    fragment.humanoidButtonK = crawleeView.findViewById(2131362065);
                    fragment.lockToggle   = crawleeView.findViewById(2131362115);
                    fragment.micToggle    = crawleeView.findViewById(2131362116);
                    // These lookups use the same ids as humanoidButtonZ and autoModeToggle, so
                    // they return those same views. They are then checked for values 19 and 20 and
                    // get listeners with those indexes.
                    ToggleButton y1Toggle = crawleeView.findViewById(2131362085);
                    ToggleButton y2Toggle = crawleeView.findViewById(2131362086);
                    fragment.humanoidButtonN = crawleeView.findViewById(2131362105);
                    fragment.humanoidButtonO = crawleeView.findViewById(2131362112);
                    fragment.humanoidButtonP = crawleeView.findViewById(2131362110);
                    fragment.modeButtonU1    = crawleeView.findViewById(2131363001);
                    fragment.ledToggle       = crawleeView.findViewById(2131363002);
                    fragment.counterToggle   = crawleeView.findViewById(2131363003);
                    fragment.flagToggle      = crawleeView.findViewById(2131363004);
                    fragment.modeButtonY1    = crawleeView.findViewById(2131363005);
                    LinearLayout slot1 = crawleeView.findViewById(2131362799);
                    LinearLayout slot2 = crawleeView.findViewById(2131362800);
                    LinearLayout slot3 = crawleeView.findViewById(2131362801);
                    LinearLayout slot4 = crawleeView.findViewById(2131362802);
                    LinearLayout slot5 = crawleeView.findViewById(2131362803);
                    // Populate custom slot labels from SharedPreferences when firmwareVersion starts with '0'
                    if (!AppState.firmwareVersion.isEmpty() && AppState.firmwareVersion.charAt(0) == '0') {
                        SharedPreferences customPrefs = fragment.l()
                                .getSharedPreferences("Saved_Zing_List", 0);
                        ArrayList<String> customSlotNames = new ArrayList<>();
                        // Slot names equal to "Free Slot" or empty are skipped, so the remaining
                        // names pack into the front. Example: item_1 "Wave", item_2 "Free Slot",
                        // item_3 "Bow" labels slot 1 "Wave" and slot 2 "Bow". Slots 3 to 5 keep
                        // the visibility they had when inflated.
                        for (int i = 1; i <= 5; i++) {
                            String savedName = customPrefs.getString("item_" + i, "");
                            if (!savedName.equals("Free Slot") && !savedName.isEmpty()) {
                                customSlotNames.add(savedName);
                            }
                        }
                        int filledSlots = customSlotNames.size();
                        // Parallel arrays: slot LinearLayouts and their corresponding toggle buttons
                        LinearLayout[] slotLayouts = {slot1, slot2, slot3, slot4, slot5};
                        ToggleButton[] slotToggles = {fragment.modeButtonU1, fragment.ledToggle,
                                fragment.counterToggle, fragment.flagToggle, fragment.modeButtonY1};
                        // filledSlots can be at most 5, because only five keys are read.
                        for (int i = 0; i < filledSlots && i < 5; i++) {
                            slotLayouts[i].setVisibility(View.VISIBLE);
                            slotToggles[i].setText(customSlotNames.get(i));
                            slotToggles[i].setTextOff(customSlotNames.get(i));
                            slotToggles[i].setTextOn(customSlotNames.get(i));
                        }
                    }
                    // Check the toggle that matches the stored port value
                    OutputBlock otherStore = (OutputBlock) fragment.dataSource;
                    // Each check calls getPortValue again. Toggles are only ever checked here,
                    // never unchecked, so all other toggles keep their inflated state.
                    if (FlowUtils.getPortValue(connection, fragment.componentMapper, otherStore) == 0)  fragment.gyroToggle.setChecked(true);
                    if (FlowUtils.getPortValue(connection, fragment.componentMapper, otherStore) == 1)  fragment.lightToggle.setChecked(true);
                    if (FlowUtils.getPortValue(connection, fragment.componentMapper, otherStore) == 2)  fragment.colourToggle.setChecked(true);
                    if (FlowUtils.getPortValue(connection, fragment.componentMapper, otherStore) == 3)  fragment.modeButtonC.setChecked(true);
                    if (FlowUtils.getPortValue(connection, fragment.componentMapper, otherStore) == 4)  fragment.gestureToggle.setChecked(true);
                    if (FlowUtils.getPortValue(connection, fragment.componentMapper, otherStore) == 5)  fragment.batteryToggle.setChecked(true);
                    if (FlowUtils.getPortValue(connection, fragment.componentMapper, otherStore) == 8)  fragment.accelToggle.setChecked(true);
                    if (FlowUtils.getPortValue(connection, fragment.componentMapper, otherStore) == 9)  fragment.gripToggle.setChecked(true);
                    if (FlowUtils.getPortValue(connection, fragment.componentMapper, otherStore) == 11) fragment.hornToggle.setChecked(true);
                    if (FlowUtils.getPortValue(connection, fragment.componentMapper, otherStore) == 12) fragment.humanoidButtonI.setChecked(true);
                    if (FlowUtils.getPortValue(connection, fragment.componentMapper, otherStore) == 13) fragment.humanoidButtonJ.setChecked(true);
                    if (FlowUtils.getPortValue(connection, fragment.componentMapper, otherStore) == 16) fragment.humanoidButtonK.setChecked(true);
                    if (FlowUtils.getPortValue(connection, fragment.componentMapper, otherStore) == 17) fragment.lockToggle.setChecked(true);
                    if (FlowUtils.getPortValue(connection, fragment.componentMapper, otherStore) == 18) fragment.micToggle.setChecked(true);
                    if (FlowUtils.getPortValue(connection, fragment.componentMapper, otherStore) == 19) y1Toggle.setChecked(true);
                    if (FlowUtils.getPortValue(connection, fragment.componentMapper, otherStore) == 20) y2Toggle.setChecked(true);
                    if (FlowUtils.getPortValue(connection, fragment.componentMapper, otherStore) == 21) fragment.humanoidButtonN.setChecked(true);
                    if (FlowUtils.getPortValue(connection, fragment.componentMapper, otherStore) == 22) fragment.humanoidButtonO.setChecked(true);
                    if (FlowUtils.getPortValue(connection, fragment.componentMapper, otherStore) == 23) fragment.humanoidButtonP.setChecked(true);
                    // Values 24–28 are custom slots 1–5; free slots are skipped when picking the toggle
                    if (!AppState.firmwareVersion.isEmpty() && AppState.firmwareVersion.charAt(0) == '0') {
                        int portVal = FlowUtils.getPortValue(connection, fragment.componentMapper, otherStore);
                        if (portVal >= 24 && portVal <= 28) {
                            int slotIndex = 0;
                            // With item_1 "Wave", item_2 "Free Slot" and item_3 "Bow" stored in
                            // fragment.settingsPrefs, a port value of 26 loops over i = 1 to 3 and
                            // counts 2. The second slot toggle, ledToggle, labeled "Bow" above, is
                            // checked.
                            for (int i = 1; i <= portVal - 23; i++) {
                                if (!fragment.settingsPrefs.getString("item_" + i, "").equals("Free Slot")) {
                                    slotIndex++;
                                }
                            }
                            ToggleButton[] slotToggles = {fragment.modeButtonU1, fragment.ledToggle,
                                    fragment.counterToggle, fragment.flagToggle, fragment.modeButtonY1};
                            // slotIndex stays 0 when every counted slot is "Free Slot", and then
                            // nothing is checked.
                            if (slotIndex > 0 && slotIndex <= 5) {
                                slotToggles[slotIndex - 1].setChecked(true);
                            }
                        }
                    }
                    // Listeners are attached after the checked states are restored. Each index
                    // equals the port value that checks the same toggle above.
                    fragment.setToggleListener(fragment.gyroToggle,     0, otherStore, connection);
                    fragment.setToggleListener(fragment.lightToggle,    1, otherStore, connection);
                    fragment.setToggleListener(fragment.colourToggle,   2, otherStore, connection);
                    fragment.setToggleListener(fragment.modeButtonC,    3, otherStore, connection);
                    fragment.setToggleListener(fragment.gestureToggle,  4, otherStore, connection);
                    fragment.setToggleListener(fragment.batteryToggle,  5, otherStore, connection);
                    fragment.setToggleListener(fragment.accelToggle,    8, otherStore, connection);
                    fragment.setToggleListener(fragment.gripToggle,     9, otherStore, connection);
                    fragment.setToggleListener(fragment.hornToggle,    11, otherStore, connection);
                    fragment.setToggleListener(fragment.humanoidButtonI, 12, otherStore, connection);
                    fragment.setToggleListener(fragment.humanoidButtonJ, 13, otherStore, connection);
                    fragment.setToggleListener(fragment.humanoidButtonK, 16, otherStore, connection);
                    fragment.setToggleListener(fragment.lockToggle,    17, otherStore, connection);
                    fragment.setToggleListener(fragment.micToggle,     18, otherStore, connection);
                    fragment.setToggleListener(y1Toggle,               19, otherStore, connection);
                    fragment.setToggleListener(y2Toggle,               20, otherStore, connection);
                    fragment.setToggleListener(fragment.humanoidButtonN, 21, otherStore, connection);
                    fragment.setToggleListener(fragment.humanoidButtonO, 22, otherStore, connection);
                    fragment.setToggleListener(fragment.humanoidButtonP, 23, otherStore, connection);
                    // Custom-slot toggles are only wired when firmwareVersion starts with '0'
                    if (!AppState.firmwareVersion.isEmpty() && AppState.firmwareVersion.charAt(0) == '0') {
                        ToggleButton u1 = fragment.modeButtonU1;
                        // Each of the five slot toggles gets a ToggleListener that receives the
                        // toggle itself, the shared store and connection, and 0 as its last
                        // argument.
                        u1.setOnCheckedChangeListener(new ToggleListener(fragment, u1, otherStore, connection, 0));
                        ToggleButton led = fragment.ledToggle;
                        led.setOnCheckedChangeListener(new ToggleListener(fragment, led, otherStore, connection, 0));
                        ToggleButton counter = fragment.counterToggle;
                        counter.setOnCheckedChangeListener(new ToggleListener(fragment, counter, otherStore, connection, 0));
                        ToggleButton flag = fragment.flagToggle;
                        flag.setOnCheckedChangeListener(new ToggleListener(fragment, flag, otherStore, connection, 0));
                        ToggleButton y1 = fragment.modeButtonY1;
                        y1.setOnCheckedChangeListener(new ToggleListener(fragment, y1, otherStore, connection, 0));
                    }
                }
                // Both the CRAWL-E grid and the default grid are appended through this single
                // call.
                fragment.logicLayout.addView(crawleeView);
                return;
            }

            case "ZING MP3": {
                if (!AppState.firmwareVersion.isEmpty()) {
                    // firmwareVersion first character '2' or '3' selects the MP3 spinner.
                    if (AppState.firmwareVersion.charAt(0) == '2' ||
                            AppState.firmwareVersion.charAt(0) == '3') {
                        ViewGroup parent = fragment.logicLayout;
                        // listL1 is shared and changed in place, so the placeholder or "Select"
                        // entry persists across calls, in the same way as savedProjects in ZING
                        // CUSTOM ACTION.
                        ArrayList<String> mp3List = AppState.listL1;
                        View mp3View = FlowUtils.inflateView(fragment, 2131558512, null);
                        OutputBlock mp3Store = (OutputBlock) fragment.dataSource;
                        // Strip the leading flag character to get the currently saved file name
                        char[] savedMp3Chars = mp3Store.getTextValue(
                                fragment.componentMapper.indexOf(connection.getPortType()));
                        String savedMp3 = savedMp3Chars.length != 0
                                ? new String(savedMp3Chars, 1, savedMp3Chars.length - 1)
                                : null;
                        Spinner mp3Spinner = mp3View.findViewById(2131362335);
                        ToggleButton mp3Toggle = mp3View.findViewById(2131362076);
                        // CrawlE has its own MP3 label; other boards share "ZING MP3"
                        if (AppContext.getCurrentBoard().boardType == BoardType.QUAVOVEX_CRAWLEE) {
                            mp3Toggle.setTextOn("CRAWL-E MP3");
                            mp3Toggle.setTextOff("CRAWL-E MP3");
                        } else {
                            mp3Toggle.setTextOn("ZING MP3");
                            mp3Toggle.setTextOff("ZING MP3");
                        }
                        if (mp3List.isEmpty()) {
                            mp3List.add("No MP3 files found.");
                        } else if (!mp3List.contains("Select")) {
                            mp3List.add(0, "Select");
                        }
                        ArrayAdapter<String> mp3Adapter = new ArrayAdapter<>(
                                fragment.q(), 2131558871, mp3List);
                        mp3Adapter.setDropDownViewResource(2131558871);
                        mp3Spinner.setAdapter(mp3Adapter);
                        // Restore toggle and spinner state from the saved file name
                        mp3Toggle.setChecked(savedMp3Chars.length != 0);
                        for (int i = 0; i < mp3List.size(); i++) {
                            if (Objects.equals(mp3List.get(i), savedMp3)) {
                                mp3Spinner.setSelection(i);
                            }
                        }
                        // The spinner is disabled when no file name is saved. The listeners are
                        // attached only after this, so restoring state does not call them.
                        if (!mp3Toggle.isChecked()) mp3Spinner.setEnabled(false);
                        mp3Toggle.setOnCheckedChangeListener(
                                new SpinnerToggleListener(fragment, mp3Spinner, mp3Adapter, mp3Store, connection, 0));
                        mp3Spinner.setOnItemSelectedListener(
                                new PortSpinnerListener( fragment, mp3List, mp3Store, connection, mp3Toggle));
                        parent.addView(mp3View);
                        return;
                    }
                    // A first character other than '2' or '3' adds a port view here and then,
                    // through the break, a port row as well. An empty firmwareVersion adds only the port
                    // row.
                    fragment.logicLayout.addView(fragment.createPortView(connection));
                }
                // Leaving the switch here adds the port row below.
                break;
            }

            // ── Default Fallback ──────────────────────────────────────────────

            default:
                // The flag checks below depend on hasComponentName, not on the switch value. A
                // connection that matches "ZING 16 SERVO" there gets no view.
                if (FlowUtils.hasComponentName(connection, "ZING 16 SERVO")) {
                    return;
                }
                // With flagQ2Upper set and both eye names matching, one port view is added here,
                // and the flagP2Upper check below can add a second before returning.
                if (AppState.flagQ2Upper && FlowUtils.hasComponentName(connection, "RIGHT EYE")) {
                    if (!FlowUtils.hasComponentName(connection, "LEFT EYE")) {
                        return;
                    }
                    fragment.logicLayout.addView(fragment.createPortView(connection));
                }
                // With flagP2Upper set and LEFT EYE matching, this returns after at most one port
                // view, so the fallback port view below is skipped.
                if (AppState.flagP2Upper && FlowUtils.hasComponentName(connection, "LEFT EYE")) {
                    if (FlowUtils.hasComponentName(connection, "RIGHT EYE")) {
                        fragment.logicLayout.addView(fragment.createPortView(connection));
                    }
                    return;
                }
                // Every other component name ends with exactly one port view.
                fragment.logicLayout.addView(fragment.createPortView(connection));
                return;
        }
        // Reached only through break: ZING 16 SERVO always, and ZING MP3 when firmwareVersion is empty or
        // does not start with '2' or '3'.
        fragment.logicLayout.addView(fragment.createPortRow(connection, connection.getCount()));
    }
}
