/*
 * Runs one of many small UI, lifecycle and persistence steps chosen by the integer kind given to
 * the constructor, each casting target to the type that step needs. Several kinds post further
 * KindRunnable instances: kind 17 posts kind 16 wrapping itself, kinds 20 to 22 post kind 23 on
 * the detection activity, and the default branch posts kind 28 wrapping itself, so the wrapped
 * runnable's target is read one level down. Kind 6 snapshots the current project and device list
 * into SharedPreferences and reposts itself every three seconds. Most steps read and write static
 * AppState fields, so their results depend on what other code has stored there first.
 */
package androidx.activity;

import tasks.FragmentArgs;

import app.model.BoardType;

import android.app.Activity;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Parcel;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;
import android.view.View;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.e_2;
import androidx.fragment.app.o_2;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleRegistry;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.quavovex.bisoftsuite.fragments.LogicFlowFragment;
import com.quavovex.bisoftsuite.fragments.FlowchartClickListener;
import com.quavovex.bisoftsuite.fragments.ZingCreateActions.CrtActionPrjActivity;
import com.quavovex.bisoftsuite.fragments.ZingCreateActions.CrtActionSaveActivity;
import com.quavovex.bisoftsuite.fragments.ZingCreateActions.CrtActionSaveNUpld;
import com.quavovex.bisoftsuite.fragments.ZingCreateActions.ActionSendTask;
import com.quavovex.bisoftsuite.fragments.ZingCreateActions.ActionClickListener2;
import com.quavovex.bisoftsuite.fragments.ZingCreateActions.ActionButtonListener;
import com.quavovex.bisoftsuite.fragments.ZingCreateActions.ZingActionsAdapter;
import com.quavovex.bisoftsuite.fragments.appmode.AICode;
import com.quavovex.bisoftsuite.fragments.appmode.DetectionActivity;
import com.quavovex.bisoftsuite.fragments.appmode.DetectionAndTracking;
import com.quavovex.bisoftsuite.fragments.appmode.FaceActivity;
import com.quavovex.bisoftsuite.fragments.appmode.DetectionHolder;
import com.quavovex.bisoftsuite.fragments.appmode.DetectorMode;
import com.quavovex.bisoftsuite.fragments.appmode.TimeoutTimer;
import com.quavovex.bisoftsuite.fragments.appmode.SpeechResultListener;
import com.quavovex.bisoftsuite.fragments.components.LogicFlow.LogicComponent;
import com.quavovex.bisoftsuite.fragments.dragger.QuavovexView;
import com.quavovex.bisoftsuite.fragments.dragger.LogicView;
import com.quavovex.bisoftsuite.fragments.TouchListener;
import com.quavovex.bisoftsuite.fragments.AccessoriesFragment;
import com.quavovex.bisoftsuite.fragments.CheckedChangeListener;

import app.board.BoardItem;
import app.board.ZoomCanvas;
import app.playmode.ui.AnimationChainListener;
import app.calnelix.ui.ItemSelectListener;
import core.AppContext;
import app.assembly.ProjectDataBuilder;
import app.assembly.FlowProject;
import app.connection.MultiComponentHelper;
import app.flow.LogicBlock;
import app.flow.PartView;
import app.toast.ToastHelper;
import app.appmode.ui.UiUpdateTask;
import app.appmode.ui.DetectionActivity2;
import data.observers.ViewTaskRunnable;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

/**
 * Runnable that picks its behaviour from kind and acts on target, whose runtime type depends on kind (a
 * fragment, listener, activity or another KindRunnable). A wrong pairing fails with a ClassCastException only
 * when run() executes.
 */
public final class KindRunnable implements Runnable {
    /**
     * Chooses the branch in run(); 0 to 28 each have a case, and every other value, negative ones
     * included, takes the default branch, which expects a FaceActivity target.
     */
    public final int kind;
    /**
     * The object the chosen branch casts and works on; for kinds 16 and 28 it must be another
     * KindRunnable, whose own target is read one level down.
     */
    public final Object target;

    /**
     * One switch on kind; every case ends in a return (or a rethrow in kind 0), so no branch falls
     * through into the next.
     */
    @Override
    public final void run() {
        // Preset that only "TOKI+" relies on in case 6. Changing it changes which keys that device
        // is saved under.
        int index = 8;
        // Assigned only in kind 6, before the project is written.
        ObjectOutputStream objectStream = null;
        // Running maximum of component ids, used only by kind 7; starting at 0 means an empty
        // component list still sets the counter to 1.
        int maxId = 0;
        switch (this.kind) {
            case 0:
                // onBackPressed can throw IllegalStateException when a fragment transaction is
                // attempted after state was saved; the catch below separates that case from
                // others.
                try {
                    ((Activity) this.target).onBackPressed();
                    return;
                } catch (IllegalStateException e7) {
                    // Only this exact state-loss message is ignored. Any other
                    // IllegalStateException is rethrown.
                    if (TextUtils.equals(e7.getMessage(), "Can not perform this action after onSaveInstanceState")) {
                        return;
                    }
                    throw e7;
                }
            case 1: {
                // endViewTransition lets the group finish removing a view it kept on screen during
                // an animation; it runs before f() is called on nextAnimation.
                AnimationChainListener listener = (AnimationChainListener) this.target;
                listener.group.endViewTransition(listener.view);
                ((e_2) listener.nextAnimation).f();
                return;
            }
            case 2: {
                // Hands the fragment's current dialog to its own onDismiss, as if the dialog had
                // been dismissed; getDialog returns null when the fragment has no dialog, and that
                // null is passed on.
                DialogFragment holder = (DialogFragment) this.target;
                holder.onDismiss(holder.getDialog());
                return;
            }
            // Forces the manager's queued fragment transactions to run now instead of on the next
            // scheduled pass; the call must come from the main thread.
            case 3:
                ((FragmentManager) this.target).executePendingTransactions();
                return;
            case 4: {
                // LiveData's post-value step. Its pending value and lock are private to the library
                // (which runs its own step); through the public API the current value is dispatched.
                // No app code posts this kind.
                Object pending = ((LiveData) this.target).getValue();
                ((MutableLiveData) this.target).setValue(pending);
                return;
            }
            case 5: {
                ProcessLifecycleOwner owner = (ProcessLifecycleOwner) this.target;
                int pauseCount = owner.mResumedCounter;
                // The counters are only read; this step sets the sent flags but never changes the
                // counts. For example, resumed 0 and started 0 send ON_PAUSE then ON_STOP in one
                // run, while resumed 0 and started 1 send only ON_PAUSE.
                LifecycleRegistry registry = owner.mRegistry;
                // A resumed count of 0 sends ON_PAUSE and records that it was sent.
                if (pauseCount == 0) {
                    // The flag is set before dispatch, so observers reacting to ON_PAUSE already
                    // see it as sent.
                    owner.mPauseSent = true;
                    registry.handleLifecycleEvent(Lifecycle.Event.ON_PAUSE);
                }
                // ON_STOP goes out only when nothing is started and a pause has already been sent,
                // which keeps the two events in order.
                if (owner.mStartedCounter == 0 && owner.mPauseSent) {
                    registry.handleLifecycleEvent(Lifecycle.Event.ON_STOP);
                    // Unlike mPauseSent, this flag is set only after ON_STOP has been dispatched.
                    owner.mStopSent = true;
                    return;
                }
                return;
            }
            case 6: {
                // Serialize the current project, store it under the selected device's keys and repeat in 3 s.
                AccessoriesFragment fragment = (AccessoriesFragment) this.target;
                if (fragment.flowProject == null) {
                    // Guarantees currentProject is non-null, so the branch below always builds a
                    // project.
                    fragment.flowProject = new ProjectDataBuilder().build();
                }
                // The four flag blocks below are independent and run in this order, each writing
                // only its own AppState bounds field with the same viewport scan pattern.
                if (app.state.AppState.playShieldUsed) {
                    QuavovexView view = app.state.AppState.quavovexView;
                    // With no view, bounds stored on an earlier pass stay as they were and still
                    // take part in the priority check below.
                    if (view != null) {
                        // Each scan keeps the bounds of the last matching part in the viewport
                        // list. If no part matches, the previously stored bounds remain.
                        for (BoardItem item : (LinkedList<BoardItem>)view.getViewport().items) {
                            // Only PartView items carry a kind; any other board item is passed
                            // over.
                            if ((item instanceof PartView)) {
                                PartView part = (PartView) item;
                                // equals is called on part.kind, so a part whose kind is null
                                // throws NullPointerException here.
                                if (!part.kind.equals(BoardType.QUAVOVEX_PLAY_SHIELD)) continue;
                                app.state.AppState.playShieldBounds = part.bounds;
                            }
                        }
                    }
                } else {
                    // Clearing the bounds when the flag is off keeps stale bounds out of the
                    // builder selection below.
                    app.state.AppState.playShieldBounds = null;
                }
                // Same scan as the play shield block, for the arm shield part kind and
                // armShieldBounds.
                if (app.state.AppState.armShieldUsed) {
                    QuavovexView view = app.state.AppState.quavovexView;
                    if (view != null) {
                        for (BoardItem item : (LinkedList<BoardItem>)view.getViewport().items) {
                            if ((item instanceof PartView)) {
                                PartView part = (PartView) item;
                                if (!part.kind.equals(BoardType.QUAVOVEX_ARM_SHIELD)) continue;
                                // The part's own Rect object is stored, not a copy, so later
                                // changes to that Rect are seen through AppState.
                                app.state.AppState.armShieldBounds = part.bounds;
                            }
                        }
                    }
                } else {
                    app.state.AppState.armShieldBounds = null;
                }
                // Same pattern again for the ATR part kind and atrBounds.
                if (app.state.AppState.atrUsed) {
                    QuavovexView view = app.state.AppState.quavovexView;
                    if (view != null) {
                        for (BoardItem item : (LinkedList<BoardItem>)view.getViewport().items) {
                            if ((item instanceof PartView)) {
                                PartView part = (PartView) item;
                                if (!part.kind.equals(BoardType.QUAVOVEX_ATR)) continue;
                                app.state.AppState.atrBounds = part.bounds;
                            }
                        }
                    }
                } else {
                    app.state.AppState.atrBounds = null;
                }
                // Same pattern for the V1 play shield part kind and v1PlayShieldBounds; it is the
                // last shield checked in the priority order below.
                if (app.state.AppState.v1PlayShieldUsed) {
                    QuavovexView view = app.state.AppState.quavovexView;
                    if (view != null) {
                        for (BoardItem item : (LinkedList<BoardItem>)view.getViewport().items) {
                            if ((item instanceof PartView)) {
                                PartView part = (PartView) item;
                                if (!part.kind.equals(BoardType.QUAVOVEX_V1_PLAY_SHIELD)) continue;
                                app.state.AppState.v1PlayShieldBounds = part.bounds;
                            }
                        }
                    }
                } else {
                    app.state.AppState.v1PlayShieldBounds = null;
                }
                FlowProject build = null;
                if (fragment.flowProject != null) {
                    // Shield bounds are checked in a fixed priority: play shield, arm shield, ATR,
                    // V1 play shield. Only the first non-null one goes into the project, even if
                    // several parts are present.
                    if (app.state.AppState.playShieldBounds != null) {
                        // All five branches chain the same eight setters; only the extra bounds
                        // setter differs, taking left, top, right and bottom from the chosen Rect.
                        ProjectDataBuilder builder = new ProjectDataBuilder().setLogicFlowData(fragment.flowProject.getmLogicFlowData()).setAssemblyString(fragment.flowProject.getAssemblyString()).setConnection((List) ((MultiComponentHelper) AppContext.getInstance().connectionHelper).connections).setAdditionalConnectionData(app.state.AppState.additionalConnectionData).setdual_splitter_data(fragment.dualSplitterFlags).setFourInOneSensor(app.state.AppState.fourInOneSensors).setHardwareComponents(fragment.selectedComponents).setQuavovexType((BoardType) AppContext.getInstance().boardType);
                        Rect rect1 = app.state.AppState.playShieldBounds;
                        build = builder.setPCShieldBounds(rect1.left, rect1.top, rect1.right, rect1.bottom).build();
                    } else if (app.state.AppState.armShieldBounds != null) {
                        ProjectDataBuilder builder = new ProjectDataBuilder().setLogicFlowData(fragment.flowProject.getmLogicFlowData()).setAssemblyString(fragment.flowProject.getAssemblyString()).setConnection((List) ((MultiComponentHelper) AppContext.getInstance().connectionHelper).connections).setAdditionalConnectionData(app.state.AppState.additionalConnectionData).setdual_splitter_data(fragment.dualSplitterFlags).setFourInOneSensor(app.state.AppState.fourInOneSensors).setHardwareComponents(fragment.selectedComponents).setQuavovexType((BoardType) AppContext.getInstance().boardType);
                        Rect rect1 = app.state.AppState.armShieldBounds;
                        build = builder.setArmShieldBounds(rect1.left, rect1.top, rect1.right, rect1.bottom).build();
                    } else if (app.state.AppState.atrBounds != null) {
                        ProjectDataBuilder builder = new ProjectDataBuilder().setLogicFlowData(fragment.flowProject.getmLogicFlowData()).setAssemblyString(fragment.flowProject.getAssemblyString()).setConnection((List) ((MultiComponentHelper) AppContext.getInstance().connectionHelper).connections).setAdditionalConnectionData(app.state.AppState.additionalConnectionData).setdual_splitter_data(fragment.dualSplitterFlags).setFourInOneSensor(app.state.AppState.fourInOneSensors).setHardwareComponents(fragment.selectedComponents).setQuavovexType((BoardType) AppContext.getInstance().boardType);
                        Rect rect1 = app.state.AppState.atrBounds;
                        build = builder.setAtrBounds(rect1.left, rect1.top, rect1.right, rect1.bottom).build();
                    } else if (app.state.AppState.v1PlayShieldBounds != null) {
                        ProjectDataBuilder builder = new ProjectDataBuilder().setLogicFlowData(fragment.flowProject.getmLogicFlowData()).setAssemblyString(fragment.flowProject.getAssemblyString()).setConnection((List) ((MultiComponentHelper) AppContext.getInstance().connectionHelper).connections).setAdditionalConnectionData(app.state.AppState.additionalConnectionData).setdual_splitter_data(fragment.dualSplitterFlags).setFourInOneSensor(app.state.AppState.fourInOneSensors).setHardwareComponents(fragment.selectedComponents).setQuavovexType((BoardType) AppContext.getInstance().boardType);
                        Rect rect1 = app.state.AppState.v1PlayShieldBounds;
                        build = builder.setV1ShieldBounds(rect1.left, rect1.top, rect1.right, rect1.bottom).build();
                    } else {
                        // With no shield bounds at all, the project is built without any shield
                        // rectangle.
                        build = new ProjectDataBuilder().setLogicFlowData(fragment.flowProject.getmLogicFlowData()).setAssemblyString(fragment.flowProject.getAssemblyString()).setConnection((List) ((MultiComponentHelper) AppContext.getInstance().connectionHelper).connections).setAdditionalConnectionData(app.state.AppState.additionalConnectionData).setdual_splitter_data(fragment.dualSplitterFlags).setFourInOneSensor(app.state.AppState.fourInOneSensors).setHardwareComponents(fragment.selectedComponents).setQuavovexType((BoardType) AppContext.getInstance().boardType).build();
                    }
                }
                // The project is serialized into memory so its bytes can be turned into text for
                // SharedPreferences.
                ByteArrayOutputStream byteStream = new ByteArrayOutputStream();
                try {
                    objectStream = new ObjectOutputStream(byteStream);
                } catch (IOException e) {
                    e.printStackTrace();
                }
                try {
                    // ObjectOutputStream requires the built project and everything it references
                    // to be Serializable. Otherwise the IOException is only printed and the stored
                    // bytes are incomplete.
                    objectStream.writeObject(build);
                } catch (IOException e1) {
                    e1.printStackTrace();
                }
                try {
                    objectStream.flush();
                } catch (IOException e2) {
                    e2.printStackTrace();
                }
                // The bytes are taken after flush so buffered object data is included; closing the
                // streams afterwards does not change this array.
                byte[] objectBytes = byteStream.toByteArray();
                try {
                    objectStream.close();
                } catch (IOException e3) {
                    e3.printStackTrace();
                }
                try {
                    // Closing a ByteArrayOutputStream has no effect, so this catch is not expected
                    // to run.
                    byteStream.close();
                } catch (IOException e4) {
                    e4.printStackTrace();
                }
                // The selected devices are saved as raw Parcel bytes. These are only meaningful to
                // Parcel.unmarshall on the same platform, not a portable format.
                Parcel parcel = Parcel.obtain();
                // writeTypedList needs the list's elements to be Parcelable.
                parcel.writeTypedList(app.state.AppState.selectedDevices);
                byte[] parcelBytes = parcel.marshall();
                // recycle returns the Parcel to the pool, so it comes only after marshall has
                // copied out the bytes.
                parcel.recycle();
                // Flag 0 is Base64.DEFAULT, which wraps output with line breaks. Decoding must use
                // a compatible flag.
                String conceptSave = Base64.encodeToString(objectBytes, 0);
                // The device list is encoded the same way and stored under selected_device below.
                String selectedDevice = Base64.encodeToString(parcelBytes, 0);
                // conceptPrefs is a static field of AccessoriesFragment and must already be set
                // when this runs, or edit() fails with NullPointerException.
                SharedPreferences.Editor editor = AccessoriesFragment.conceptPrefs.edit();
                String deviceType = app.state.AppState.deviceName;
                // Switching on a String throws NullPointerException when deviceName is null.
                // Matching is exact and case-sensitive, so "PLAYCOMPUTER V1" and "PLAYCOMPUTER"
                // are separate cases and a name in other letter case falls to the default.
                switch (deviceType) {
                    case "ROBOKI":
                        index = 0;
                        break;
                    case "ZING ALPHA":
                        index = 1;
                        break;
                    case "PLAYCOMPUTER V1":
                        index = 2;
                        break;
                    case "QUAVOVEX TERN":
                        index = 3;
                        break;
                    // For example, deviceName "ATR" gives index 4, which stores the project under
                    // concept_save_atr and sets concept_bool_atr.
                    case "ATR":
                        index = 4;
                        break;
                    case "KLAW":
                        index = 5;
                        break;
                    case "MOKI":
                        index = 6;
                        break;
                    case "TOKI":
                        index = 7;
                        break;
                    // Leaves index at its initial 8, so "TOKI+" saves under the concept_save_toki
                    // keys. Every other listed name sets its own index, and unlisted names get -1.
                    case "TOKI+":
                        break;
                    case "ZING v3":
                        index = 9;
                        break;
                    case "PLAYCOMPUTER":
                        index = 10;
                        break;
                    case "ZING BETA":
                        index = 11;
                        break;
                    case "CRAWLEE":
                        index = 12;
                        break;
                    default:
                        index = -1;
                        break;
                }
                // Indices 1, 5 and 10 (ZING ALPHA, KLAW, PLAYCOMPUTER) share the unsuffixed
                // concept_save keys, so saving one of them replaces another's saved project.
                switch (index) {
                    // Each save key holds the Base64 project text, and its paired bool key holds
                    // the string "true", not a boolean value.
                    case 0:
                        editor.putString("concept_save_roboki", conceptSave);
                        editor.putString("concept_bool_roboki", "true");
                        break;
                    case 1:
                    case 5:
                    case 10:
                        editor.putString("concept_save", conceptSave);
                        editor.putString("concept_bool", "true");
                        break;
                    case 2:
                        editor.putString("concept_save_v1", conceptSave);
                        editor.putString("concept_bool_v1", "true");
                        break;
                    case 3:
                        editor.putString("concept_save_tern", conceptSave);
                        editor.putString("concept_bool_tern", "true");
                        break;
                    case 4:
                        editor.putString("concept_save_atr", conceptSave);
                        editor.putString("concept_bool_atr", "true");
                        break;
                    case 6:
                        editor.putString("concept_save_moki", conceptSave);
                        editor.putString("concept_bool_moki", "true");
                        break;
                    // TOKI (index 7) uses the _toki_old keys, while TOKI+ (index 8) uses the plain
                    // _toki keys.
                    case 7:
                        editor.putString("concept_save_toki_old", conceptSave);
                        editor.putString("concept_bool_toki_old", "true");
                        break;
                    case 8:
                        editor.putString("concept_save_toki", conceptSave);
                        editor.putString("concept_bool_toki", "true");
                        break;
                    case 9:
                        editor.putString("concept_save_zing_v3", conceptSave);
                        editor.putString("concept_bool_zing_v3", "true");
                        break;
                    case 11:
                        // An empty deviceVersion writes no concept key. A first character of '2' sends ZING
                        // BETA to the zing_s3 keys, and anything else to the zing_beta keys.
                        if (app.state.AppState.firmwareVersion.length() == 0) {
                            break;
                        }
                        // Only the first character is tested, so versions "2.5" and "20" both go
                        // to zing_s3, while "1.9" goes to zing_beta.
                        if (app.state.AppState.firmwareVersion.charAt(0) == '2') {
                            editor.putString("concept_save_zing_s3", conceptSave);
                            editor.putString("concept_bool_zing_s3", "true");
                            break;
                        } else {
                            editor.putString("concept_save_zing_beta", conceptSave);
                            editor.putString("concept_bool_zing_beta", "true");
                            break;
                        }
                    case 12:
                        editor.putString("concept_save_crawlee", conceptSave);
                        editor.putString("concept_bool_crawlee", "true");
                        break;
                    // For index -1 no concept key is written, but "device" and "selected_device"
                    // below are still stored.
                    default:
                }
                editor.putString("device", app.state.AppState.deviceName);
                editor.putString("selected_device", selectedDevice);
                // apply() writes asynchronously, and all puts in this editor are committed
                // together.
                editor.apply();
                // Reposts this same runnable, so saving repeats every 3000 ms for as long as the
                // handler keeps running it. Each pass overwrites the previous save.
                fragment.handler.postDelayed(this, 3000L);
                return;
            }
            case 7: {
                // Loads the named content into the static logicView, then links each loaded block
                // to the component in args with the matching id.
                LogicView logicView = LogicFlowFragment.logicView;
                FragmentArgs args = (FragmentArgs) this.target;
                // Loading comes before the scan, so the iterator below walks the viewport as it
                // stands after loading.
                logicView.loadContent((String) args.contentName);
                Iterator iterator = ((LinkedList) ((ZoomCanvas) LogicFlowFragment.logicView.getViewport()).items).iterator();
                while (iterator.hasNext()) {
                    // Every viewport item must be a LogicBlock here; any other BoardItem fails the
                    // cast.
                    LogicBlock block = (LogicBlock) (BoardItem) iterator.next();
                    String flowId = block.flowId;
                    // Drops the first two characters of flowId and compares the rest with the
                    // component id as text. For example "xx12" matches a component whose getId()
                    // is 12. flowId must be at least two characters long.
                    String s = flowId.substring(2, flowId.length());
                    for (LogicComponent component : (ArrayList<LogicComponent>) args.components) {
                        // The comparison is on decimal text, so a suffix with a leading zero such
                        // as "07" matches no id.
                        if (s.equals(String.valueOf(component.getId()))) {
                            // If several components share an id, the last one in the list wins; a
                            // block with no match keeps the flow it already had.
                            block.flow = component;
                        }
                        // maxId covers every component in args, whether or not a block matched it.
                        // Each block repeats the scan, which does not change the result.
                        maxId = Math.max(maxId, component.getId());
                    }
                }
                // Raises the shared counter past the highest loaded id, so components created later
                // do not reuse a loaded id.
                LogicComponent.setsCounter(maxId + 1);
                LogicFlowFragment.logicView.updateEndIcons();
                return;
            }
            case 8: {
                FlowchartClickListener listener = (FlowchartClickListener) this.target;
                // Alpha 1.0 is fully opaque; with setEnabled(true) this returns the icon to its
                // normal, usable state.
                listener.host.connectionIcon.setAlpha(1.0f);
                listener.host.connectionIcon.setEnabled(true);
                return;
            }
            case 9:
                ((CrtActionPrjActivity) this.target).refreshList();
                return;
            case 10:
                // An empty deviceVersion attaches no listener. A first character of '0' puts
                // TouchListener 18 on the save layout, and anything else puts 19 on the upload
                // layout.
                if (!(app.state.AppState.firmwareVersion.length() == 0)) {
                    if (app.state.AppState.firmwareVersion.charAt(0) == '0') {
                        ((CrtActionSaveActivity) this.target).saveLayout.setOnTouchListener(new TouchListener(18));
                        return;
                    } else {
                        ((CrtActionSaveActivity) this.target).uploadLayout.setOnTouchListener(new TouchListener(19));
                        return;
                    }
                } else {
                    return;
                }
            case 11: {
                CrtActionSaveNUpld activity = (CrtActionSaveNUpld) this.target;
                // UI updates are skipped once the activity is finishing or destroyed.
                if (!(activity.isFinishing() || activity.isDestroyed())) {
                    HashMap map = app.state.AppState.actionComponentMap;
                    if (map != null) {
                        // An empty action map gets its own message. A null map and a non-empty map
                        // share the generic failure text.
                        if (map.size() == 0) {
                            ToastHelper.init();
                            ToastHelper.show(activity, "Upload Failed since no action was created");
                        } else {
                            ToastHelper.init();
                            ToastHelper.show(activity, "Failed to Upload Action");
                        }
                    } else {
                        ToastHelper.init();
                        ToastHelper.show(activity, "Failed to Upload Action");
                    }
                    // Re-enables the header and all five slots after the failed upload.
                    activity.headerLayout.setAlpha(1.0f);
                    activity.headerLayout.setEnabled(true);
                    activity.slot1Layout.setEnabled(true);
                    activity.slot2Layout.setEnabled(true);
                    activity.slot3Layout.setEnabled(true);
                    activity.slot4Layout.setEnabled(true);
                    activity.slot5Layout.setEnabled(true);
                    return;
                }
                return;
            }
            // Kinds 12 and 13 do the same thing: both refresh the owner of an
            // ActionButtonListener.
            case 12:
                ((ActionButtonListener) this.target).owner.refresh();
                return;
            case 13:
                ((ActionButtonListener) this.target).owner.refresh();
                return;
            // The listener's fragment field must hold a ZingActionsAdapter for this cast to pass.
            case 14:
                ((ZingActionsAdapter) ((CheckedChangeListener) this.target).fragment).refresh();
                return;
            case 15:
                ((ZingActionsAdapter) this.target).refresh();
                return;
            // Expects target to be the KindRunnable posted by kind 17, whose own target is the
            // ActionClickListener2.
            case 16:
                ((ActionClickListener2) ((KindRunnable) this.target).target).fragment.thirdImage.setEnabled(true);
                return;
            // Posts kind 16 on the UI thread with this runnable as its target, so kind 16 reaches
            // the same listener through it.
            case 17:
                ((ActionClickListener2) this.target).fragment.activity.runOnUiThread(new KindRunnable(this, 16));
                return;
            case 18:
                ((ActionSendTask) this.target).fragment.fourthImage.setEnabled(true);
                return;
            // The x offset stays 0, so only the vertical position changes.
            case 19: {
                AICode aiCode = (AICode) this.target;
                aiCode.scrollView.scrollTo(0, aiCode.conditionContainer.getBottom());
                return;
            }
            case 20:
                // Locks this runnable instance, so it only serializes concurrent runs of the same
                // KindRunnable, not access to the activity.
                synchronized (this) {
                    // holder.host must be a DetectionActivity; each use below casts it again from
                    // this.target.
                    DetectionHolder holder = (DetectionHolder) this.target;
                    // The icon and lastBitmap are updated only when both uri and bitmap are
                    // present. The dialog refresh, info display and code send below run in every
                    // case.
                    if (!((Uri) holder.uri == null || ((Bitmap) holder.bitmap) == null)) {
                        ((DetectionActivity) holder.host).cameraSwitchIcon.setImageBitmap((Bitmap) ((DetectionHolder) this.target).bitmap);
                        DetectionHolder holder1 = (DetectionHolder) this.target;
                        ((DetectionActivity) holder1.host).lastBitmap = (Bitmap) ((DetectionHolder) this.target).bitmap;
                    }
                    // The host is held as an Activity for runOnUiThread, but the cast means a host
                    // that is not a DetectionActivity fails here.
                    Activity activity = (DetectionActivity) ((DetectionHolder) this.target).host;
                    int defaultMode = DetectionActivity.defaultMode;
                    // Case 23 reads lastBitmap, so it is posted only after lastBitmap has been
                    // assigned above.
                    activity.runOnUiThread(new KindRunnable(activity, 23));
                    DetectionHolder holder2 = (DetectionHolder) this.target;
                    ((DetectionActivity) holder2.host).showProgramInfo(holder2.value);
                    DetectionHolder holder3 = (DetectionHolder) this.target;
                    ((DetectionActivity) holder3.host).sendProgramCode(holder3.value);
                }
                return;
            // Speech-path counterpart of kind 20: target is a ViewTaskRunnable whose target is a
            // SpeechResultListener holding the activity.
            case 21:
                synchronized (this) {
                    ViewTaskRunnable task = (ViewTaskRunnable) this.target;
                    if (((Bitmap) task.data) != null) {
                        ((DetectionActivity) ((SpeechResultListener) task.target).activity).cameraSwitchIcon.setImageBitmap((Bitmap) ((ViewTaskRunnable) this.target).data);
                    }
                    ViewTaskRunnable task2 = (ViewTaskRunnable) this.target;
                    DetectionActivity detectionActivity = (DetectionActivity) ((SpeechResultListener) task2.target).activity;
                    // Assigned even when data is null, which clears the previous lastBitmap while
                    // the icon keeps its old image.
                    detectionActivity.lastBitmap = (Bitmap) ((ViewTaskRunnable) this.target).data;
                    detectionActivity.runOnUiThread(new KindRunnable(detectionActivity, 23));
                }
                return;
            // Here the ViewTaskRunnable's target is the DetectionActivity itself, and data goes to
            // the icon even when null, which clears the icon image.
            case 22:
                synchronized (this) {
                    ViewTaskRunnable task = (ViewTaskRunnable) this.target;
                    ((DetectionActivity) task.target).cameraSwitchIcon.setImageBitmap((Bitmap) ((ViewTaskRunnable) this.target).data);
                    ViewTaskRunnable task1 = (ViewTaskRunnable) this.target;
                    DetectionActivity activity = (DetectionActivity) task1.target;
                    activity.lastBitmap = (Bitmap) ((ViewTaskRunnable) this.target).data;
                    activity.runOnUiThread(new KindRunnable(activity, 23));
                }
                return;
            case 23: {
                // Posted by kinds 20 to 22 through runOnUiThread, so it runs on the UI thread and
                // reads only fields of the activity.
                DetectionActivity activity = (DetectionActivity) this.target;
                // The overlay is refreshed only while no face is flagged and a dialog exists.
                // lastBitmap is shown only when it is non-null.
                if (!activity.hasFace && activity.overlayDialog != null) {
                    if (activity.currentProgramName != null) {
                        // currentIndex is an Integer, so it is checked for null before it is
                        // unboxed.
                        Integer index2 = activity.currentIndex;
                        if (index2 != null) {
                            // Text size scales with currentIndex, for example 2 gives 36. A null
                            // index keeps the current size.
                            activity.dialogText.setTextSize(((float) index2.intValue()) * 18.0f);
                        }
                        // The size is set before the text; with a null currentProgramName neither
                        // is touched.
                        activity.dialogText.setText(activity.currentProgramName);
                    }
                    Bitmap bitmap = activity.lastBitmap;
                    if (bitmap != null) {
                        activity.dialogImage.setImageBitmap(bitmap);
                        return;
                    }
                    return;
                }
                return;
            }
            case 24: {
                ItemSelectListener listener = (ItemSelectListener) this.target;
                // The "Text" mode shows the time label and hides the bottom panel. Every other
                // mode reverses this and shows the response value.
                if (((DetectionActivity) listener.target).modeSpinner.getSelectedItem() == "Text") {
                    ((DetectionActivity) listener.target).timeLabel.setVisibility(View.VISIBLE);
                    ((DetectionActivity) listener.target).bottomPanel.setVisibility(View.GONE);
                    return;
                }
                ((DetectionActivity) listener.target).bottomPanel.setVisibility(View.VISIBLE);
                ((DetectionActivity) listener.target).timeLabel.setVisibility(View.GONE);
                ((DetectionActivity) listener.target).frameCount = app.state.AppState.receivedBytes[DetectionActivity.codeToIndex(((DetectionActivity) listener.target).modeSpinner.getSelectedItem().toString()).intValue()];
                // Signed byte values are shown as unsigned.
                if (((DetectionActivity) listener.target).frameCount < 0) {
                    DetectionActivity activity = (DetectionActivity) listener.target;
                    // For example, a byte of -1 becomes 255 and -128 becomes 128.
                    activity.frameCount += 256;
                }
                ((DetectionActivity) listener.target).nameLabel.setText(String.valueOf(((DetectionActivity) listener.target).frameCount));
                Log.d("getResponse", String.valueOf(((DetectionActivity) listener.target).frameCount));
                return;
            }
            // Tracking counterpart of kind 21: a non-null bitmap goes to handImage, overlayBitmap
            // is set either way, and a UiUpdateTask built with tracking and 0 is posted.
            case 25:
                synchronized (this) {
                    ViewTaskRunnable task = (ViewTaskRunnable) this.target;
                    if (((Bitmap) task.data) != null) {
                        // trackingBase is the same object as tracking below, seen through its
                        // DetectionActivity2 type.
                        DetectionActivity2 trackingBase = (DetectionAndTracking) task.target;
                        DetectorMode detectorMode = DetectionAndTracking.MODEL;
                        trackingBase.handImage.setImageBitmap((Bitmap) ((ViewTaskRunnable) this.target).data);
                    }
                    ViewTaskRunnable task2 = (ViewTaskRunnable) this.target;
                    DetectionAndTracking tracking = (DetectionAndTracking) task2.target;
                    // Assigned even when data is null, so the next UI update sees a cleared
                    // lastBitmap.
                    tracking.overlayBitmap = (Bitmap) ((ViewTaskRunnable) this.target).data;
                    DetectorMode detectorMode = DetectionAndTracking.MODEL;
                    // runOnUiThread runs the task at once when already on the UI thread and
                    // otherwise queues it.
                    tracking.runOnUiThread(new UiUpdateTask(tracking, 0));
                }
                return;
            case 26: {
                // Resets the tracking screen after the timer: info text back to "Value", header
                // and dialog text emptied, dialog image cleared and the hand image replaced by a
                // drawable resource.
                TimeoutTimer timer = (TimeoutTimer) this.target;
                DetectionActivity2 trackingBase = timer.tracking;
                DetectorMode detectorMode = DetectionAndTracking.MODEL;
                trackingBase.infoText.setText("Value");
                timer.tracking.headerText.setText("");
                DetectionAndTracking tracking = timer.tracking;
                tracking.handImage.setImageDrawable(tracking.getDrawable(2131231098));
                timer.tracking.dialogText.setText("");
                // Passing null clears the image shown in dialogImage.
                timer.tracking.dialogImage.setImageBitmap(null);
                return;
            }
            case 27: {
                // Seven-byte command: 'B', 'L', then five zero bytes.
                byte[] command = new byte[7];
                command[0] = 66;
                command[1] = 76;
                for (int i = 0; i < 5; i++) {
                    command[i + 2] = 0;
                }
                ((TimeoutTimer) this.target).tracking.sendBytes(command);
                return;
            }
            // Target is the KindRunnable posted by the default branch, whose own target is the
            // FaceActivity.
            case 28:
                ((FaceActivity) ((KindRunnable) this.target).target).statusText.setText("Face detected and learnt now click on train button to train the face");
                return;
            default: {
                // Any kind not listed above lands here with target as a FaceActivity. It posts case 28,
                // which reads the activity back through the wrapping KindRunnable.
                KindRunnable task = new KindRunnable(this, 28);
                ((FaceActivity) this.target).runOnUiThread(task);
            }
        }
    }

    /**
     * Argument order is target object first, then the case selector.
     */
    public KindRunnable(Object obj, int id) {
        // Both fields are final and set only here, so a runnable's kind and target never change
        // after construction.
        this.kind = id;
        this.target = obj;
    }
}
