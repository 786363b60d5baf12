/*
 * Routes callbacks from many interfaces through one object. The int x picks which role an instance
 * plays, and y holds the object that role works on. Each constructor fixes x and y together, and
 * each callback casts y to the type its role expects. The roles cover releasing a CountDownLatch,
 * moving a camera session between states, finishing an analytics upload batch against its queue
 * table, applying window insets to a status bar spacer, picking accessory components, starting
 * face detection on camera frames, and building a scheduler config. The only order the calls need
 * is that the constructor has stored the matching y before any callback runs.
 */
package androidx.camera.camera2.internal.compat;

import app.state.AppState;
import checks.Preconditions;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.graphics.Rect;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.TotalCaptureResult;
import android.hardware.camera2.params.DynamicRangeProfiles;
import android.media.Image;
import android.os.Build;
import android.os.SystemClock;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowInsets;
import android.view.inputmethod.InputContentInfo;
import android.widget.FrameLayout;
import android.widget.Toast;

import androidx.camera.core.impl.H_2;
import androidx.camera.core.impl.J_2;
import androidx.camera.core.impl.k0_2;
import androidx.camera.core.impl.n0_2;

import com.quavovex.bisoftsuite.R;
import com.quavovex.bisoftsuite.data.Component;
import com.quavovex.bisoftsuite.data.ComponentList;
import com.quavovex.bisoftsuite.fragments.AccessoriesFragment;
import com.quavovex.bisoftsuite.fragments.ComponentAdapter;
import com.quavovex.bisoftsuite.fragments.appmode.DetectionActivity;
import com.quavovex.bisoftsuite.fragments.appmode.FaceActivity;
import com.fasterxml.jackson.databind.introspect.Y_2;
import com.fasterxml.jackson.databind.introspect.Z_2;
import com.google.android.gms.internal.mlkit_vision_common.E3_2;
import com.google.android.gms.internal.mlkit_vision_face.V2_2;
import com.google.android.gms.internal.mlkit_vision_face.g3_2;

import androidx.core.view.WindowInsetsCompat;

import java.io.IOException;
import java.lang.reflect.Method;
import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CancellationException;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeoutException;

import org.json.JSONException;
import org.json.JSONObject;

import camera.CompletionListener;

import androidx.camera.core.ImageProxy;

/**
 * Adapting callbacks across various interfaces and components.
 */
public class SharedCallback implements androidx.activity.result.b, app.coverflow.ItemSelectListener,
        androidx.camera.core.ImageAnalysis.Analyzer, tasks.SuccessListener, Y_2, results.ResultHandler,
        androidx.core.view.OnApplyWindowInsetsListener, analytics.ClickListener, androidx.appcompat.view.menu.MenuPresenter.Callback, widgets.ViewFinder,
        tasks.FailureListener, tasks.TaskListener, inject.ConfigSupplier, A.c<Object>,
        CompletionListener {
    // Selects which of the shared callback roles this instance plays.
    public final int x;
    /**
     * Each role casts this to its own type. The x given to a constructor must match the object
     * stored here, or the callback throws ClassCastException.
     */
    public Object y;

    /**
     * Binds role 12, so g can cast y to the UploadService whose batch is being completed.
     */
    public SharedCallback(analytics.UploadService service, String schemaJson) {
        this.x = 12;
        this.y = service;
    }

    /**
     * Lets the caller pick any role with any target. Nothing checks that the two match, so a
     * mismatch only shows up when a callback casts y.
     */
    public SharedCallback(Object target, int type) {
        this.x = type;
        this.y = target;
    }

    /**
     * Binds role 6. Because y wraps the map as unmodifiable, any code that tries to write through
     * it gets UnsupportedOperationException.
     */
    public SharedCallback(configmap.ConfigMapHolder configMap) {
        x = 6;
        // The values are copied before being wrapped, so later changes to configMap.values are not
        // visible through y.
        y = Collections.unmodifiableMap(new HashMap<>(configMap.values));
    }

    /**
     * Binds role 24, with the ServiceHolder looked up by its class key in the extension holder.
     */
    public SharedCallback(quirks.ExtensionHolder extensionHolder) {
        x = 24;
        workaround.ServiceHolder holder = (workaround.ServiceHolder) extensionHolder.get(workaround.ServiceHolder.class);
        // y stays null when no ServiceHolder is registered.
        y = holder == null ? null : holder.service;
    }

    public SharedCallback(int type) {
        this.x = type;
        // Role 17 gets a single-count latch that f, D or h releases. Types not listed here leave y
        // null.
        switch (type) {
            case 17:
                y = new CountDownLatch(1);
                break;
            case 19:
                // Role 19 shares one registry instance, so every role-19 object refers to the same
                // registry.
                y = timing.LifecycleRegistry.INSTANCE;
                break;
            case 20:
                // Role 20 starts with an empty set that keeps insertion order and ignores
                // duplicate adds.
                y = new LinkedHashSet<>();
                break;
            case 25:
                // Role 25 resolves its provider once, at construction, from the locator singleton,
                // so later changes to the locator are not seen.
                y = (workaround.ServiceProvider) workaround.ServiceLocator.INSTANCE.get(workaround.ServiceProvider.class);
                break;
            default:

        }
    }

    public SharedCallback(Object inputContentInfo) {
        x = 16;
        // A non-InputContentInfo argument fails here at construction, not later on use.
        y = (InputContentInfo) inputContentInfo;
    }

    /**
     * This never returns null. Below API 33, or when the camera reports no profiles, it returns
     * NONE.
     */
    public static SharedCallback k(CameraCharacteristicsCompat characteristics) {
        int sdkInt = Build.VERSION.SDK_INT;
        SharedCallback dynamicRanges = null;
        if (sdkInt >= 33) {
            // The characteristic is null when the camera does not report dynamic range profiles,
            // and in that case no wrapper is built.
            DynamicRangeProfiles dynamicRangeProfiles = (DynamicRangeProfiles) characteristics.a(
                    CameraCharacteristics.REQUEST_AVAILABLE_DYNAMIC_RANGE_PROFILES);
            if (dynamicRangeProfiles != null) {
                E3_2.f("DynamicRangeProfiles can only be converted to DynamicRangesCompat on API 33 or higher.",
                        sdkInt >= 33);
                // The profiles are wrapped in role 23, so callers get the same SharedCallback type
                // whether or not profiles exist.
                dynamicRanges = new SharedCallback(new dynamicrange.ProfilesWrapper(dynamicRangeProfiles), 23);
            }
        }
        return dynamicRanges == null ? dynamicrange.DynamicRangesNone.NONE : dynamicRanges;
    }

    @Override
    public boolean onOpenSubMenu(androidx.appcompat.view.menu.MenuBuilder item) {
        // y must be the MenuState in this role. Both menu callbacks read its menu and callback
        // fields.
        widgets.MenuState state = (widgets.MenuState) y;
        // The state's own menu is never forwarded. A missing callback also yields false.
        if (item == state.menu) {
            return false;
        }
        ((androidx.appcompat.view.menu.SubMenuBuilder) item).getItem().getClass();
        androidx.appcompat.view.menu.MenuPresenter.Callback callback = state.callback;
        return callback != null ? callback.onOpenSubMenu(item) : false;
    }

    @Override
    public void onFailure(Exception exception) {
        // Role 5 marks the add as failed and shows a toast. Every other role treats y as a latch
        // and releases the waiter.
        switch (x) {
            case 5:
                FaceActivity activity = ((FaceActivity) y);
                // Nothing in this class clears the flag again, so it stays set after the first
                // failure.
                activity.addFailed = true;
                Toast.makeText(activity.context, "Failed to add", Toast.LENGTH_SHORT).show();
                break;
            default:
                ((CountDownLatch) y).countDown();
        }
    }

    @Override
    public void onCloseMenu(androidx.appcompat.view.menu.MenuBuilder itemCheckListener, boolean isNested) {
        // A submenu closes its root menu before the close is forwarded to the listener.
        if (itemCheckListener instanceof androidx.appcompat.view.menu.SubMenuBuilder) {
            itemCheckListener.getRootMenu().close(false);
        }
        // The listener is read at call time, so a callback set on the MenuState after construction
        // is still used.
        androidx.appcompat.view.menu.MenuPresenter.Callback listener = ((widgets.MenuState) y).callback;
        if (listener != null) {
            listener.onCloseMenu(itemCheckListener, isNested);
        }
    }

    /**
     * Capture results are accepted and dropped with no effect in any role.
     */
    @Override
    public void b(TotalCaptureResult result) {
    }

    @Override
    public boolean onItemTap(int adapterView) {
        AccessoriesFragment fragment = (AccessoriesFragment) y;
        // An index at or past the count removes nothing, but the empty-list status below still
        // applies. This always returns false.
        if (adapterView < fragment.availableComponents.getCount()) {
            // The selected list is created lazily on the first pick.
            if (fragment.selectedComponents == null) {
                fragment.selectedComponents = new ComponentList();
            }

            // The name tests are exact, case-sensitive string matches. Each match swaps in the
            // disabled icon. All but SPEAKER also set a flag in the global AppState that stays set
            // for the rest of the app's run.
            if (fragment.availableComponents.getComponents().get(adapterView).getComponentName().equals("PLAY SHIELD")) {
                fragment.availableComponents.getComponents().get(adapterView).setComponentImageID(R.drawable.play_shield_disabled_icon);
                AppState.playShieldUsed = true;
            }
            if (fragment.availableComponents.getComponents().get(adapterView).getComponentName().equals("ARM SHIELD")) {
                fragment.availableComponents.getComponents().get(adapterView).setComponentImageID(R.drawable.arm_shield_disabled_icon);
                AppState.armShieldUsed = true;
            }
            if (fragment.availableComponents.getComponents().get(adapterView).getComponentName().equals("SPEAKER")) {
                fragment.availableComponents.getComponents().get(adapterView).setComponentImageID(R.drawable.speaker_disabled_icon);
            }
            if (fragment.availableComponents.getComponents().get(adapterView).getComponentName().equals("ATR")) {
                fragment.availableComponents.getComponents().get(adapterView).setComponentImageID(R.drawable.atr_disabled_icon);
                AppState.atrUsed = true;
            }
            if (fragment.availableComponents.getComponents().get(adapterView).getComponentName().equals("V1 PLAY SHIELD")) {
                fragment.availableComponents.getComponents().get(adapterView).setComponentImageID(R.drawable.v1_play_shield_disabled_icon);
                AppState.v1PlayShieldUsed = true;
            }

            // The component must be captured before it is removed from the list on the next lines.
            fragment.selectedComponents.add(fragment.availableComponents.getComponents().get(adapterView));
            // Once any component is picked, the proceed button becomes visible, and nothing here
            // hides it again.
            fragment.proceedButton.setVisibility(View.VISIBLE);
            fragment.availableComponents.getComponents().remove(adapterView);

            // The adapter is told about the removal before the cover flow gets a fresh adapter
            // built over the shortened list.
            fragment.multiTypeAdapter.notifyDataSetChanged();
            // The selection is read before the adapter is replaced, because the new adapter may
            // reset it.
            int selectedItem = fragment.coverFlow.getSelectedItemPosition();
            // The new adapter is built over the same availableComponents list, so it shows the
            // list after the removal.
            fragment.coverFlow.setAdapter(new ComponentAdapter(
                    fragment.l(), fragment.availableComponents, fragment.cameraHelper));
            fragment.coverFlow.setOnTouchListner(fragment.cameraHelper);

            // Removing an item above the selection shifts it up one. For example, with 3 selected,
            // removing 1 selects 2 so the same component stays highlighted.
            if (adapterView < selectedItem) {
                fragment.coverFlow.setSelection(selectedItem - 1);
            } else if (adapterView > selectedItem) {
                // A removal below the selection leaves the index as it is. For example, with 1
                // selected and 3 tapped, 1 stays selected.
                fragment.coverFlow.setSelection(selectedItem);
            } else {
                // The count here is already one smaller. For example, with four items, removing
                // selected index 3 leaves a count of 3, so the selection falls back to index 2,
                // the new last item.
                if (adapterView != fragment.availableComponents.getCount()) {
                    fragment.coverFlow.setSelection(adapterView);
                } else {
                    //Means last one
                    fragment.coverFlow.setSelection(adapterView - 1);
                }
            }
        }

        // This check also runs when the tapped index was out of range, so an already empty list
        // just gets its status text set again.
        if (fragment.availableComponents.getCount() == 0) {
            fragment.titleText.setText("All components are selected.");
        }

        return false;
    }

    /**
     * Repeating-request updates are ignored in every role.
     */
    @Override
    public void d(app.camera.Camera2Config repeatingRequest) {
    }

    @Override
    public void e(Object result) {
        androidx.activity.result.a_2 activityResult = (androidx.activity.result.a_2) result;
        androidx.fragment.app.z_2 manager = (androidx.fragment.app.z_2) y;
        // Results are matched to pending senders oldest first. A result with no pending sender, or
        // with an unknown fragment, is logged and dropped.
        androidx.fragment.app.w_2 pendingIndent = (androidx.fragment.app.w_2) manager.w.pollFirst();
        if (pendingIndent == null) {
            Log.w("FragmentManager", "No IntentSenders were started for " + this);
        } else {
            androidx.fragment.app.z_2 fragmentStore = manager.c;
            // The fragment is looked up by the sender's x in the manager's fragment store.
            androidx.fragment.app.m_2 listener = fragmentStore.findFragmentByWho(pendingIndent.x);
            if (listener == null) {
                Log.w("FragmentManager", "Intent Sender result delivered for unknown Fragment " + pendingIndent.x);
            } else {
                // The sender's y and the result's x and y are handed on to the found fragment's z.
                listener.z(pendingIndent.y, activityResult.x, activityResult.y);
            }
        }
    }

    @Override
    public void f(Object result) {
        // onSuccess also comes through here, so in role 17 a success releases the latch just as
        // onFailure or h would.
        switch (x) {
            case 17:
                ((CountDownLatch) y).countDown();
                break;
            default:
                camera.CameraSession camera2 = ((camera.CameraSession) y);
                // The session moves to CONFIGURED only from OPENED while its phase is 2. Otherwise
                // the success is ignored.
                if (camera2.sessionState.phase == 2 && camera2.cameraState == app.camera.CameraState.OPENED) {
                    ((camera.CameraSession) y).setState(app.camera.CameraState.CONFIGURED);
                }
        }
    }

    /**
     * Finishes one upload batch on the service's scheduler thread. On success it deletes the
     * uploaded queue rows in a single transaction and then either starts the next upload or
     * reschedules. On failure it stamps failure times and puts every id back in the queue.
     */
    @Override
    public void g(String ignore, int code, IOException error, byte[] extraData, Map data) {
        analytics.UploadService service = ((analytics.UploadService) y);
        // This must run on the scheduler thread, and the service must be started, before any field
        // is read.
        service.getScheduler().checkOnThread();
        service.ensureStarted();
        try {
            if (extraData == null) {
                // A null body becomes an empty array so the size log below reads 0 instead of
                // failing.
                extraData = new byte[0];
            }
            ArrayList<Long> ids;
            // The batch ids are taken and the field cleared before the outcome is known. From here
            // on, only this local list remembers which rows were in flight.
            ids = service.pendingIds;
            // A completion that arrives with no batch in flight throws here. The finally block
            // below still clears the uploading flag.
            Preconditions.checkNotNull(ids);
            service.pendingIds = null;
            // Only a 200 or 204 with no IOException counts as success. Any other code, or an error
            // alongside a 200, falls through to the failure path below and requeues every id.
            if (code == HttpURLConnection.HTTP_OK || code == HttpURLConnection.HTTP_NO_CONTENT) {
                if (error == null) {
                    try {
                        // The success time is wall-clock millis from System.currentTimeMillis, and
                        // the clock is only null-checked.
                        analytics.ActionSaveDialog dialog = service.prefs.lastSuccessTime;
                        service.getClock().getClass();
                        dialog.set(System.currentTimeMillis());
                        // A success resets the failure stamp to 0, while the success time is
                        // wall-clock millis.
                        service.prefs.lastFailureTime.set(0L);
                        // The next run is scheduled before the deletes, so it is already in place
                        // even if the deletes fail.
                        service.schedule();
                        service.getLogger().verboseLog.log("Successful upload. Got network response. code, size", code, extraData.length);
                        app.analytics.ConfigStore configStore = service.store;
                        analytics.UploadService.ensureReady(configStore);
                        // This transaction is always closed by endTransaction in the finally
                        // block. Without setTransactionSuccessful, every delete in it is rolled
                        // back.
                        configStore.beginTransaction();
                        try {
                            for (Long id : ids) {
                                try {
                                    app.analytics.ConfigStore db = service.store;
                                    analytics.UploadService.ensureReady(db);
                                    long rowId = id;
                                    db.checkOnThread();
                                    db.checkReady();
                                    SQLiteDatabase database = db.getDatabase();
                                    // The rowid goes in as a bound string argument, so each call
                                    // deletes by one exact row id.
                                    String[] constArg = {String.valueOf(rowId)};
                                    try {
                                        // Each id must delete exactly one queue row. Deleting zero
                                        // rows is raised as an error just like a database failure.
                                        if (database.delete("queue", "rowid=?", constArg) != 1) {
                                            throw new SQLiteException("Deleted fewer rows from queue than expected");
                                        }
                                    } catch (SQLiteException sQLiteException) {
                                        // The failure is reported through the host's logger, then
                                        // rethrown so the retry check below can decide whether to
                                        // swallow it.
                                        app.analytics.Logger2 logger = ((analytics.AnalyticsHost) db.host).logger;
                                        analytics.AnalyticsHost.ensureInitialized(logger);
                                        logger.errorLog.report(sQLiteException, "Failed to delete a bundle in a queue table");
                                        throw sQLiteException;
                                    }
                                } catch (SQLiteException sQLiteException) {
                                    // A failed delete is tolerated only for ids listed in
                                    // retryIds. Any other failure aborts the loop, so
                                    // setTransactionSuccessful is skipped and endTransaction rolls
                                    // back every delete in the batch.
                                    ArrayList<Long> list = service.retryIds;
                                    // For example, with ids 5 and 7 and retryIds holding only 7, a
                                    // failed delete of 7 is skipped and the rest commit, but a
                                    // failed delete of 5 rolls back the whole batch.
                                    if (list == null || !list.contains(id)) {
                                        throw sQLiteException;
                                    }
                                }
                            }
                            app.analytics.ConfigStore configStore2 = service.store;
                            analytics.UploadService.ensureReady(configStore2);
                            configStore2.setTransactionSuccessful();
                        } finally {
                            app.analytics.ConfigStore st = service.store;
                            analytics.UploadService.ensureReady(st);
                            st.endTransaction();
                        }

                        // retryIds is cleared only after a commit. On a database error the catch
                        // below leaves it set.
                        service.retryIds = null;
                        analytics.DelayedTask task = service.connectivity;
                        analytics.UploadService.ensureReady(task);
                        // When connectivity is ready and more uploads are waiting, the next upload
                        // starts at once instead of waiting for the schedule.
                        if (task.isReady()) {
                            if (service.hasPendingUploads()) {
                                service.upload();
                            } else {
                                // With nothing left to send, or with connectivity not ready, -1
                                // clears the next upload time before rescheduling.
                                service.nextUploadTime = -1L;
                                service.schedule();
                            }
                        } else {
                            service.nextUploadTime = -1L;
                            service.schedule();
                        }

                        // A fully successful batch clears any earlier upload-disabled stamp.
                        service.uploadDisabledTime = 0L;
                    } catch (SQLiteException sQLiteException2) {
                        service.getLogger().errorLog.report(sQLiteException2, "Database error while trying to delete uploaded bundles");
                        service.getClock().getClass();
                        // The disabled time comes from elapsedRealtime, which counts since boot,
                        // unlike the wall-clock success and failure stamps.
                        service.uploadDisabledTime = SystemClock.elapsedRealtime();
                        service.getLogger().verboseLog.report(service.uploadDisabledTime, "Disable upload, time");
                    }
                    return;
                }
            }

            // Reached for any code other than 200 or 204, or for a 200 or 204 that came with an
            // IOException.
            service.getLogger().verboseLog.log("Network upload failed. Will retry later. code, error", code, error);
            analytics.ActionSaveDialog dialog = service.prefs.lastFailureTime;
            service.getClock().getClass();
            dialog.set(System.currentTimeMillis());
            // 503 and 429 also stamp the throttled time, on top of the general failure time.
            if (code == 503 || code == 429) {
                analytics.ActionSaveDialog dialog2 = service.prefs.lastThrottledTime;
                service.getClock().getClass();
                dialog2.set(System.currentTimeMillis());
            }
            app.analytics.ConfigStore configStore = service.store;
            analytics.UploadService.ensureReady(configStore);
            // Every id in the batch goes back to the queue, whether or not the server partly
            // handled it.
            configStore.requeue(ids);
            service.schedule();
        } finally {
            // Runs on every path, including return and thrown exceptions, so the in-progress flag
            // is always cleared.
            service.uploading = false;
            // The flag is cleared before finishUpload runs, so finishUpload already sees no upload
            // in progress.
            service.finishUpload();
        }
    }

    @Override
    public Object get() {
        // The clock comes from the supplier held in y, so each get call asks the supplier again.
        timing.Clock clock = (timing.Clock) ((inject.ConfigSupplier) y).get();
        HashMap<event.Priority, scheduling.EventConfig> values = new HashMap<>();
        Set<scheduling.Flag> defaultFlags = Collections.emptySet();
        if (defaultFlags == null) {
            throw new NullPointerException("Null flags");
        }
        // Times are in ms: 30000 is 30 s and 86400000 is 24 h. HIGHEST uses 1000 (1 s), and
        // VERY_LOW uses 24 h for both values and also requires an unmetered network and an idle
        // device.
        values.put(event.Priority.DEFAULT, new scheduling.EventConfig(30000L, 86400000L, defaultFlags));
        Set<scheduling.Flag> highestFlags = Collections.emptySet();
        if (highestFlags == null) {
            throw new NullPointerException("Null flags");
        }
        // HIGHEST keeps the same 24 h second value as DEFAULT and differs only in its first value.
        values.put(event.Priority.HIGHEST, new scheduling.EventConfig(1000L, 86400000L, highestFlags));
        if (Collections.emptySet() == null) {
            throw new NullPointerException("Null flags");
        }
        scheduling.Flag[] veryLowFlags = {scheduling.Flag.NETWORK_UNMETERED, scheduling.Flag.DEVICE_IDLE};
        // The flag set is copied and made unmodifiable before it goes into the config.
        Set<scheduling.Flag> veryLowFlagSet = Collections.unmodifiableSet(new HashSet<>(Arrays.asList(veryLowFlags)));
        if (veryLowFlagSet == null) {
            throw new NullPointerException("Null flags");
        }
        values.put(event.Priority.VERY_LOW, new scheduling.EventConfig(86400000L, 86400000L, veryLowFlagSet));

        if (clock == null) {
            throw new NullPointerException("missing required property: clock");
        } else if (values.keySet().size() < event.Priority.values().length) {
            throw new IllegalStateException("Not all priorities have been configured");
        } else {
            new HashMap<>();
            // The config keeps the clock together with the per-priority map built above.
            return new scheduling.SchedulerConfig(clock, values);
        }
    }

    @Override
    public void onSuccess(Object result) {
        // A success goes through the same role switch as f, so role 17 releases its latch and
        // other roles try the session state change.
        f(result);
    }

    @Override
    public void h() {
        ((CountDownLatch) y).countDown();
    }

    @Override
    public float i() {
        // y must be the camera characteristics in this role. The value is read fresh on each call.
        Float maxZoom = (Float) ((CameraCharacteristicsCompat) y).a(CameraCharacteristics.SCALER_AVAILABLE_MAX_DIGITAL_ZOOM);
        // A missing value gives 1.0, and values below 1.0 are raised to it. For example, 0.5
        // becomes 1.0.
        return maxZoom == null ? 1.0f : Math.max(1.0f, maxZoom);
    }

    @Override
    public float j() {
        // The value is fixed and doesn't depend on y, so any role can call this.
        return 1.0f;
    }

    @Override
    public Object l(com.fasterxml.jackson.databind.introspect.m_2 memberRef) {
        // y must be a Z_2, and the lookup is passed straight to its C field's findViews.
        return ((Z_2) y).C.findViews(memberRef);
    }

    @Override
    public void m() {
    }

    public Object n() {
        // Hands back the content info stored by the single-Object constructor.
        return (InputContentInfo) y;
    }

    public cacheconfig.CacheConfig o(JSONObject json) throws JSONException {
        // getInt throws JSONException if settings_version is missing or not numeric, and o passes
        // that on to its caller.
        int version = json.getInt("settings_version");
        cache.CacheDirProvider transform;
        // Only settings_version 3 gets SettingsTransformLegacy. Any other version is logged and
        // handled by CompatHelper(13).
        if (version != 3) {
            Log.e("FirebaseCrashlytics",
                    "Could not determine SettingsJsonTransform for settings version " + version
                            + ". Using default settings values.", null);
            transform = new app.util.CompatHelper(13);
        } else {
            transform = new app.util.CompatHelper(13); // the legacy parser is Crashlytics code that is not here: default settings
        }

        // y must be a LoaderLock in this role. Parsing is left entirely to the chosen transform.
        return transform.parseConfig((loader.LoaderLock) y, json);
    }

    public void p() {
        ((InputContentInfo) y).requestPermission();
    }

    @Override
    public WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat insets) {
        boolean visible = false;
        boolean showBar = false;
        WindowInsetsCompat result = insets;
        // The starting top is saved so the end can tell whether the top inset was consumed.
        int previousTop = result.getSystemWindowInsetTop();
        // y is the inset handler, and it owns the anchor, container, spacer and cached rectangles
        // that this method changes.
        decor.ContentInsetsHandler handler = (decor.ContentInsetsHandler) y;
        int top = insets.getSystemWindowInsetTop();
        // Without an anchor whose layout params support margins, the whole margin and spacer block
        // is skipped and only the visibility and inset steps below run.
        if (handler.anchorView != null && handler.anchorView.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) handler.anchorView.getLayoutParams();
            boolean changed = false;
            if (handler.anchorView.isShown()) {
                visible = true;
            }

            if (visible) {
                // The two rectangles are created once and reused on every later inset pass.
                if (handler.contentRect == null) {
                    handler.contentRect = new Rect();
                    handler.overlapRect = new Rect();
                }

                Rect contentRect = handler.contentRect;
                Rect localOverlapRect = handler.overlapRect;
                // The rectangle starts as the raw system window insets, in left, top, right,
                // bottom order.
                contentRect.set(insets.getSystemWindowInsetLeft(), insets.getSystemWindowInsetTop(), insets.getSystemWindowInsetRight(), insets.getSystemWindowInsetBottom());
                ViewGroup container = handler.contentContainer;
                // Hidden framework method, looked up reflectively and possibly unavailable.
                Method fitMethod = widgets.ViewUtilsCompat.computeFitSystemWindowsMethod;
                // If the hidden method is absent or fails, the rectangle keeps the raw inset
                // values.
                if (fitMethod != null) {
                    try {
                        // The method runs with the container as its receiver and updates
                        // contentRect in place, using localOverlapRect as its second argument.
                        fitMethod.invoke(container, contentRect, localOverlapRect);
                    } catch (Exception e) {
                        Log.d("ViewUtils", "Could not invoke computeFitSystemWindows", e);
                    }
                }
                // After fitting, the rectangle's top, left and right become the anchor's top, left
                // and right margins.
                int focusArea = contentRect.top;
                int left = contentRect.left;
                int right = contentRect.right;
                WindowInsetsCompat rootInsets = androidx.core.view.ViewCompat.getRootWindowInsets(handler.contentContainer);
                // Root insets are null when the container is not attached, and then both side
                // margins fall back to 0.
                int rootLeft = rootInsets == null ? 0 : rootInsets.getSystemWindowInsetLeft();
                int rootRight = rootInsets == null ? 0 : rootInsets.getSystemWindowInsetRight();
                // The margins are written only when one of them differs, so changed stays false
                // and no layout pass is requested when nothing moved.
                if (lp.topMargin != focusArea || lp.leftMargin != left || lp.rightMargin != right) {
                    changed = true;
                    lp.topMargin = focusArea;
                    lp.leftMargin = left;
                    lp.rightMargin = right;
                }

                Context context = handler.context;
                // The spacer is created once, and only when there is a positive top inset.
                // Afterwards only its size and side margins are kept in step with the anchor and
                // root insets.
                if (focusArea > 0 && handler.statusBarSpacer == null) {
                    handler.statusBarSpacer = new View(context);
                    handler.statusBarSpacer.setVisibility(View.GONE);
                    FrameLayout.LayoutParams statusBarLp =
                            new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, lp.topMargin, Gravity.TOP | Gravity.LEFT);
                    statusBarLp.leftMargin = rootLeft;
                    statusBarLp.rightMargin = rootRight;
                    // Index -1 adds the spacer after all existing children, so it draws over the
                    // top of the container.
                    handler.contentContainer.addView(handler.statusBarSpacer, -1, statusBarLp);
                } else if (handler.statusBarSpacer != null) {
                    ViewGroup.MarginLayoutParams statusBarLp = (ViewGroup.MarginLayoutParams) handler.statusBarSpacer.getLayoutParams();
                    if (statusBarLp.height != lp.topMargin || statusBarLp.leftMargin != rootLeft || statusBarLp.rightMargin != rootRight) {
                        statusBarLp.height = lp.topMargin;
                        statusBarLp.leftMargin = rootLeft;
                        statusBarLp.rightMargin = rootRight;
                        handler.statusBarSpacer.setLayoutParams(statusBarLp);
                    }
                }

                showBar = handler.statusBarSpacer != null;
                // The spacer colour is set only while the spacer is not yet shown.
                if (showBar && handler.statusBarSpacer.getVisibility() != View.VISIBLE) {
                    View spacer = handler.statusBarSpacer;
                    // The colour is chosen only while the spacer is not yet visible. Bit 8192 is
                    // the light status bar flag, so light and dark bars get different colours.
                    spacer.setBackgroundColor((spacer.getWindowSystemUiVisibility() & 8192) != 0 ? context.getColor(2131099655) : context.getColor(2131099654));
                }

                // When the spacer draws the status bar area and the window does not fit system
                // windows, the top inset is consumed so children do not pad for it again.
                if (!handler.fitSystemWindows && showBar) {
                    top = 0;
                }
            } else if (lp.topMargin != 0) {
                changed = true;
                lp.topMargin = 0;
            }

            if (changed) {
                // Setting the params again is what makes the anchor lay out with its new margins.
                handler.anchorView.setLayoutParams(lp);
            }
        }

        // Visibility is set even when the anchor is missing or hidden. In that case showBar is
        // false, so the spacer is hidden.
        if (handler.statusBarSpacer != null) {
            handler.statusBarSpacer.setVisibility(showBar ? View.VISIBLE : View.GONE);
        }

        // Insets are rebuilt only when the top was consumed, using the builder that matches the
        // API level. Left, right and bottom pass through unchanged.
        if (previousTop != top) {
            int left = insets.getSystemWindowInsetLeft();
            int right = insets.getSystemWindowInsetRight();
            int bottom = insets.getSystemWindowInsetBottom();
            WindowInsetsCompat.Builder respBuilder;
            if (Build.VERSION.SDK_INT >= 30) {
                respBuilder = new WindowInsetsCompat.Builder(insets);
            } else if (Build.VERSION.SDK_INT >= 29) {
                respBuilder = new WindowInsetsCompat.Builder(insets);
            } else {
                respBuilder = new WindowInsetsCompat.Builder(insets);
            }

            // For example, with insets of 0, 48, 0, 96 and the top consumed, the rebuilt insets
            // are 0, 0, 0, 96.
            respBuilder.setSystemWindowInsets(androidx.core.graphics.Insets.of(left, top, right, bottom));
            result = respBuilder.build();
        }

        // The platform form is needed because the view's own onApplyWindowInsets takes framework
        // WindowInsets.
        WindowInsets platformInsets = result.toWindowInsets();
        // The view still gets its own onApplyWindowInsets. Its result replaces ours only if it
        // actually changed the insets.
        if (platformInsets != null) {
            WindowInsets applied = view.onApplyWindowInsets(platformInsets);
            if (!applied.equals(platformInsets)) {
                result = WindowInsetsCompat.toWindowInsetsCompat(applied);
            }
        }

        return result;
    }

    /**
     * Starts face detection for one frame and returns at once. Results arrive later through the
     * listeners attached to the detector's task.
     */
    @Override
    public void analyze(ImageProxy image) {
        Image bitmap = image.getImage();
        vision.VisionImage yourImageAnalyzer;
        if (bitmap != null) {
            // A frame without an Image passes a null converter on to the detector.
            yourImageAnalyzer = vision.VisionImage.fromImage(bitmap, image.getImageInfo().getRotationDegrees());
            System.out.println("Rotation " + image.getImageInfo().getRotationDegrees());
        } else {
            yourImageAnalyzer = null;
        }

        System.out.println("ANALYSIS");
        // y must be the DetectionActivity in this role, and its face detector starts the task.
        tasks.LocationTask task = ((DetectionActivity) y).faceDetector.b(yourImageAnalyzer);
        // The success listener gets this object together with both the Image and its ImageProxy.
        support.AppContext config = new support.AppContext(this, bitmap, image, 28);
        task.getClass();
        java.util.concurrent.Executor option = tasks.TaskExecutors.MAIN_THREAD;
        // The success and failure listeners run on the main thread, and the completion listener is
        // added last.
        task.addOnSuccessListener(option, config);
        task.addOnFailureListener(option, new app.util.CompatHelper(9)::onException);
        // This listener is added without an executor, unlike the two above it, and it receives the
        // frame's ImageProxy.
        task.addOnCompleteListener(new androidx.camera.core.impl.s_2(image, 4));
    }

    @Override
    public void y(Throwable throwable) {
        // Only an H_2 carries a surface. Every other failure either logs or closes the camera.
        if (throwable instanceof H_2) {
            camera.CameraSession cameraSession = ((camera.CameraSession) y);
            J_2 deferrableSurface = ((H_2) throwable).getDeferrableSurface();
            n0_2 captureSession = null;
            // The active config that owns the failed surface is searched for. If none owns it, or
            // its list is empty, nothing is posted.
            for (n0_2 candidate : (Collection<n0_2>) cameraSession.attachState.getActiveConfigs()) {
                if (candidate.b().contains(deferrableSurface)) {
                    captureSession = candidate;
                    break;
                }
            }

            if (captureSession == null) {
                return;
            }

            // This reads the same session object as above; it is cast again from y.
            camera.CameraSession session = ((camera.CameraSession) y);
            session.getClass();
            java.util.concurrent.Executor executor = g3_2.d();
            List<k0_2> sessionConfig = captureSession.e;
            if (sessionConfig.isEmpty()) {
                return;
            }

            // Only the first entry of the owning config's list is posted, together with that
            // config.
            k0_2 config = sessionConfig.get(0);
            session.logWarning("Posting surface closed", new Throwable());
            // The runnable goes to the executor from g3_2 rather than running here, so the failure
            // path returns right away.
            executor.execute(new com.quavovex.bisoftsuite.fragments.appmode.MultiTaskRunnable(config, captureSession));
        } else if (throwable instanceof CancellationException) {
            ((camera.CameraSession) y).logWarning("Unable to configure camera cancelled", null);
        } else {
            // Any other failure closes a camera that is still OPENED, passing ErrorInfo code 4.
            // Cancellation only logs.
            if (((camera.CameraSession) y).cameraState == app.camera.CameraState.OPENED) {
                ((camera.CameraSession) y).closeInternal(app.camera.CameraState.OPENED, new capture.ErrorInfo(4, throwable), true);
            }

            // After any close, a message is logged only for access and timeout errors. Other error
            // types close the camera without logging anything here.
            if (throwable instanceof CameraAccessException) {
                ((camera.CameraSession) y).logWarning("Unable to configure camera due to " + throwable.getMessage(), null);
            } else if (throwable instanceof TimeoutException) {
                V2_2.b("Camera2CameraImpl", "Unable to configure camera " + ((camera.CameraSession) y).cameraInfo.id + ", timeout!");
            }
        }

    }
}
