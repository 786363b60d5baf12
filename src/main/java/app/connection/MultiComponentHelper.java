/*
 * Gathers many unrelated callbacks into one class whose final kind field picks a branch where one
 * method serves several uses, and whose target field holds the object a callback acts on. The
 * largest part, addConnectionEntries, turns a component placed on a port into one or more
 * Connection entries in the shared connections list. It chooses those entries from the
 * component-and-port id, the board type from core.AppContext and the per-port flags in AppState.
 * Other methods read bytes from an InputStream target, write Lottie network cache files, move a
 * socket transport through its states, finish sign-in tasks, update a connection client under its
 * lock and apply window insets. Most methods begin by casting target to the type they need, so an
 * instance only works with the methods that match the target it was built with.
 */
package app.connection;

import apiclient.ApiCall;
import apiclient.BackgroundListener;
import apiclient.BackgroundMonitor;
import apiclient.ClientListener;
import apiclient.ClientStateHandler;
import apiclient.CompositeClient;
import apiclient.ConnectionManager;
import apiclient.ConnectionState;

import app.async.CombinedFuture;
import app.async.ArmShieldPanel;
import app.async.TaskRunnable;

import app.auth.token.AuthResponse;
import app.auth.token.TokenRefresher;
import app.auth.token.FlowOutputComponent;

import app.bluetooth.receiver.DispatchTimerTask;
import app.bluetooth.receiver.UiHelper;

import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

import app.listeners.AnimationListener;

import app.model.BoardType;

import app.state.AppState;

import app.support.FailureLogger;

import app.sync.core.Callback;

import appcontext.ActionCallback;
import appcontext.AppContext;
import appcontext.CredentialHandler;

import authdata.ResolutionRequiredError;
import authdata.Result;
import authdata.UserInfo;

import authrequest.AuthCallback;
import authrequest.LinkCredential;
import authrequest.ProfileUpdate;

import authui.AuthUiError;
import authui.SignInResponse;

import java.util.concurrent.Executor;

import firebase.FirebaseAppContext;

import frames.FrameResult;

import futures.FutureCompleter;
import futures.ResultCallback;

import imageio.EndOfStreamException;
import imageio.StreamReader;

import linking.CredentialLinker;

import loader.FetcherFactory;

import lottiecache.CacheDirProvider;
import lottiecache.FileExtension;

import mapping.ResultMapper;

import modebuild.ModeConfig;
import modebuild.ModeOptions;
import modebuild.ModeResult;
import modebuild.ModeSettings;

import com.android.volley.Response;

import observe.DataSink;
import loading.DefaultSubscription;
import loading.Observer;
import loading.ResourceFactory;
import loading.Subscription;

import overlay.LoadingOverlay;

import io.socket.engineio.parser.Packet;

import progress.ProgressListener;

import screens.ProgressScreen;

import signin.LinkingHandler;
import signin.SignInHandler;

import smartlock.SmartLockHandler;

import socketstate.AuthState;

import tasks.CompleteListener;
import tasks.FailureListener;
import tasks.LocationTask;
import tasks.PendingTask;
import tasks.TaskContinuation;
import tasks.TaskExecutors;

import transport.SocketTransport;

import ui.StopCallback;

import values.ValueSource;

import android.animation.Animator;
import android.app.Application;
import android.content.ContentResolver;
import android.graphics.Color;
import android.hardware.camera2.CameraDevice;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.Toast;

import androidx.camera.camera2.internal.compat.u_2;
import androidx.camera.camera2.internal.compat.v_2;
import androidx.camera.camera2.internal.compat.w_2;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.m_2;
import androidx.fragment.app.z_2;

import com.quavovex.bisoftsuite.R;
import com.quavovex.bisoftsuite.activity.QuavovexSelectionActivity;
import com.quavovex.bisoftsuite.activity.SaveJsonDataActivity;
import com.quavovex.bisoftsuite.camera.CameraModeActivity;
import com.quavovex.bisoftsuite.data.ConnectionType;
import com.quavovex.bisoftsuite.data.Component;
import com.quavovex.bisoftsuite.data.PortType;
import com.quavovex.bisoftsuite.data.Connection;
import modebuild.AppModeHandler;
import com.google.android.gms.internal.firebase_auth_api.D4_2;
import com.google.android.gms.internal.firebase_auth_api.O0_2;
import com.google.android.gms.internal.firebase_auth_api.W4_2;
import com.google.android.gms.internal.mlkit_vision_common.E3_2;
import com.google.android.gms.internal.mlkit_vision_common.N3_2;
import com.google.firebase.auth.FirebaseAuth;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Timer;
import java.util.WeakHashMap;
import java.util.concurrent.locks.Lock;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One instance serves one role, fixed when it is built: kind is final, and target is set by the
 * constructors. Because the class implements every listener type at once, an instance can be
 * handed to any API that takes one of them, but only methods that fit its target will run; calling
 * readUnsignedByte on an instance whose target is a StringBuilder throws ClassCastException at the
 * cast. The connections and componentList fields are public and unguarded, so callers sharing an
 * instance across threads must coordinate access themselves.
 */
public final class MultiComponentHelper implements
        ResultCallback,
        FailureListener,
        TaskContinuation,
        ClientListener,
        ClientStateHandler,
        StopCallback,
        OnApplyWindowInsetsListener,
        CompleteListener,
        Response.Listener,
        FetcherFactory,
        ProgressListener,
        Observer,
        DataSink,
        ResultMapper,
        StreamReader,
        Callback,
        androidx.activity.result.b
{
    /** Selects which of the implemented callbacks this instance serves. */
    public final int kind;
    /** The object the selected callback works on. */
    public Object target;
    /** The program's connections, filled by addConnectionEntries. */
    public List<Connection> connections = new ArrayList<>();
    /** The components of the program being built, set by ComponentBuilder. */
    public List componentList;

    /**
     * Leaves target null, so methods that don't read target, such as addConnectionEntries and
     * getEntries, work on such an instance. Any method that calls through target gets a
     * NullPointerException instead.
     */
    public MultiComponentHelper(int kind, boolean flag) {
        this.kind = kind;
    }

    /**
     * General constructor: the caller must pair kind with a target of the type the intended
     * callback casts to. Pairs used below include kind 2 with a CredentialHandler or kind 11 with
     * a LinkingHandler for onFailure, kind 3 with a SignInResponse for then, and kind 8 with a
     * LoadingOverlay for onApplyWindowInsets. The reference is stored as given, so later changes
     * to that object are seen by the callbacks.
     */
    public MultiComponentHelper(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * Camera constructor with kind fixed at 27. From API 28 on, the device is null-checked first,
     * so a null device throws NullPointerException right here, and it is then passed to v_2 with
     * null as the second argument; the handler is not used on this path. Below 28 there is no null
     * check, and the device goes to u_2 together with a w_2 built from the handler.
     */
    public MultiComponentHelper(CameraDevice d2, Handler handler) {
        this.kind = 27;
        if (Build.VERSION.SDK_INT >= 28) {
            Objects.requireNonNull(d2);
            this.target = new v_2(d2, null);
        } else {
            this.target = new u_2(d2, new w_2(handler));
        }
    }

    /**
     * Kind 22 gets a Glide model cache of 500 entries. Every other kind gets an empty ArrayDeque.
     */
    public MultiComponentHelper(int kind) {
        this.kind = kind;
        switch (kind) {
            case 22:
                this.target = new com.bumptech.glide.load.model.ModelCache(500L);
                return;
            default:
                this.target = new ArrayDeque<>();
                return;
        }
    }

    /**
     * Firebase constructor with kind 18. ensureNotDeleted is called before anything else is
     * created, and the TokenRefresher built from the app becomes target.
     * BackgroundMonitor.initialize receives the application context taken from app.context, and it
     * is called before BackgroundMonitor.INSTANCE is read on the next line, where a
     * BackgroundListener built with this helper and 1 is registered.
     */
    public MultiComponentHelper(FirebaseAppContext app) {
        this.kind = 18;
        app.ensureNotDeleted();
        TokenRefresher refresher = new TokenRefresher(app);
        this.target = refresher;
        BackgroundMonitor.initialize((Application) app.context.getApplicationContext());
        BackgroundMonitor.INSTANCE.addListener(new BackgroundListener(this, 1));
    }

    /**
     * Builds a cache file name from a key. replaceAll("\\W+", "") deletes every run of characters
     * outside letters, digits and underscore, so the key "a/b-c.json" becomes "abcjson" and the
     * name is "lottie_cache_abcjson" plus the extension. When z is true tempExtension() is used
     * instead of the extension field; writeCacheFile passes true. Keys that differ only in removed
     * characters, such as "a-b" and "ab", map to the same file name.
     */
    public static String buildCacheFileName(String str, FileExtension bpVar, boolean z) {
        return "lottie_cache_" + str.replaceAll("\\W+", "") + (z ? bpVar.tempExtension() : bpVar.extension);
    }

    /**
     * Exact, case-sensitive match against the chosen 4-in-1 sensor modes. An empty selection
     * returns false.
     */
    public static boolean containsName(String str) {
        // Scans the selected modes in order and returns on the first equal element, so duplicates
        // in the list make no difference. str is the argument to each element's equals, so a null
        // str returns false instead of throwing. The loop variable is a String, so an element of
        // any other type fails with ClassCastException when it is reached.
        for (String str2 : (ArrayList<String>) AppState.fourInOneSensors) {
            if (str2.equals(str)) {
                return true;
            }
        }
        return false;
    }

    /**
     * @param portType  The port type to use in the entries.
     * @param component The component to create entries for.
     */
    public void addConnectionEntries(PortType portType, Component component) {
        // The id joins the component name and the port's toString with an underscore; component
        // LED on port A1 gives "LED_A1". Every branch below is a case-sensitive match on this
        // text, so a name spelled differently, such as "Led", matches nothing and reaches the
        // final else.
        String str3 = component.getComponentName() + "_" + portType;
        // The raw entry is built before the duplicate check because the check compares its id.
        // Only the final else stores this object; the other branches use it just for its id and
        // store new Connection objects instead.
        Connection connectionEntry = new Connection(portType, component, 0, str3);
        // An existing entry with the same id stops the call with nothing added, so repeating a
        // call whose id falls through to the final else stores it once. The check compares only
        // the ids of entries already stored, so when a branch stored its entries under other ids,
        // a repeat call is compared against those other ids.
        for (Connection next : this.connections) {
            if (next.getConnectionId().equals(connectionEntry.getConnectionId()))
                return;
        }
        // Branches are tested in order and only the first match runs. If none matches, the final
        // else adds the raw entry unchanged. For the accelerometer, the suffixes use the first
        // letter of the port name. On QUAVOVEX_TERN, port G gives "<name>_GX", "_GY" and "_GZ".
        // Otherwise port BC gives "<name>_B2", "_B3" and "_B4".
        if (connectionEntry.getConnectionId().equals("ACCELEROMETER_F") || connectionEntry.getConnectionId().equals("ACCELEROMETER_G") || connectionEntry.getConnectionId().equals("ACCELEROMETER_BC")) {
            // Port F, and port G on any other board, skip this case and take the numbered
            // suffixes: ACCELEROMETER_F gives "<name>_F2", "_F3" and "_F4", and ACCELEROMETER_G
            // off that board gives "_G2", "_G3" and "_G4". All three entries keep the passed
            // portType.
            if (connectionEntry.getConnectionId().equals("ACCELEROMETER_G") && core.AppContext.getInstance().getBoardType() == BoardType.QUAVOVEX_TERN) {
                // The variable is reused, but each add receives a new Connection, so the three
                // entries are separate objects.
                Connection connectionEntrydummy = null;
                connectionEntrydummy = new Connection(portType, component, 0, component.getComponentName() + "_" + portType.toString().substring(0, 1) + "X");
                this.connections.add(connectionEntrydummy);
                connectionEntrydummy = new Connection(portType, component, 0, component.getComponentName() + "_" + portType.toString().substring(0, 1) + "Y");
                this.connections.add(connectionEntrydummy);
                connectionEntrydummy = new Connection(portType, component, 0, component.getComponentName() + "_" + portType.toString().substring(0, 1) + "Z");
                this.connections.add(connectionEntrydummy);
            } else {
                this.connections.add(
                        new Connection(portType, component, 0, component.getComponentName() + "_" + portType.toString().substring(0, 1) + "2"));
                this.connections.add(
                        new Connection(portType, component, 0, component.getComponentName() + "_" + portType.toString().substring(0, 1) + "3"));
                this.connections.add(
                        new Connection(portType, component, 0, component.getComponentName() + "_" + portType.toString().substring(0, 1) + "4"));
            }

        } else if (connectionEntry.getConnectionId().equals("COLOR SENSOR_F")) {
            // Only port F of the colour sensor is split, into three entries with fixed ids ending
            // in R, G and B; the component name is not part of these ids. The colour sensor on any
            // other port has no branch here and is stored raw by the final else.
            this.connections.add(
                    new Connection(portType, component, 0, "COLOR SENSOR_R"));
            this.connections.add(
                    new Connection(portType, component, 0, "COLOR SENSOR_G"));
            this.connections.add(
                    new Connection(portType, component, 0, "COLOR SENSOR_B"));
        } else if ((connectionEntry.getConnectionId().equals("4-in-1 SENSOR_G1") || connectionEntry.getConnectionId().equals("4-in-1 SENSOR_B1"))
                && containsName("LIGHT SENSOR")) {
            // The four 4-in-1 branches test the same two ids and differ only in which mode
            // containsName finds, so their order sets priority: LIGHT SENSOR, then DISTANCE
            // SENSOR, then COLOR SENSOR, then GESTURE SENSOR. With both LIGHT SENSOR and COLOR
            // SENSOR chosen, only the single LIGHT entry is added. With none of the four chosen,
            // no later branch names these ids, so the raw entry is stored by the final else.
            this.connections.add(
                    new Connection(portType, component, 0, "4-in-1 SENSOR_LIGHT"));

        } else if ((connectionEntry.getConnectionId().equals("4-in-1 SENSOR_G1") || connectionEntry.getConnectionId().equals("4-in-1 SENSOR_B1"))
                && containsName("DISTANCE SENSOR")) {
            this.connections.add(new Connection(portType, component, 0,
                    "4-in-1 SENSOR_DISTANCE"));
        } else if ((connectionEntry.getConnectionId().equals("4-in-1 SENSOR_G1") || connectionEntry.getConnectionId().equals("4-in-1 SENSOR_B1"))
                && containsName("COLOR SENSOR")) {
            // The colour mode is the one 4-in-1 mode that adds three entries, one per channel, all
            // on the passed port and component.
            this.connections.add(new Connection(portType, component, 0,
                    "4-in-1 SENSOR_RED"));
            this.connections.add(new Connection(portType, component, 0,
                    "4-in-1 SENSOR_GREEN"));
            this.connections.add(new Connection(portType, component, 0,
                    "4-in-1 SENSOR_BLUE"));
        } else if ((connectionEntry.getConnectionId().equals("4-in-1 SENSOR_G1") || connectionEntry.getConnectionId().equals("4-in-1 SENSOR_B1"))
                && containsName("GESTURE SENSOR")) {
            this.connections.add(
                    new Connection(portType, component, 0, "4-in-1 SENSOR_GESTURE"));
        } else if (connectionEntry.getConnectionId().equals("WATERFLOW SENSOR_A1")) {
            // The new entry is given the same text this branch tests, on the passed port.
            this.connections.add(
                    new Connection(portType, component, 0, "WATERFLOW SENSOR_A1"));
        } else if (connectionEntry.getConnectionId().equals("DUAL SWITCH_F")) {
            // Convert F port to F1 and F2
            this.connections.add(
                    new Connection(PortType.F1, component, 0, "DUAL SWITCH_F1"));
            this.connections.add(
                    new Connection(PortType.F2, component, 0, "DUAL SWITCH_F2"));
        } else if (connectionEntry.getConnectionId().equals("DUAL SWITCH_B1-2")) {
            // Convert B1-2 port to B1 and B2
            this.connections.add(
                    new Connection(PortType.B1, component, 0, "DUAL SWITCH_B1"));
            this.connections.add(
                    new Connection(PortType.B2, component, 0, "DUAL SWITCH_B2"));
        } else if (connectionEntry.getConnectionId().equals("DUAL SWITCH_B3-4")) {
            // Convert B3-4 port to B3 and B4
            this.connections.add(
                    new Connection(PortType.B3, component, 0, "DUAL SWITCH_B3"));
            this.connections.add(
                    new Connection(PortType.B4, component, 0, "DUAL SWITCH_B4"));
        } else if (connectionEntry.getConnectionId().equals("DUAL SWITCH_C1-2")) {
            // Convert C1-2 port to C1 and C2
            this.connections.add(
                    new Connection(PortType.C1, component, 0, "DUAL SWITCH_C1"));
            this.connections.add(
                    new Connection(PortType.C2, component, 0, "DUAL SWITCH_C2"));
        } else if (connectionEntry.getConnectionId().equals("DUAL SWITCH_C3-4")) {
            // Convert C3-4 port to C3 and C4
            this.connections.add(
                    new Connection(PortType.C3, component, 0, "DUAL SWITCH_C3"));
            this.connections.add(
                    new Connection(PortType.C4, component, 0, "DUAL SWITCH_C4"));

        } else if (connectionEntry.getConnectionId().equals("DOT MATRIX_B1-2")) {
            // The split-port names here collapse onto a fixed PortType constant instead of the
            // passed portType: the dot matrix goes onto PortType.B1 with text "DOT MATRIX_B",
            // while the RFID sensor below goes onto PortType.B with text "RFID SENSOR_B1".
            this.connections.add(
                    new Connection(PortType.B1, component, 0, "DOT MATRIX_B"));

        } else if (connectionEntry.getConnectionId().equals("RFID SENSOR_B1-2")) {

            this.connections.add(
                    new Connection(PortType.B, component, 0, "RFID SENSOR_B1"));
        } else if (connectionEntry.getConnectionId().equals("RELAY 4 CH_B1-2")) {
            // Relay and stepper ids ending in 1-2 become one entry on the whole-letter port B or
            // C, with the text shortened to that letter; "RELAY 4 CH_B1-2" becomes "RELAY 4 CH_B".
            // There are no 3-4 branches for these, so such ids fall through unchanged.
            this.connections.add(
                    new Connection(PortType.B, component, 0, "RELAY 4 CH_B"));
        } else if (connectionEntry.getConnectionId().equals("RELAY 4 CH_C1-2")) {
            this.connections.add(
                    new Connection(PortType.C, component, 0, "RELAY 4 CH_C"));
        } else if (connectionEntry.getConnectionId().equals("STEPPER MOTOR_B1-2")) {
            this.connections.add(
                    new Connection(PortType.B, component, 0, "STEPPER MOTOR_B"));
        } else if (connectionEntry.getConnectionId().equals("STEPPER MOTOR_C1-2")) {
            this.connections.add(
                    new Connection(PortType.C, component, 0, "STEPPER MOTOR_C"));

        } else if (connectionEntry.getConnectionId().equals("LED_A1")) {
            // Single-port outputs from here follow one pattern: the port-specific id becomes one
            // entry on the matching PortType constant with the port stripped from its text, so
            // "LED_A1" is stored as "LED" on A1. F1 and F2 instead map to PS_F1 and PS_F2 and keep
            // the suffix, as in "LED_F1". Entries for different ports A to E therefore pass the
            // same text.
            this.connections.add(
                    new Connection(PortType.A1, component, 0, "LED"));
        } else if (connectionEntry.getConnectionId().equals("LED_A2")) {
            this.connections.add(
                    new Connection(PortType.A2, component, 0, "LED"));
        } else if (connectionEntry.getConnectionId().equals("LED_B1")) {
            this.connections.add(
                    new Connection(PortType.B1, component, 0, "LED"));
        } else if (connectionEntry.getConnectionId().equals("LED_B2")) {
            this.connections.add(
                    new Connection(PortType.B2, component, 0, "LED"));
        } else if (connectionEntry.getConnectionId().equals("LED_C1")) {
            this.connections.add(
                    new Connection(PortType.C1, component, 0, "LED"));
        } else if (connectionEntry.getConnectionId().equals("LED_C2")) {
            this.connections.add(
                    new Connection(PortType.C2, component, 0, "LED"));
        } else if (connectionEntry.getConnectionId().equals("LED_D1")) {
            this.connections.add(
                    new Connection(PortType.D1, component, 0, "LED"));
        } else if (connectionEntry.getConnectionId().equals("LED_D2")) {
            this.connections.add(
                    new Connection(PortType.D2, component, 0, "LED"));
        } else if (connectionEntry.getConnectionId().equals("LED_E1")) {
            this.connections.add(
                    new Connection(PortType.E1, component, 0, "LED"));
        } else if (connectionEntry.getConnectionId().equals("LED_E2")) {
            this.connections.add(
                    new Connection(PortType.E2, component, 0, "LED"));
        } else if (connectionEntry.getConnectionId().equals("LED_F1")) {
            this.connections.add(
                    new Connection(PortType.PS_F1, component, 0, "LED_F1"));
        } else if (connectionEntry.getConnectionId().equals("LED_F2")) {
            this.connections.add(
                    new Connection(PortType.PS_F2, component, 0, "LED_F2"));
        } else if (connectionEntry.getConnectionId().equals("LED 2C_A1")) {

            // A two-channel LED on A1 also takes A2 unless AppState.flagC3 is set. The flags pair
            // with second channels the same way throughout this method: flagC3 with A2, flagE3
            // with B2, flagG3 with C2, flagI3 with D2, flagK3 with E2 and flagM3 with F2. Both
            // arms add the A1 entry.
            if (AppState.flagC3) {
                this.connections.add(
                        new Connection(PortType.A1, component, 0, "LED 2C"));
            } else {
                this.connections.add(
                        new Connection(PortType.A1, component, 0, "LED 2C"));
                this.connections.add(
                        new Connection(PortType.A2, component, 0, "LED 2C"));
            }
        } else if (connectionEntry.getConnectionId().equals("LED 2C_A2")) {
            // Naming the second channel directly adds just that entry, with no flag check.
            this.connections.add(
                    new Connection(PortType.A2, component, 0, "LED 2C"));
        } else if (connectionEntry.getConnectionId().equals("LED 2C_B1")) {

            if (AppState.flagE3) {
                this.connections.add(
                        new Connection(PortType.B1, component, 0, "LED 2C"));
            } else {
                this.connections.add(
                        new Connection(PortType.B1, component, 0, "LED 2C"));
                this.connections.add(
                        new Connection(PortType.B2, component, 0, "LED 2C"));
            }


        } else if (connectionEntry.getConnectionId().equals("LED 2C_B2")) {
            this.connections.add(
                    new Connection(PortType.B2, component, 0, "LED 2C"));
        } else if (connectionEntry.getConnectionId().equals("LED 2C_C1")) {

            if (AppState.flagG3) {
                this.connections.add(
                        new Connection(PortType.C1, component, 0, "LED 2C"));
            } else {
                this.connections.add(
                        new Connection(PortType.C1, component, 0, "LED 2C"));
                this.connections.add(
                        new Connection(PortType.C2, component, 0, "LED 2C"));
            }
        } else if (connectionEntry.getConnectionId().equals("LED 2C_C2")) {
            this.connections.add(
                    new Connection(PortType.C2, component, 0, "LED 2C"));
        } else if (connectionEntry.getConnectionId().equals("LED 2C_D1")) {

            if (AppState.flagI3) {
                this.connections.add(
                        new Connection(PortType.D1, component, 0, "LED 2C"));
            } else {
                this.connections.add(
                        new Connection(PortType.D1, component, 0, "LED 2C"));
                this.connections.add(
                        new Connection(PortType.D2, component, 0, "LED 2C"));
            }
        } else if (connectionEntry.getConnectionId().equals("LED 2C_D2")) {
            this.connections.add(
                    new Connection(PortType.D2, component, 0, "LED 2C"));
        } else if (connectionEntry.getConnectionId().equals("LED 2C_E1")) {

            if (AppState.flagK3) {
                // Ports E and F use the PS_ port types and keep the channel in the text ("LED
                // 2C_E1", "LED 2C_E2"), unlike A to D, whose entries all pass the plain "LED 2C".
                this.connections.add(
                        new Connection(PortType.PS_E1, component, 0, "LED 2C_E1"));
            } else {
                this.connections.add(
                        new Connection(PortType.PS_E1, component, 0, "LED 2C_E1"));
                this.connections.add(
                        new Connection(PortType.PS_E2, component, 0, "LED 2C_E2"));
            }
        } else if (connectionEntry.getConnectionId().equals("LED 2C_F1")) {

            if (AppState.flagM3) {
                this.connections.add(
                        new Connection(PortType.PS_F1, component, 0, "LED 2C_F1"));
            } else {
                this.connections.add(
                        new Connection(PortType.PS_F1, component, 0, "LED 2C_F1"));
                this.connections.add(
                        new Connection(PortType.PS_F2, component, 0, "LED 2C_F2"));
            }


        } else if (connectionEntry.getConnectionId().equals("ANALOG OUTPUT_A1")) {
            // Analog and digital outputs follow the LED pattern for A1 to D2 only; there are no E
            // or F branches, so "ANALOG OUTPUT_E1" is stored raw by the final else.
            this.connections.add(
                    new Connection(PortType.A1, component, 0, "ANALOG OUTPUT"));
        } else if (connectionEntry.getConnectionId().equals("ANALOG OUTPUT_A2")) {
            this.connections.add(
                    new Connection(PortType.A2, component, 0, "ANALOG OUTPUT"));
        } else if (connectionEntry.getConnectionId().equals("ANALOG OUTPUT_B1")) {
            this.connections.add(
                    new Connection(PortType.B1, component, 0, "ANALOG OUTPUT"));
        } else if (connectionEntry.getConnectionId().equals("ANALOG OUTPUT_B2")) {
            this.connections.add(
                    new Connection(PortType.B2, component, 0, "ANALOG OUTPUT"));
        } else if (connectionEntry.getConnectionId().equals("ANALOG OUTPUT_C1")) {
            this.connections.add(
                    new Connection(PortType.C1, component, 0, "ANALOG OUTPUT"));
        } else if (connectionEntry.getConnectionId().equals("ANALOG OUTPUT_C2")) {
            this.connections.add(
                    new Connection(PortType.C2, component, 0, "ANALOG OUTPUT"));
        } else if (connectionEntry.getConnectionId().equals("ANALOG OUTPUT_D1")) {
            this.connections.add(
                    new Connection(PortType.D1, component, 0, "ANALOG OUTPUT"));
        } else if (connectionEntry.getConnectionId().equals("ANALOG OUTPUT_D2")) {
            this.connections.add(
                    new Connection(PortType.D2, component, 0, "ANALOG OUTPUT"));
        } else if (connectionEntry.getConnectionId().equals("DIGITAL OUTPUT_A1")) {
            this.connections.add(
                    new Connection(PortType.A1, component, 0, "DIGITAL OUTPUT"));
        } else if (connectionEntry.getConnectionId().equals("DIGITAL OUTPUT_A2")) {
            this.connections.add(
                    new Connection(PortType.A2, component, 0, "DIGITAL OUTPUT"));
        } else if (connectionEntry.getConnectionId().equals("DIGITAL OUTPUT_B1")) {
            this.connections.add(
                    new Connection(PortType.B1, component, 0, "DIGITAL OUTPUT"));
        } else if (connectionEntry.getConnectionId().equals("DIGITAL OUTPUT_B2")) {
            this.connections.add(
                    new Connection(PortType.B2, component, 0, "DIGITAL OUTPUT"));
        } else if (connectionEntry.getConnectionId().equals("DIGITAL OUTPUT_C1")) {
            this.connections.add(
                    new Connection(PortType.C1, component, 0, "DIGITAL OUTPUT"));
        } else if (connectionEntry.getConnectionId().equals("DIGITAL OUTPUT_C2")) {
            this.connections.add(
                    new Connection(PortType.C2, component, 0, "DIGITAL OUTPUT"));
        } else if (connectionEntry.getConnectionId().equals("DIGITAL OUTPUT_D1")) {
            this.connections.add(
                    new Connection(PortType.D1, component, 0, "DIGITAL OUTPUT"));
        } else if (connectionEntry.getConnectionId().equals("DIGITAL OUTPUT_D2")) {
            this.connections.add(
                    new Connection(PortType.D2, component, 0, "DIGITAL OUTPUT"));
        } else if (connectionEntry.getConnectionId().equals("A1 SERVO_A1")) {
            // For these servo ids, and the ultrasonic ids after them, the new entry passes the
            // same text as the raw id and only swaps in the PortType constant for the port.
            this.connections.add(
                    new Connection(PortType.A1, component, 0, "A1 SERVO_A1"));
        } else if (connectionEntry.getConnectionId().equals("A2 SERVO_A2")) {
            this.connections.add(
                    new Connection(PortType.A2, component, 0, "A2 SERVO_A2"));
        } else if (connectionEntry.getConnectionId().equals("B1 SERVO_B1")) {
            this.connections.add(
                    new Connection(PortType.B1, component, 0, "B1 SERVO_B1"));
        } else if (connectionEntry.getConnectionId().equals("B2 SERVO_B2")) {
            this.connections.add(
                    new Connection(PortType.B2, component, 0, "B2 SERVO_B2"));
        } else if (connectionEntry.getConnectionId().equals("C1 SERVO_C1")) {
            this.connections.add(
                    new Connection(PortType.C1, component, 0, "C1 SERVO_C1"));
        } else if (connectionEntry.getConnectionId().equals("C2 SERVO_C2")) {
            this.connections.add(
                    new Connection(PortType.C2, component, 0, "C2 SERVO_C2"));
        } else if (connectionEntry.getConnectionId().equals("D1 SERVO_D1")) {
            this.connections.add(
                    new Connection(PortType.D1, component, 0, "D1 SERVO_D1"));
        } else if (connectionEntry.getConnectionId().equals("D2 SERVO_D2")) {
            this.connections.add(
                    new Connection(PortType.D2, component, 0, "D2 SERVO_D2"));
        } else if (connectionEntry.getConnectionId().equals("ULTRASONIC A_A1")) {
            // Ultrasonic branches exist only for A1 and C1; the sensor on any other port falls
            // through.
            this.connections.add(
                    new Connection(PortType.A1, component, 0, "ULTRASONIC A_A1"));
        } else if (connectionEntry.getConnectionId().equals("ULTRASONIC C_C1")) {
            this.connections.add(
                    new Connection(PortType.C1, component, 0, "ULTRASONIC C_C1"));
        } else if (connectionEntry.getConnectionId().equals("MOTOR 1_Z_G1")) {
            // Motor ids already name their Z_G port, so "MOTOR 7_Z_G7" goes onto PortType.Z_G7
            // with that same text; motors 1 to 18, MOTOR HEAD on Z_GH and ZING TIME on Z_GT follow
            // this rule.
            this.connections.add(
                    new Connection(PortType.Z_G1, component, 0, "MOTOR 1_Z_G1"));
        } else if (connectionEntry.getConnectionId().equals("MOTOR 2_Z_G2")) {
            this.connections.add(
                    new Connection(PortType.Z_G2, component, 0, "MOTOR 2_Z_G2"));
        } else if (connectionEntry.getConnectionId().equals("MOTOR 3_Z_G3")) {
            this.connections.add(
                    new Connection(PortType.Z_G3, component, 0, "MOTOR 3_Z_G3"));
        } else if (connectionEntry.getConnectionId().equals("MOTOR 4_Z_G4")) {
            this.connections.add(
                    new Connection(PortType.Z_G4, component, 0, "MOTOR 4_Z_G4"));
        } else if (connectionEntry.getConnectionId().equals("MOTOR 5_Z_G5")) {
            this.connections.add(
                    new Connection(PortType.Z_G5, component, 0, "MOTOR 5_Z_G5"));
        } else if (connectionEntry.getConnectionId().equals("MOTOR 6_Z_G6")) {
            this.connections.add(
                    new Connection(PortType.Z_G6, component, 0, "MOTOR 6_Z_G6"));
        } else if (connectionEntry.getConnectionId().equals("MOTOR 7_Z_G7")) {
            this.connections.add(
                    new Connection(PortType.Z_G7, component, 0, "MOTOR 7_Z_G7"));
        } else if (connectionEntry.getConnectionId().equals("MOTOR 8_Z_G8")) {
            this.connections.add(
                    new Connection(PortType.Z_G8, component, 0, "MOTOR 8_Z_G8"));
        } else if (connectionEntry.getConnectionId().equals("MOTOR 9_Z_G9")) {
            this.connections.add(
                    new Connection(PortType.Z_G9, component, 0, "MOTOR 9_Z_G9"));
        } else if (connectionEntry.getConnectionId().equals("MOTOR 10_Z_G10")) {
            this.connections.add(
                    new Connection(PortType.Z_G10, component, 0, "MOTOR 10_Z_G10"));
        } else if (connectionEntry.getConnectionId().equals("MOTOR 11_Z_G11")) {
            this.connections.add(
                    new Connection(PortType.Z_G11, component, 0, "MOTOR 11_Z_G11"));
        } else if (connectionEntry.getConnectionId().equals("MOTOR 12_Z_G12")) {
            this.connections.add(
                    new Connection(PortType.Z_G12, component, 0, "MOTOR 12_Z_G12"));
        } else if (connectionEntry.getConnectionId().equals("MOTOR 13_Z_G13")) {
            this.connections.add(
                    new Connection(PortType.Z_G13, component, 0, "MOTOR 13_Z_G13"));
        } else if (connectionEntry.getConnectionId().equals("MOTOR 14_Z_G14")) {
            this.connections.add(
                    new Connection(PortType.Z_G14, component, 0, "MOTOR 14_Z_G14"));
        } else if (connectionEntry.getConnectionId().equals("MOTOR 15_Z_G15")) {
            this.connections.add(
                    new Connection(PortType.Z_G15, component, 0, "MOTOR 15_Z_G15"));
        } else if (connectionEntry.getConnectionId().equals("MOTOR 16_Z_G16")) {
            this.connections.add(
                    new Connection(PortType.Z_G16, component, 0, "MOTOR 16_Z_G16"));
        } else if (connectionEntry.getConnectionId().equals("MOTOR 17_Z_G17")) {
            this.connections.add(
                    new Connection(PortType.Z_G17, component, 0, "MOTOR 17_Z_G17"));
        } else if (connectionEntry.getConnectionId().equals("MOTOR 18_Z_G18")) {
            this.connections.add(
                    new Connection(PortType.Z_G18, component, 0, "MOTOR 18_Z_G18"));
        } else if (connectionEntry.getConnectionId().equals("MOTOR HEAD_Z_GH")) {
            this.connections.add(
                    new Connection(PortType.Z_GH, component, 0, "MOTOR HEAD_Z_GH"));
        } else if (connectionEntry.getConnectionId().equals("MOTOR HEAD SPEED_Z_GHS")) {
            this.connections.add(
                    new Connection(PortType.Z_GHS, component, 0, "MOTOR HEAD_Z_GHS"));
        } else if (connectionEntry.getConnectionId().equals("ZING TIME_Z_GT")) {
            this.connections.add(
                    new Connection(PortType.Z_GT, component, 0, "ZING TIME_Z_GT"));
        } else if (connectionEntry.getConnectionId().equals("LASER_A1")) {
            // The laser mirrors the LED rule for A1 to D2, each stored as plain "LASER"; laser ids
            // on E or F have no branch.
            this.connections.add(
                    new Connection(PortType.A1, component, 0, "LASER"));
        } else if (connectionEntry.getConnectionId().equals("LASER_A2")) {
            this.connections.add(
                    new Connection(PortType.A2, component, 0, "LASER"));
        } else if (connectionEntry.getConnectionId().equals("LASER_B1")) {
            this.connections.add(
                    new Connection(PortType.B1, component, 0, "LASER"));
        } else if (connectionEntry.getConnectionId().equals("LASER_B2")) {
            this.connections.add(
                    new Connection(PortType.B2, component, 0, "LASER"));
        } else if (connectionEntry.getConnectionId().equals("LASER_C1")) {
            this.connections.add(
                    new Connection(PortType.C1, component, 0, "LASER"));
        } else if (connectionEntry.getConnectionId().equals("LASER_C2")) {
            this.connections.add(
                    new Connection(PortType.C2, component, 0, "LASER"));
        } else if (connectionEntry.getConnectionId().equals("LASER_D1")) {
            this.connections.add(
                    new Connection(PortType.D1, component, 0, "LASER"));
        } else if (connectionEntry.getConnectionId().equals("LASER_D2")) {
            this.connections.add(
                    new Connection(PortType.D2, component, 0, "LASER"));
        } else if (connectionEntry.getConnectionId().equals("DUAL SWITCH_A1")) {
            this.connections.add(
                    new Connection(PortType.A1, component, 0, "DUAL SWITCH_A1"));
            // A2 is added only when it is free and the board is not QUAVOVEX_TERN. On QUAVOVEX_TERN the
            // switch never gets A2, even if it is free.
            if (!AppState.flagC3 && core.AppContext.getInstance().getBoardType() != BoardType.QUAVOVEX_TERN) {
                this.connections.add(
                        new Connection(PortType.A2, component, 0, "DUAL SWITCH_A2"));
            }
        } else if (connectionEntry.getConnectionId().equals("DUAL SWITCH_B1")) {

            this.connections.add(
                    new Connection(PortType.B1, component, 0, "DUAL SWITCH_B1"));
            // As with A: B2 is left out when it is taken or when the board is QUAVOVEX_TERN.
            if (!AppState.flagE3 && core.AppContext.getInstance().getBoardType() != BoardType.QUAVOVEX_TERN) {
                this.connections.add(
                        new Connection(PortType.B2, component, 0, "DUAL SWITCH_B2"));
            }


        } else if (connectionEntry.getConnectionId().equals("DUAL SWITCH_C1")) {

            // Unlike A and B, the C to F cases check only the flag, so the board type plays no
            // part in whether the second channel is added.
            this.connections.add(
                    new Connection(PortType.C1, component, 0, "DUAL SWITCH_C1"));

            if (!AppState.flagG3) {
                this.connections.add(
                        new Connection(PortType.C2, component, 0, "DUAL SWITCH_C2"));
            }


        } else if (connectionEntry.getConnectionId().equals("DUAL SWITCH_D1")) {

            this.connections.add(
                    new Connection(PortType.D1, component, 0, "DUAL SWITCH_D1"));
            if (!AppState.flagI3) {
                this.connections.add(
                        new Connection(PortType.D2, component, 0, "DUAL SWITCH_D2"));
            }
        } else if (connectionEntry.getConnectionId().equals("DUAL SWITCH_E1")) {


            this.connections.add(
                    new Connection(PortType.PS_E1, component, 0, "DUAL SWITCH_E1"));
            if (!AppState.flagK3) {
                this.connections.add(
                        new Connection(PortType.PS_E2, component, 0, "DUAL SWITCH_E2"));
            }


        } else if (connectionEntry.getConnectionId().equals("DUAL SWITCH_F1")) {


            this.connections.add(
                    new Connection(PortType.PS_F1, component, 0, "DUAL SWITCH_F1"));
            if (!AppState.flagM3) {
                this.connections.add(
                        new Connection(PortType.PS_F2, component, 0, "DUAL SWITCH_F2"));
            }


        } else if (connectionEntry.getConnectionId().equals("DUAL SWITCH_G") && core.AppContext.getInstance().getBoardType() == BoardType.QUAVOVEX_TERN) {

            // DUAL SWITCH_G counts only on BoardType.QUAVOVEX_TERN, where it is split into G1 and
            // G2. On any other board the condition is false, no later branch names this id, and
            // the raw entry is stored by the final else.
            this.connections.add(
                    new Connection(PortType.G1, component, 0, "DUAL SWITCH_G1"));
            this.connections.add(
                    new Connection(PortType.G2, component, 0, "DUAL SWITCH_G2"));

        } else if (connectionEntry.getConnectionId().equals("TOUCH SENSOR_A1")) {
            // Touch, light, temperature, range and gas sensors on A1 to C2 each add one entry that
            // keeps the raw id text. D, E and F ports have no branch for these sensors.
            this.connections.add(
                    new Connection(PortType.A1, component, 0, "TOUCH SENSOR_A1"));
        } else if (connectionEntry.getConnectionId().equals("TOUCH SENSOR_A2")) {
            this.connections.add(
                    new Connection(PortType.A2, component, 0, "TOUCH SENSOR_A2"));
        } else if (connectionEntry.getConnectionId().equals("TOUCH SENSOR_B1")) {
            this.connections.add(
                    new Connection(PortType.B1, component, 0, "TOUCH SENSOR_B1"));
        } else if (connectionEntry.getConnectionId().equals("TOUCH SENSOR_B2")) {
            this.connections.add(
                    new Connection(PortType.B2, component, 0, "TOUCH SENSOR_B2"));
        } else if (connectionEntry.getConnectionId().equals("TOUCH SENSOR_C1")) {
            this.connections.add(
                    new Connection(PortType.C1, component, 0, "TOUCH SENSOR_C1"));
        } else if (connectionEntry.getConnectionId().equals("TOUCH SENSOR_C2")) {
            this.connections.add(
                    new Connection(PortType.C2, component, 0, "TOUCH SENSOR_C2"));
        } else if (connectionEntry.getConnectionId().equals("LIGHT SENSOR_A1")) {
            this.connections.add(
                    new Connection(PortType.A1, component, 0, "LIGHT SENSOR_A1"));
        } else if (connectionEntry.getConnectionId().equals("LIGHT SENSOR_A2")) {
            this.connections.add(
                    new Connection(PortType.A2, component, 0, "LIGHT SENSOR_A2"));
        } else if (connectionEntry.getConnectionId().equals("LIGHT SENSOR_B1")) {
            this.connections.add(
                    new Connection(PortType.B1, component, 0, "LIGHT SENSOR_B1"));
        } else if (connectionEntry.getConnectionId().equals("LIGHT SENSOR_B2")) {
            this.connections.add(
                    new Connection(PortType.B2, component, 0, "LIGHT SENSOR_B2"));
        } else if (connectionEntry.getConnectionId().equals("LIGHT SENSOR_C1")) {
            this.connections.add(
                    new Connection(PortType.C1, component, 0, "LIGHT SENSOR_C1"));
        } else if (connectionEntry.getConnectionId().equals("LIGHT SENSOR_C2")) {
            this.connections.add(
                    new Connection(PortType.C2, component, 0, "LIGHT SENSOR_C2"));
        } else if (connectionEntry.getConnectionId().equals("TEMP SENSOR_A1")) {
            this.connections.add(
                    new Connection(PortType.A1, component, 0, "TEMP SENSOR_A1"));
        } else if (connectionEntry.getConnectionId().equals("TEMP SENSOR_A2")) {
            this.connections.add(
                    new Connection(PortType.A2, component, 0, "TEMP SENSOR_A2"));
        } else if (connectionEntry.getConnectionId().equals("TEMP SENSOR_B1")) {
            this.connections.add(
                    new Connection(PortType.B1, component, 0, "TEMP SENSOR_B1"));
        } else if (connectionEntry.getConnectionId().equals("TEMP SENSOR_B2")) {
            this.connections.add(
                    new Connection(PortType.B2, component, 0, "TEMP SENSOR_B2"));
        } else if (connectionEntry.getConnectionId().equals("TEMP SENSOR_C1")) {
            this.connections.add(
                    new Connection(PortType.C1, component, 0, "TEMP SENSOR_C1"));
        } else if (connectionEntry.getConnectionId().equals("TEMP SENSOR_C2")) {
            this.connections.add(
                    new Connection(PortType.C2, component, 0, "TEMP SENSOR_C2"));
        } else if (connectionEntry.getConnectionId().equals("RANGE SENSOR_A1")) {
            this.connections.add(
                    new Connection(PortType.A1, component, 0, "RANGE SENSOR_A1"));
        } else if (connectionEntry.getConnectionId().equals("RANGE SENSOR_A2")) {
            this.connections.add(
                    new Connection(PortType.A2, component, 0, "RANGE SENSOR_A2"));
        } else if (connectionEntry.getConnectionId().equals("RANGE SENSOR_B1")) {
            this.connections.add(
                    new Connection(PortType.B1, component, 0, "RANGE SENSOR_B1"));
        } else if (connectionEntry.getConnectionId().equals("RANGE SENSOR_B2")) {
            this.connections.add(
                    new Connection(PortType.B2, component, 0, "RANGE SENSOR_B2"));
        } else if (connectionEntry.getConnectionId().equals("RANGE SENSOR_C1")) {
            this.connections.add(
                    new Connection(PortType.C1, component, 0, "RANGE SENSOR_C1"));
        } else if (connectionEntry.getConnectionId().equals("RANGE SENSOR_C2")) {
            this.connections.add(
                    new Connection(PortType.C2, component, 0, "RANGE SENSOR_C2"));
        } else if (connectionEntry.getConnectionId().equals("GAS SENSOR_A1")) {
            this.connections.add(
                    new Connection(PortType.A1, component, 0, "GAS SENSOR_A1"));
        } else if (connectionEntry.getConnectionId().equals("GAS SENSOR_A2")) {
            this.connections.add(
                    new Connection(PortType.A2, component, 0, "GAS SENSOR_A2"));
        } else if (connectionEntry.getConnectionId().equals("GAS SENSOR_B1")) {
            this.connections.add(
                    new Connection(PortType.B1, component, 0, "GAS SENSOR_B1"));
        } else if (connectionEntry.getConnectionId().equals("GAS SENSOR_B2")) {
            this.connections.add(
                    new Connection(PortType.B2, component, 0, "GAS SENSOR_B2"));
        } else if (connectionEntry.getConnectionId().equals("GAS SENSOR_C1")) {
            this.connections.add(
                    new Connection(PortType.C1, component, 0, "GAS SENSOR_C1"));
        } else if (connectionEntry.getConnectionId().equals("GAS SENSOR_C2")) {
            this.connections.add(
                    new Connection(PortType.C2, component, 0, "GAS SENSOR_C2"));
        } else if (connectionEntry.getConnectionId().equals("SERVO MOTOR_A1")) {
            // These servo variants exist only on the first channel of A to D, and the stored text
            // drops the port. Matching is case-sensitive, so the 270 variant must arrive as "Servo
            // MOTOR 270_..." exactly; "SERVO MOTOR 270_A1" has no branch.
            this.connections.add(
                    new Connection(PortType.A1, component, 0, "SERVO MOTOR"));
        } else if (connectionEntry.getConnectionId().equals("SERVO MOTOR_B1")) {
            this.connections.add(
                    new Connection(PortType.B1, component, 0, "SERVO MOTOR"));
        } else if (connectionEntry.getConnectionId().equals("SERVO MOTOR_C1")) {
            this.connections.add(
                    new Connection(PortType.C1, component, 0, "SERVO MOTOR"));
        } else if (connectionEntry.getConnectionId().equals("SERVO MOTOR_D1")) {
            this.connections.add(
                    new Connection(PortType.D1, component, 0, "SERVO MOTOR"));
        } else if (connectionEntry.getConnectionId().equals("Servo MOTOR 270_A1")) {
            this.connections.add(
                    new Connection(PortType.A1, component, 0, "Servo MOTOR 270"));
        } else if (connectionEntry.getConnectionId().equals("Servo MOTOR 270_B1")) {
            this.connections.add(
                    new Connection(PortType.B1, component, 0, "Servo MOTOR 270"));
        } else if (connectionEntry.getConnectionId().equals("Servo MOTOR 270_C1")) {
            this.connections.add(
                    new Connection(PortType.C1, component, 0, "Servo MOTOR 270"));
        } else if (connectionEntry.getConnectionId().equals("Servo MOTOR 270_D1")) {
            this.connections.add(
                    new Connection(PortType.D1, component, 0, "Servo MOTOR 270"));

        } else if (connectionEntry.getConnectionId().equals("SERVO MOTOR 360_A1")) {
            this.connections.add(
                    new Connection(PortType.A1, component, 0, "SERVO MOTOR 360"));
        } else if (connectionEntry.getConnectionId().equals("SERVO MOTOR 360_B1")) {
            this.connections.add(
                    new Connection(PortType.B1, component, 0, "SERVO MOTOR 360"));
        } else if (connectionEntry.getConnectionId().equals("SERVO MOTOR 360_C1")) {
            this.connections.add(
                    new Connection(PortType.C1, component, 0, "SERVO MOTOR 360"));
        } else if (connectionEntry.getConnectionId().equals("SERVO MOTOR 360_D1")) {
            this.connections.add(
                    new Connection(PortType.D1, component, 0, "SERVO MOTOR 360"));
        } else if (connectionEntry.getConnectionId().equals("POT_A1")) {
            // The potentiometer has branches only for A1, B1 and C1.
            this.connections.add(
                    new Connection(PortType.A1, component, 0, "POT_A1"));
        } else if (connectionEntry.getConnectionId().equals("POT_B1")) {
            this.connections.add(
                    new Connection(PortType.B1, component, 0, "POT_B1"));
        } else if (connectionEntry.getConnectionId().equals("POT_C1")) {
            this.connections.add(
                    new Connection(PortType.C1, component, 0, "POT_C1"));
        } else if (connectionEntry.getConnectionId().equals("JOYSTICK_A1")) {
            // Joystick, extender, button 2C and DIP switch cases, and dual switch and rain sensor
            // cases on C to F, add the first channel and then the second unless its flag is set.
            // JOYSTICK_B1 with flagE3 false adds JOYSTICK_B1 on B1 and JOYSTICK_B2 on B2; with
            // flagE3 true, only the B1 entry.
            this.connections.add(
                    new Connection(PortType.A1, component, 0, "JOYSTICK_A1"));

            if (!AppState.flagC3) {
                this.connections.add(
                        new Connection(PortType.A2, component, 0, "JOYSTICK_A2"));
            }

        } else if (connectionEntry.getConnectionId().equals("JOYSTICK_B1")) {
            this.connections.add(
                    new Connection(PortType.B1, component, 0, "JOYSTICK_B1"));
            if (!AppState.flagE3) {
                this.connections.add(
                        new Connection(PortType.B2, component, 0, "JOYSTICK_B2"));
            }

        } else if (connectionEntry.getConnectionId().equals("JOYSTICK_C1")) {
            this.connections.add(
                    new Connection(PortType.C1, component, 0, "JOYSTICK_C1"));

            if (!AppState.flagG3) {
                this.connections.add(
                        new Connection(PortType.C2, component, 0, "JOYSTICK_C2"));
            }
        } else if (connectionEntry.getConnectionId().equals("JOYSTICK_D1")) {
            this.connections.add(
                    new Connection(PortType.D1, component, 0, "JOYSTICK_D1"));

            if (!AppState.flagI3) {
                this.connections.add(
                        new Connection(PortType.D2, component, 0, "JOYSTICK_D2"));
            }
        } else if (connectionEntry.getConnectionId().equals("JOYSTICK_E1")) {
            this.connections.add(
                    new Connection(PortType.PS_E1, component, 0, "JOYSTICK_E1"));

            if (!AppState.flagK3) {
                this.connections.add(
                        new Connection(PortType.PS_E2, component, 0, "JOYSTICK_E2"));
            }
        } else if (connectionEntry.getConnectionId().equals("JOYSTICK_F1")) {
            this.connections.add(
                    new Connection(PortType.PS_F1, component, 0, "JOYSTICK_F1"));

            if (!AppState.flagM3) {
                this.connections.add(
                        new Connection(PortType.PS_F2, component, 0, "JOYSTICK_F2"));
            }

        } else if (connectionEntry.getConnectionId().equals("EXTENDER_A1")) {
            this.connections.add(
                    new Connection(PortType.A1, component, 0, "EXTENDER_A1"));
            if (!AppState.flagC3) {
                this.connections.add(
                        new Connection(PortType.A2, component, 0, "EXTENDER_A2"));
            }

        } else if (connectionEntry.getConnectionId().equals("EXTENDER_B1")) {
            this.connections.add(
                    new Connection(PortType.B1, component, 0, "EXTENDER_B1"));
            if (!AppState.flagE3) {
                this.connections.add(
                        new Connection(PortType.B2, component, 0, "EXTENDER_B2"));
            }

        } else if (connectionEntry.getConnectionId().equals("EXTENDER_C1")) {
            this.connections.add(
                    new Connection(PortType.C1, component, 0, "EXTENDER_C1"));

            if (!AppState.flagG3) {
                this.connections.add(
                        new Connection(PortType.C2, component, 0, "EXTENDER_C2"));
            }
        } else if (connectionEntry.getConnectionId().equals("EXTENDER_D1")) {
            this.connections.add(
                    new Connection(PortType.D1, component, 0, "EXTENDER_D1"));

            if (!AppState.flagI3) {
                this.connections.add(
                        new Connection(PortType.D2, component, 0, "EXTENDER_D2"));
            }
        } else if (connectionEntry.getConnectionId().equals("EXTENDER_E1")) {
            this.connections.add(
                    new Connection(PortType.PS_E1, component, 0, "EXTENDER_E1"));

            if (!AppState.flagK3) {
                this.connections.add(
                        new Connection(PortType.PS_E2, component, 0, "EXTENDER_E2"));
            }
        } else if (connectionEntry.getConnectionId().equals("EXTENDER_F1")) {
            this.connections.add(
                    new Connection(PortType.PS_F1, component, 0, "EXTENDER_F1"));

            if (!AppState.flagM3) {
                this.connections.add(
                        new Connection(PortType.PS_F2, component, 0, "EXTENDER_F2"));
            }


        } else if (connectionEntry.getConnectionId().equals("BUTTON_A1")) {
            // Plain buttons keep their raw id text on every listed port, and F1, F2 and G1 use the
            // plain F1, F2 and G1 port types rather than the PS_ types that cases such as LED_F1
            // use.
            this.connections.add(
                    new Connection(PortType.A1, component, 0, "BUTTON_A1"));
        } else if (connectionEntry.getConnectionId().equals("BUTTON_A2")) {
            this.connections.add(
                    new Connection(PortType.A2, component, 0, "BUTTON_A2"));
        } else if (connectionEntry.getConnectionId().equals("BUTTON_B1")) {
            this.connections.add(
                    new Connection(PortType.B1, component, 0, "BUTTON_B1"));
        } else if (connectionEntry.getConnectionId().equals("BUTTON_B2")) {
            this.connections.add(
                    new Connection(PortType.B2, component, 0, "BUTTON_B2"));
        } else if (connectionEntry.getConnectionId().equals("BUTTON_C1")) {
            this.connections.add(
                    new Connection(PortType.C1, component, 0, "BUTTON_C1"));
        } else if (connectionEntry.getConnectionId().equals("BUTTON_C2")) {
            this.connections.add(
                    new Connection(PortType.C2, component, 0, "BUTTON_C2"));
        } else if (connectionEntry.getConnectionId().equals("BUTTON_F1")) {
            this.connections.add(
                    new Connection(PortType.F1, component, 0, "BUTTON_F1"));
        } else if (connectionEntry.getConnectionId().equals("BUTTON_F2")) {
            this.connections.add(
                    new Connection(PortType.F2, component, 0, "BUTTON_F2"));
        } else if (connectionEntry.getConnectionId().equals("BUTTON_G1")) {
            this.connections.add(
                    new Connection(PortType.G1, component, 0, "BUTTON_G1"));
        } else if (connectionEntry.getConnectionId().equals("BUTTON 2C_A1")) {
            this.connections.add(
                    new Connection(PortType.A1, component, 0, "BUTTON 2C_A1"));
            if (!AppState.flagC3) {
                this.connections.add(
                        new Connection(PortType.A2, component, 0, "BUTTON 2C_A2"));
            }
        } else if (connectionEntry.getConnectionId().equals("BUTTON 2C_B1")) {
            this.connections.add(
                    new Connection(PortType.B1, component, 0, "BUTTON 2C_B1"));
            if (!AppState.flagE3) {
                this.connections.add(
                        new Connection(PortType.B2, component, 0, "BUTTON 2C_B2"));
            }
        } else if (connectionEntry.getConnectionId().equals("BUTTON 2C_C1")) {
            this.connections.add(
                    new Connection(PortType.C1, component, 0, "BUTTON 2C_C1"));
            if (!AppState.flagG3) {
                this.connections.add(
                        new Connection(PortType.C2, component, 0, "BUTTON 2C_C2"));
            }
        } else if (connectionEntry.getConnectionId().equals("BUTTON 2C_D1")) {
            this.connections.add(
                    new Connection(PortType.D1, component, 0, "BUTTON 2C_D1"));
            if (!AppState.flagI3) {
                this.connections.add(
                        new Connection(PortType.D2, component, 0, "BUTTON 2C_D2"));
            }
        } else if (connectionEntry.getConnectionId().equals("BUTTON 2C_E1")) {
            this.connections.add(
                    new Connection(PortType.PS_E1, component, 0, "BUTTON 2C_E1"));
            if (!AppState.flagK3) {
                this.connections.add(
                        new Connection(PortType.PS_E2, component, 0, "BUTTON 2C_E2"));
            }
        } else if (connectionEntry.getConnectionId().equals("BUTTON 2C_F1")) {
            this.connections.add(
                    new Connection(PortType.PS_F1, component, 0, "BUTTON 2C_F1"));
            if (!AppState.flagM3) {
                this.connections.add(
                        new Connection(PortType.PS_F2, component, 0, "BUTTON 2C_F2"));
            }
        } else if (connectionEntry.getConnectionId().equals("RAIN SENSOR_A1")) {
            this.connections.add(
                    new Connection(PortType.A1, component, 0, "RAIN SENSOR_A1"));
            // As with the dual switch, QUAVOVEX_TERN never gets the A2 entry.
            if (!AppState.flagC3 && core.AppContext.getInstance().getBoardType() != BoardType.QUAVOVEX_TERN) {
                this.connections.add(
                        new Connection(PortType.A2, component, 0, "RAIN SENSOR_A2"));
            }
        } else if (connectionEntry.getConnectionId().equals("RAIN SENSOR_B1")) {
            this.connections.add(
                    new Connection(PortType.B1, component, 0, "RAIN SENSOR_B1"));
            // B2 is left out when taken or on QUAVOVEX_TERN.
            if (!AppState.flagE3 && core.AppContext.getInstance().getBoardType() != BoardType.QUAVOVEX_TERN) {
                this.connections.add(
                        new Connection(PortType.B2, component, 0, "RAIN SENSOR_B2"));
            }
        } else if (connectionEntry.getConnectionId().equals("RAIN SENSOR_C1")) {
            this.connections.add(
                    new Connection(PortType.C1, component, 0, "RAIN SENSOR_C1"));
            if (!AppState.flagG3) {
                this.connections.add(
                        new Connection(PortType.C2, component, 0, "RAIN SENSOR_C2"));
            }
        } else if (connectionEntry.getConnectionId().equals("RAIN SENSOR_D1")) {
            this.connections.add(
                    new Connection(PortType.D1, component, 0, "RAIN SENSOR_D1"));
            if (!AppState.flagI3) {
                this.connections.add(
                        new Connection(PortType.D2, component, 0, "RAIN SENSOR_D2"));
            }
        } else if (connectionEntry.getConnectionId().equals("RAIN SENSOR_E1")) {
            this.connections.add(
                    new Connection(PortType.PS_E1, component, 0, "RAIN SENSOR_E1"));
            if (!AppState.flagK3) {
                this.connections.add(
                        new Connection(PortType.PS_E2, component, 0, "RAIN SENSOR_E2"));
            }
        } else if (connectionEntry.getConnectionId().equals("RAIN SENSOR_F1")) {
            this.connections.add(
                    new Connection(PortType.PS_F1, component, 0, "RAIN SENSOR_F1"));
            if (!AppState.flagM3) {
                this.connections.add(
                        new Connection(PortType.PS_F2, component, 0, "RAIN SENSOR_F2"));
            }
        } else if (connectionEntry.getConnectionId().equals("Tact 2C SWITCH_A1")) {


            // Both arms add the A1 entry, so the flag only decides whether A2 joins it; B and C
            // below work the same way.
            if (AppState.flagC3) {

                this.connections.add(
                        new Connection(PortType.A1, component, 0, "Tact 2C SWITCH_A1"));
            } else {
                this.connections.add(
                        new Connection(PortType.A1, component, 0, "Tact 2C SWITCH_A1"));
                this.connections.add(
                        new Connection(PortType.A2, component, 0, "Tact 2C SWITCH_A2"));
            }
        } else if (connectionEntry.getConnectionId().equals("Tact 2C SWITCH_A2")) {

            this.connections.add(
                    new Connection(PortType.A2, component, 0, "Tact 2C SWITCH_A2"));
        } else if (connectionEntry.getConnectionId().equals("Tact 2C SWITCH_B1")) {


            if (AppState.flagE3) {

                this.connections.add(
                        new Connection(PortType.B1, component, 0, "Tact 2C SWITCH_B1"));
            } else {
                this.connections.add(
                        new Connection(PortType.B1, component, 0, "Tact 2C SWITCH_B1"));
                this.connections.add(
                        new Connection(PortType.B2, component, 0, "Tact 2C SWITCH_B2"));
            }
        } else if (connectionEntry.getConnectionId().equals("Tact 2C SWITCH_B2")) {
            this.connections.add(
                    new Connection(PortType.B2, component, 0, "Tact 2C SWITCH_B2"));
        } else if (connectionEntry.getConnectionId().equals("Tact 2C SWITCH_C1")) {


            if (AppState.flagG3) {

                this.connections.add(
                        new Connection(PortType.C1, component, 0, "Tact 2C SWITCH_C1"));
            } else {
                this.connections.add(
                        new Connection(PortType.C1, component, 0, "Tact 2C SWITCH_C1"));
                this.connections.add(
                        new Connection(PortType.C2, component, 0, "Tact 2C SWITCH_C2"));
            }
        } else if (connectionEntry.getConnectionId().equals("Tact 2C SWITCH_C2")) {
            this.connections.add(
                    new Connection(PortType.C2, component, 0, "Tact 2C SWITCH_C2"));
        } else if (connectionEntry.getConnectionId().equals("DIP SWITCH_A1")) {

            this.connections.add(
                    new Connection(PortType.A1, component, 0, "DIP SWITCH_A1"));
            if (!AppState.flagC3) {
                this.connections.add(
                        new Connection(PortType.A2, component, 0, "DIP SWITCH_A2"));
            }
        } else if (connectionEntry.getConnectionId().equals("DIP SWITCH_B1")) {

            this.connections.add(
                    new Connection(PortType.B1, component, 0, "DIP SWITCH_B1"));
            if (!AppState.flagE3) {
                this.connections.add(
                        new Connection(PortType.B2, component, 0, "DIP SWITCH_B2"));
            }

        } else if (connectionEntry.getConnectionId().equals("DIP SWITCH_C1")) {

            this.connections.add(
                    new Connection(PortType.C1, component, 0, "DIP SWITCH_C1"));
            if (!AppState.flagG3) {
                this.connections.add(
                        new Connection(PortType.C2, component, 0, "DIP SWITCH_C2"));
            }
        } else if (connectionEntry.getConnectionId().equals("DIP SWITCH_D1")) {

            this.connections.add(
                    new Connection(PortType.D1, component, 0, "DIP SWITCH_D1"));
            if (!AppState.flagI3) {
                this.connections.add(
                        new Connection(PortType.D2, component, 0, "DIP SWITCH_D2"));
            }
        } else if (connectionEntry.getConnectionId().equals("DIP SWITCH_E1")) {
            this.connections.add(
                    new Connection(PortType.PS_E1, component, 0, "DIP SWITCH_E1"));
            if (!AppState.flagK3) {
                this.connections.add(
                        new Connection(PortType.PS_E2, component, 0, "DIP SWITCH_E2"));
            }
        } else if (connectionEntry.getConnectionId().equals("DIP SWITCH_F1")) {
            this.connections.add(
                    new Connection(PortType.PS_F1, component, 0, "DIP SWITCH_F1"));
            if (!AppState.flagM3) {
                this.connections.add(
                        new Connection(PortType.PS_F2, component, 0, "DIP SWITCH_F2"));
            }
        } else if (connectionEntry.getConnectionId().equals("MICROPHONE_O4")) {
            // The microphone on O4, beeper on O1, battery on O6 and touch pad 3 on O10 each map to
            // the same-named PortType and keep their id text. The beeper also has branches for A1
            // and B1.
            this.connections.add(
                    new Connection(PortType.O4, component, 0, "MICROPHONE_O4"));
        } else if (connectionEntry.getConnectionId().equals("BEEPER_O1")) {
            this.connections.add(
                    new Connection(PortType.O1, component, 0, "BEEPER_O1"));
        } else if (connectionEntry.getConnectionId().equals("BEEPER_A1")) {
            this.connections.add(
                    new Connection(PortType.A1, component, 0, "BEEPER_A1"));
        } else if (connectionEntry.getConnectionId().equals("BEEPER_B1")) {
            this.connections.add(
                    new Connection(PortType.B1, component, 0, "BEEPER_B1"));
        } else if (connectionEntry.getConnectionId().equals("LEFT EYE_O3")) {
            // Each eye adds three entries, one per colour port in the order red, blue, green, and
            // none uses the passed portType. The text is a plain join with no separator, giving
            // "LEFT EYELEFT_EYE_RED" and so on.
            this.connections.add(
                    new Connection(PortType.LEFT_RED, component, 0, "LEFT EYE" + "LEFT_EYE_RED"));
            this.connections.add(
                    new Connection(PortType.LEFT_BLUE, component, 0, "LEFT EYE" + "LEFT_EYE_BLUE"));
            this.connections.add(
                    new Connection(PortType.LEFT_GREEN, component, 0, "LEFT EYE" + "LEFT_EYE_GREEN"));

        } else if (connectionEntry.getConnectionId().equals("RIGHT EYE_O5")) {

            this.connections.add(
                    new Connection(PortType.RIGHT_RED, component, 0, "RIGHT EYE" + "RIGHT_EYE_RED"));
            this.connections.add(
                    new Connection(PortType.RIGHT_BLUE, component, 0, "RIGHT EYE" + "RIGHT_EYE_BLUE"));
            this.connections.add(
                    new Connection(PortType.RIGHT_GREEN, component, 0, "RIGHT EYE" + "RIGHT_EYE_GREEN"));
        } else if (connectionEntry.getConnectionId().equals("TOUCH PAD0_A1")) {
            // The touch pad ids on A1, B1 and C1 map to ports TP0, TP1 and TP2, stored as "TOUCH
            // PAD0_0", "TOUCH PAD1_1" and "TOUCH PAD2_2".
            this.connections.add(
                    new Connection(PortType.TP0, component, 0, "TOUCH PAD0_0"));
        } else if (connectionEntry.getConnectionId().equals("TOUCH PAD1_B1")) {
            this.connections.add(
                    new Connection(PortType.TP1, component, 0, "TOUCH PAD1_1"));
        } else if (connectionEntry.getConnectionId().equals("TOUCH PAD2_C1")) {
            this.connections.add(
                    new Connection(PortType.TP2, component, 0, "TOUCH PAD2_2"));
        } else if (connectionEntry.getConnectionId().equals("SMILE LED1_M1")) {
            // Smile LEDs 1 to 4 map to M1 to M4, and the number after "LED" is dropped from the
            // stored text.
            this.connections.add(
                    new Connection(PortType.M1, component, 0, "SMILE LED_M1"));
        } else if (connectionEntry.getConnectionId().equals("SMILE LED2_M2")) {
            this.connections.add(
                    new Connection(PortType.M2, component, 0, "SMILE LED_M2"));
        } else if (connectionEntry.getConnectionId().equals("SMILE LED3_M3")) {
            this.connections.add(
                    new Connection(PortType.M3, component, 0, "SMILE LED_M3"));
        } else if (connectionEntry.getConnectionId().equals("SMILE LED4_M4")) {
            this.connections.add(
                    new Connection(PortType.M4, component, 0, "SMILE LED_M4"));
        } else if (connectionEntry.getConnectionId().equals("MINI GEARED MOTOR_A1_MOTOR")) {
            // For ids ending in _MOTOR, ports A1 to D1 map to the same-named PortType, and E1 and
            // F1 map to PS_E1 and PS_F1; the stored text is the bare motor name. The mini geared,
            // DC, dynamex and geared motor families all follow this rule.
            this.connections.add(
                    new Connection(PortType.A1, component, 0, "MINI GEARED MOTOR"));
        } else if (connectionEntry.getConnectionId().equals("MINI GEARED MOTOR_B1_MOTOR")) {
            this.connections.add(
                    new Connection(PortType.B1, component, 0, "MINI GEARED MOTOR"));
        } else if (connectionEntry.getConnectionId().equals("MINI GEARED MOTOR_C1_MOTOR")) {
            this.connections.add(
                    new Connection(PortType.C1, component, 0, "MINI GEARED MOTOR"));
        } else if (connectionEntry.getConnectionId().equals("MINI GEARED MOTOR_D1_MOTOR")) {
            this.connections.add(
                    new Connection(PortType.D1, component, 0, "MINI GEARED MOTOR"));
        } else if (connectionEntry.getConnectionId().equals("MINI GEARED MOTOR_E1_MOTOR")) {
            this.connections.add(
                    new Connection(PortType.PS_E1, component, 0, "MINI GEARED MOTOR"));
        } else if (connectionEntry.getConnectionId().equals("MINI GEARED MOTOR_F1_MOTOR")) {
            this.connections.add(
                    new Connection(PortType.PS_F1, component, 0, "MINI GEARED MOTOR"));
        } else if (connectionEntry.getConnectionId().equals("DC MOTOR_A1_MOTOR")) {
            this.connections.add(
                    new Connection(PortType.A1, component, 0, "DC MOTOR"));
        } else if (connectionEntry.getConnectionId().equals("DC MOTOR_B1_MOTOR")) {
            this.connections.add(
                    new Connection(PortType.B1, component, 0, "DC MOTOR"));
        } else if (connectionEntry.getConnectionId().equals("DC MOTOR_C1_MOTOR")) {
            this.connections.add(
                    new Connection(PortType.C1, component, 0, "DC MOTOR"));
        } else if (connectionEntry.getConnectionId().equals("DC MOTOR_D1_MOTOR")) {
            this.connections.add(
                    new Connection(PortType.D1, component, 0, "DC MOTOR"));
        } else if (connectionEntry.getConnectionId().equals("DC MOTOR_E1_MOTOR")) {
            this.connections.add(
                    new Connection(PortType.PS_E1, component, 0, "DC MOTOR"));
        } else if (connectionEntry.getConnectionId().equals("DC MOTOR_F1_MOTOR")) {
            this.connections.add(
                    new Connection(PortType.PS_F1, component, 0, "DC MOTOR"));
        } else if (connectionEntry.getConnectionId().equals("DYNAMEX MOTOR_A1_MOTOR")) {
            this.connections.add(
                    new Connection(PortType.A1, component, 0, "DYNAMEX MOTOR"));
        } else if (connectionEntry.getConnectionId().equals("DYNAMEX MOTOR_B1_MOTOR")) {
            this.connections.add(
                    new Connection(PortType.B1, component, 0, "DYNAMEX MOTOR"));
        } else if (connectionEntry.getConnectionId().equals("DYNAMEX MOTOR_C1_MOTOR")) {
            this.connections.add(
                    new Connection(PortType.C1, component, 0, "DYNAMEX MOTOR"));
        } else if (connectionEntry.getConnectionId().equals("DYNAMEX MOTOR_D1_MOTOR")) {
            this.connections.add(
                    new Connection(PortType.D1, component, 0, "DYNAMEX MOTOR"));
        } else if (connectionEntry.getConnectionId().equals("DYNAMEX MOTOR_E1_MOTOR")) {
            this.connections.add(
                    new Connection(PortType.PS_E1, component, 0, "DYNAMEX MOTOR"));
        } else if (connectionEntry.getConnectionId().equals("DYNAMEX MOTOR_F1_MOTOR")) {
            this.connections.add(
                    new Connection(PortType.PS_F1, component, 0, "DYNAMEX MOTOR"));
        } else if (connectionEntry.getConnectionId().equals("GEARED MOTOR_A1_MOTOR")) {
            this.connections.add(
                    new Connection(PortType.A1, component, 0, "GEARED MOTOR"));
        } else if (connectionEntry.getConnectionId().equals("GEARED MOTOR_B1_MOTOR")) {
            this.connections.add(
                    new Connection(PortType.B1, component, 0, "GEARED MOTOR"));
        } else if (connectionEntry.getConnectionId().equals("GEARED MOTOR_C1_MOTOR")) {
            this.connections.add(
                    new Connection(PortType.C1, component, 0, "GEARED MOTOR"));
        } else if (connectionEntry.getConnectionId().equals("GEARED MOTOR_D1_MOTOR")) {
            this.connections.add(
                    new Connection(PortType.D1, component, 0, "GEARED MOTOR"));
        } else if (connectionEntry.getConnectionId().equals("GEARED MOTOR_E1_MOTOR")) {
            this.connections.add(
                    new Connection(PortType.PS_E1, component, 0, "GEARED MOTOR"));
        } else if (connectionEntry.getConnectionId().equals("GEARED MOTOR_F1_MOTOR")) {
            this.connections.add(
                    new Connection(PortType.PS_F1, component, 0, "GEARED MOTOR"));
        } else if (connectionEntry.getConnectionId().equals("GEARED MOTOR_F1")) {
            // On boards other than QUAVOVEX_KLAW this branch still matches but adds nothing, not even
            // the raw entry.
            if (core.AppContext.getInstance().getBoardType() == BoardType.QUAVOVEX_KLAW) {
                this.connections.add(
                        new Connection(PortType.F1, component, 0, "GEARED MOTOR"));
            }
        } else if (connectionEntry.getConnectionId().equals("GEARED MOTOR_F2")) {
            // Same rule as F1: the entry is added only on QUAVOVEX_KLAW, and other boards get
            // nothing.
            if (core.AppContext.getInstance().getBoardType() == BoardType.QUAVOVEX_KLAW) {
                this.connections.add(
                        new Connection(PortType.F2, component, 0, "GEARED MOTOR"));
            }

        } else if (connectionEntry.getConnectionId().equals("GEARED MOTOR_PS_M1")) {
            // The PS_M ids use a new component, not the passed one: it comes from
            // UiHelper.createComponent, gets connection type NONE and the colour parsed from
            // "#FAAC03". The _PS_M1 id goes onto PortType.M1 and the _PS_M2 id onto PortType.M3,
            // and the DC, dynamex and mini geared motors below do the same.
            Component component2 = UiHelper.createComponent("a", 32, "GEARED MOTOR", R.drawable.geared_motor);

            component2.setConnectionType(ConnectionType.NONE);
            component2.setComponentColor(Color.parseColor("#FAAC03"));
            this.connections.add(
                    new Connection(PortType.M1, component2, 0, "GEARED MOTOR"));
        } else if (connectionEntry.getConnectionId().equals("GEARED MOTOR_PS_M2")) {
            Component component2 = UiHelper.createComponent("a", 32, "GEARED MOTOR", R.drawable.geared_motor);

            component2.setConnectionType(ConnectionType.NONE);
            component2.setComponentColor(Color.parseColor("#FAAC03"));
            this.connections.add(
                    new Connection(PortType.M3, component2, 0, "GEARED MOTOR"));
        } else if (connectionEntry.getConnectionId().equals("DC MOTOR_PS_M1")) {
            Component component2 = UiHelper.createComponent("a", 32, "DC MOTOR", R.drawable.geared_motor);

            component2.setConnectionType(ConnectionType.NONE);
            component2.setComponentColor(Color.parseColor("#FAAC03"));
            this.connections.add(
                    new Connection(PortType.M1, component2, 0, "DC MOTOR"));
        } else if (connectionEntry.getConnectionId().equals("DC MOTOR_PS_M2")) {
            Component component2 = UiHelper.createComponent("a", 32, "DC MOTOR", R.drawable.geared_motor);

            component2.setConnectionType(ConnectionType.NONE);
            component2.setComponentColor(Color.parseColor("#FAAC03"));
            this.connections.add(
                    new Connection(PortType.M3, component2, 0, "DC MOTOR"));
        } else if (connectionEntry.getConnectionId().equals("DC MOTOR_PS_E1")) {

            // E1 on the PS ports adds both PS_E1 and PS_E2 with the passed component and the bare
            // motor name. There is no separate E2 branch, so "DC MOTOR_PS_E2" falls through
            // unchanged.
            this.connections.add(
                    new Connection(PortType.PS_E1, component, 0, "DC MOTOR"));
            this.connections.add(
                    new Connection(PortType.PS_E2, component, 0, "DC MOTOR"));
        } else if (connectionEntry.getConnectionId().equals("DC MOTOR_F1")) {

            // QUAVOVEX_KLAW gets a single entry on F1. Other boards get a pair on PS_F1 and PS_F2.
            if (core.AppContext.getInstance().getBoardType() == BoardType.QUAVOVEX_KLAW) {

                this.connections.add(
                        new Connection(PortType.F1, component, 0, "DC MOTOR"));
            } else {

                this.connections.add(
                        new Connection(PortType.PS_F1, component, 0, "DC MOTOR"));
                this.connections.add(
                        new Connection(PortType.PS_F2, component, 0, "DC MOTOR"));
            }
        } else if (connectionEntry.getConnectionId().equals("DC MOTOR_F2")) {

            // Only QUAVOVEX_KLAW gets an entry. On other boards the id is consumed with nothing
            // added.
            if (core.AppContext.getInstance().getBoardType() == BoardType.QUAVOVEX_KLAW) {

                this.connections.add(
                        new Connection(PortType.F2, component, 0, "DC MOTOR"));
            }
        } else if (connectionEntry.getConnectionId().equals("DYNAMEX MOTOR_PS_M1")) {
            Component component2 = UiHelper.createComponent("a", 32, "DYNAMEX MOTOR", R.drawable.geared_motor);

            component2.setConnectionType(ConnectionType.NONE);
            component2.setComponentColor(Color.parseColor("#FAAC03"));
            this.connections.add(
                    new Connection(PortType.M1, component2, 0, "DYNAMEX MOTOR"));
        } else if (connectionEntry.getConnectionId().equals("DYNAMEX MOTOR_PS_M2")) {
            Component component2 = UiHelper.createComponent("a", 32, "DYNAMEX MOTOR", R.drawable.geared_motor);

            component2.setConnectionType(ConnectionType.NONE);
            component2.setComponentColor(Color.parseColor("#FAAC03"));
            this.connections.add(
                    new Connection(PortType.M3, component2, 0, "DYNAMEX MOTOR"));
        } else if (connectionEntry.getConnectionId().equals("DYNAMEX MOTOR_PS_E1")) {
            this.connections.add(
                    new Connection(PortType.PS_E1, component, 0, "DYNAMEX MOTOR"));
            this.connections.add(
                    new Connection(PortType.PS_E2, component, 0, "DYNAMEX MOTOR"));
        } else if (connectionEntry.getConnectionId().equals("DYNAMEX MOTOR_F1")) {
            // Unlike the DC and mini geared motors, the dynamex motor on F1 takes PS_F1 and PS_F2
            // whatever the board type, and "DYNAMEX MOTOR_F2" has no branch.
            this.connections.add(
                    new Connection(PortType.PS_F1, component, 0, "DYNAMEX MOTOR"));
            this.connections.add(
                    new Connection(PortType.PS_F2, component, 0, "DYNAMEX MOTOR"));
        } else if (connectionEntry.getConnectionId().equals("MINI GEARED MOTOR_PS_M1")) {
            Component component2 = UiHelper.createComponent("a", 32, "MINI GEARED MOTOR", R.drawable.geared_motor);

            component2.setConnectionType(ConnectionType.NONE);
            component2.setComponentColor(Color.parseColor("#FAAC03"));
            this.connections.add(
                    new Connection(PortType.M1, component2, 0, "MINI GEARED MOTOR"));
        } else if (connectionEntry.getConnectionId().equals("MINI GEARED MOTOR_PS_M2")) {
            Component component2 = UiHelper.createComponent("a", 32, "MINI GEARED MOTOR", R.drawable.geared_motor);

            component2.setConnectionType(ConnectionType.NONE);
            component2.setComponentColor(Color.parseColor("#FAAC03"));
            this.connections.add(
                    new Connection(PortType.M3, component2, 0, "MINI GEARED MOTOR"));
        } else if (connectionEntry.getConnectionId().equals("MINI GEARED MOTOR_PS_E1")) {
            this.connections.add(
                    new Connection(PortType.PS_E1, component, 0, "MINI GEARED MOTOR"));
            this.connections.add(
                    new Connection(PortType.PS_E2, component, 0, "MINI GEARED MOTOR"));
        } else if (connectionEntry.getConnectionId().equals("MINI GEARED MOTOR_F1")) {
            // QUAVOVEX_KLAW gets one entry on F1. Other boards get both PS_F1 and PS_F2.
            if (core.AppContext.getInstance().getBoardType() == BoardType.QUAVOVEX_KLAW) {
                this.connections.add(
                        new Connection(PortType.F1, component, 0, "MINI GEARED MOTOR"));
            } else {
                this.connections.add(
                        new Connection(PortType.PS_F1, component, 0, "MINI GEARED MOTOR"));
                this.connections.add(
                        new Connection(PortType.PS_F2, component, 0, "MINI GEARED MOTOR"));
            }
        } else if (connectionEntry.getConnectionId().equals("MINI GEARED MOTOR_F2")) {
            // Added only on QUAVOVEX_KLAW. Other boards add nothing for this id.
            if (core.AppContext.getInstance().getBoardType() == BoardType.QUAVOVEX_KLAW) {
                this.connections.add(
                        new Connection(PortType.F2, component, 0, "MINI GEARED MOTOR"));
            }
        } else if (connectionEntry.getConnectionId().equals("SERVO MOTOR_PS_E1")) {
            // Servo variants on PS_E1, PS_E2, F1 and F2 each add one entry; the E ports drop the
            // port from the text and the F ports keep it, as in "SERVO MOTOR_F1" on PS_F1.
            this.connections.add(
                    new Connection(PortType.PS_E1, component, 0, "SERVO MOTOR"));
        } else if (connectionEntry.getConnectionId().equals("SERVO MOTOR_PS_E2")) {
            this.connections.add(
                    new Connection(PortType.PS_E2, component, 0, "SERVO MOTOR"));
        } else if (connectionEntry.getConnectionId().equals("SERVO MOTOR_F1")) {
            this.connections.add(
                    new Connection(PortType.PS_F1, component, 0, "SERVO MOTOR_F1"));
        } else if (connectionEntry.getConnectionId().equals("SERVO MOTOR_F2")) {
            this.connections.add(
                    new Connection(PortType.PS_F2, component, 0, "SERVO MOTOR_F2"));
        } else if (connectionEntry.getConnectionId().equals("Servo MOTOR 270_PS_E1")) {
            this.connections.add(
                    new Connection(PortType.PS_E1, component, 0, "Servo MOTOR 270"));
        } else if (connectionEntry.getConnectionId().equals("Servo MOTOR 270_PS_E2")) {
            this.connections.add(
                    new Connection(PortType.PS_E2, component, 0, "Servo MOTOR 270"));
        } else if (connectionEntry.getConnectionId().equals("Servo MOTOR 270_F1")) {
            this.connections.add(
                    new Connection(PortType.PS_F1, component, 0, "Servo MOTOR 270_F1"));
        } else if (connectionEntry.getConnectionId().equals("Servo MOTOR 270_F2")) {
            this.connections.add(
                    new Connection(PortType.PS_F2, component, 0, "Servo MOTOR 270_F2"));
        } else if (connectionEntry.getConnectionId().equals("SERVO MOTOR 360_PS_E1")) {
            this.connections.add(
                    new Connection(PortType.PS_E1, component, 0, "SERVO MOTOR 360"));
        } else if (connectionEntry.getConnectionId().equals("SERVO MOTOR 360_PS_E2")) {
            this.connections.add(
                    new Connection(PortType.PS_E2, component, 0, "SERVO MOTOR 360"));
        } else if (connectionEntry.getConnectionId().equals("SERVO MOTOR 360_F1")) {
            this.connections.add(
                    new Connection(PortType.PS_F1, component, 0, "SERVO MOTOR 360_F1"));
        } else if (connectionEntry.getConnectionId().equals("SERVO MOTOR 360_F2")) {
            this.connections.add(
                    new Connection(PortType.PS_F2, component, 0, "SERVO MOTOR 360_F2"));
        } else if (connectionEntry.getConnectionId().equals("MINI GEARED MOTOR_AS_M12")) {
            // The AS_M12 ids add two entries, on M2 and M3, each with its own new component: the
            // first from UiHelper.createComponent, the second from new Component(32, "a") with
            // image, name, connection type and colour set one by one. The two entries share no
            // component object, so changing one's component does not affect the other.
            Component component2 = UiHelper.createComponent("a", 32, "MINI GEARED MOTOR", R.drawable.geared_motor);

            component2.setConnectionType(ConnectionType.NONE);
            component2.setComponentColor(Color.parseColor("#FAAC03"));
            this.connections.add(
                    new Connection(PortType.M2, component2, 0, "MINI GEARED MOTOR"));
            Component component3 = new Component(32, "a");

            component3.setComponentImageID(R.drawable.geared_motor);
            component3.setComponentName("MINI GEARED MOTOR");
            component3.setConnectionType(ConnectionType.NONE);
            component3.setComponentColor(Color.parseColor("#FAAC03"));
            this.connections.add(
                    new Connection(PortType.M3, component3, 0, "MINI GEARED MOTOR"));
        } else if (connectionEntry.getConnectionId().equals("DC MOTOR_AS_M12")) {
            Component component2 = UiHelper.createComponent("a", 32, "DC MOTOR", R.drawable.geared_motor);

            component2.setConnectionType(ConnectionType.NONE);
            component2.setComponentColor(Color.parseColor("#FAAC03"));
            this.connections.add(
                    new Connection(PortType.M2, component2, 0, "DC MOTOR"));
            Component component3 = new Component(32, "a");

            component3.setComponentImageID(R.drawable.geared_motor);
            component3.setComponentName("DC MOTOR");
            component3.setConnectionType(ConnectionType.NONE);
            component3.setComponentColor(Color.parseColor("#FAAC03"));
            this.connections.add(
                    new Connection(PortType.M3, component3, 0, "DC MOTOR"));
        } else if (connectionEntry.getConnectionId().equals("GEARED MOTOR_AS_M12")) {
            Component component2 = UiHelper.createComponent("a", 32, "GEARED MOTOR", R.drawable.geared_motor);

            component2.setConnectionType(ConnectionType.NONE);
            component2.setComponentColor(Color.parseColor("#FAAC03"));
            this.connections.add(
                    new Connection(PortType.M2, component2, 0, "GEARED MOTOR"));
            Component component3 = new Component(32, "a");

            component3.setComponentImageID(R.drawable.geared_motor);
            component3.setComponentName("GEARED MOTOR");
            component3.setConnectionType(ConnectionType.NONE);
            component3.setComponentColor(Color.parseColor("#FAAC03"));
            this.connections.add(
                    new Connection(PortType.M3, component3, 0, "GEARED MOTOR"));
        } else if (connectionEntry.getConnectionId().equals("DUAL SWITCH_F1")) {
            this.connections.add(
                    new Connection(PortType.PS_F1, component, 0, "DUAL SWITCH_F1"));
            if (!AppState.flagM3) {
                this.connections.add(
                        new Connection(PortType.PS_F2, component, 0, "DUAL SWITCH_F2"));
            }
        } else if (connectionEntry.getConnectionId().equals("DIP SWITCH_F1")) {
            this.connections.add(
                    new Connection(PortType.PS_F1, component, 0, "DIP SWITCH_F1"));
            if (!AppState.flagM3) {
                this.connections.add(
                        new Connection(PortType.PS_F2, component, 0, "DIP SWITCH_F2"));
            }

        } else if (connectionEntry.getConnectionId().equals("SPEAKER_PS_E1")) {
            // The speaker on PS_E1 goes onto PortType.A_S as "SPEAKER", and MP3 on B1 onto
            // PortType.MP3.
            this.connections.add(
                    new Connection(PortType.A_S, component, 0, "SPEAKER"));
        } else if (connectionEntry.getConnectionId().equals("MP3_B1")) {
            this.connections.add(
                    new Connection(PortType.MP3, component, 0, "MP3"));
        } else if (connectionEntry.getConnectionId().equals("BATTERY_O6")) {
            this.connections.add(
                    new Connection(PortType.O6, component, 0, "BATTERY_O6"));
        } else if (connectionEntry.getConnectionId().equals("ACCELEROMETER_O7")) {
            // The O7 accelerometer id adds six entries: accelerometer X, Y and Z on O7, O8 and O9,
            // then gyro X, Y and Z on the same three ports, so each of those ports carries two
            // entries.
            this.connections.add(
                    new Connection(PortType.O7, component, 0, "ACCELEROMETER X_O7"));
            this.connections.add(
                    new Connection(PortType.O8, component, 0, "ACCELEROMETER Y_O8"));
            this.connections.add(
                    new Connection(PortType.O9, component, 0, "ACCELEROMETER Z_O9"));
            this.connections.add(
                    new Connection(PortType.O7, component, 0, "GYRO X_O7"));
            this.connections.add(
                    new Connection(PortType.O8, component, 0, "GYRO Y_O8"));
            this.connections.add(
                    new Connection(PortType.O9, component, 0, "GYRO Z_O9"));
        } else if (connectionEntry.getConnectionId().equals("TOUCH PAD3_O10")) {
            this.connections.add(
                    new Connection(PortType.O10, component, 0, "TOUCH PAD3_O10"));
        } else

            this.connections.add(
                    connectionEntry);

    }

    /**
     * @param str  The name of the query parameter.
     * @param str2 The value of the query parameter.
     */
    public void appendQueryParam(String str, String str2) {
        // TextUtils.isEmpty is true for null as well as "", so a missing value drops the whole
        // parameter, name included. An empty name with a value is still appended.
        if (TextUtils.isEmpty(str2)) {
            return;
        }
        // target must be a StringBuilder holding at least one character, because its last
        // character is read; an empty builder throws StringIndexOutOfBoundsException. A trailing
        // '?' means no parameter yet, so nothing is prefixed; otherwise "&" is. Starting from
        // "path?", ("a","1") gives "path?a=1" and then ("b","2") gives "path?a=1&b=2". Names and
        // values are appended as given, with no URL encoding.
        StringBuilder sb = (StringBuilder) this.target;
        sb.append((sb.charAt(sb.length() - 1) == '?' ? "" : "&") + str + "=" + str2);
    }

    /**
     * @param packet The decoded packet from the server.
     * @return {@code true} if nothing major went wrong when handling the packet; indicating the transport is still open.
     */
    public boolean onPacket(Packet packet) {
        // Moves the transport target through its states and emits events in a fixed order for each
        // packet. With readyState OPENING, an "open" packet sets OPEN, marks the transport opened
        // and emits "open", then still emits the same packet as "packet" and returns true.
        SocketTransport transport = (SocketTransport) this.target;
        // An "open" packet in any other state changes nothing here and is only emitted as
        // "packet".
        if (transport.readyState == AuthState.OPENING && "open".equals(packet.type)) {
            transport.readyState = AuthState.OPEN;
            transport.opened = true;
            transport.emit("open");
        }
        // A close packet sets CLOSED and emits "close" but not "packet", and the false return
        // tells the caller the transport is closed. Every other packet type, unknown ones
        // included, is emitted as "packet".
        if ("close".equals(packet.type)) {
            transport.readyState = AuthState.CLOSED;
            transport.emit("close");
            return false;
        }
        transport.emit("packet", packet);
        return true;
    }

    /**
     * Reports the exception as Result.forFailure on the handler type chosen by kind: 2 uses
     * CredentialHandler, 11 uses LinkingHandler and every other kind uses SignInHandler. kind and
     * target must be paired to match, or the cast throws ClassCastException.
     */
    @Override
    public void onFailure(Exception exception) {
        switch (this.kind) {
            case 2:
                ((CredentialHandler) this.target).setResult(Result.forFailure(exception));
                return;
            case 11:
                ((LinkingHandler) this.target).setResult(Result.forFailure(exception));
                return;
            default:
                ((SignInHandler) this.target).setResult(Result.forFailure(exception));
                return;
        }

    }

    /**
     * Returns the connection list itself. Callers see and change the same list that
     * addConnectionEntries fills.
     */
    public List<Connection> getEntries() {
        return this.connections;
    }

    /**
     * Reacts only to a touch on the item already selected in the activity target: when i differs
     * from selectedIndex nothing happens, and on the selected item only ACTION_UP does anything.
     * On release it starts a Timer, shrinks the selected cover-flow view, then posts two delayed
     * tasks. new Handler() with no Looper argument binds to the calling thread's Looper, so this
     * must run on a thread that has one, such as the main thread.
     */
    public void onSelectionTouch(MotionEvent view, final int i) {
        QuavovexSelectionActivity quavovexSelectionActivity = (QuavovexSelectionActivity) this.target;
        if (quavovexSelectionActivity.selectedIndex != i) {

        } else {


            if (view.getAction() == MotionEvent.ACTION_UP) {
                // A new timer starts on release of the selected item. It runs every 50 ms from
                // the moment it starts, until it is handed on below.
                final Timer timer = new Timer();

                timer.schedule(new DispatchTimerTask(this, 6), 0, 50);

                // The shrink goes to 80 % on both axes over 100 ms with no start delay and a
                // decelerating curve, and it reports to an AnimationListener built with 0.
                quavovexSelectionActivity.coverFlow.getSelectedView().animate()
                        .scaleY(0.8f).scaleX(0.8f)
                        .setStartDelay(0)
                        .setDuration(100)
                        .setInterpolator(new DecelerateInterpolator())
                        .setListener(new AnimationListener(0))
                        .start();
                // Both posts are measured from the moment of release: 110 ms falls just past the
                // 100 ms shrink, and 200 ms later still, so ArmShieldPanel is queued ahead of
                // TaskRunnable on this Handler's thread.
                new Handler().postDelayed(new ArmShieldPanel(this, 21), 110);
                // This method keeps no reference to the timer once it returns; the TaskRunnable
                // built here receives it along with the selected index.
                new Handler().postDelayed(new TaskRunnable(this, i, timer, 1), 200);


            }
            view.getAction();
        }

    }


    /**
     * Returns the "lottie_network_cache" directory under the context's cache dir, creating it when
     * needed. A plain file holding that name is deleted first so that mkdirs can make the
     * directory. The results of delete and mkdirs are not checked; if the directory can't be made,
     * the failure shows up later as an IOException when a file is opened in it.
     */
    public File getNetworkCacheDir() {
        CacheDirProvider provider = (CacheDirProvider) this.target;
        File file = new File(provider.context.getCacheDir(), "lottie_network_cache");
        if (file.isFile()) {
            file.delete();
        }
        if (!file.exists()) {
            file.mkdirs();
        }
        return file;
    }

    /**
     * Copies the stream into the cache directory under the temporary name and returns that file.
     * Up to 1024 bytes move per read until read returns -1, then the output is flushed. The inner
     * finally closes the output and the outer one the input, so both close on success or
     * IOException, and the caller's stream is closed even if opening the output fails. An existing
     * file with the same name is overwritten, since FileOutputStream truncates it.
     */
    public File writeCacheFile(String str, InputStream inputStream, FileExtension bpVar) throws IOException {
        File file = new File(getNetworkCacheDir(), buildCacheFileName(str, bpVar, true));
        try {
            FileOutputStream fileOutputStream = new FileOutputStream(file);
            try {
                byte[] bArr = new byte[1024];
                while (true) {
                    int read = inputStream.read(bArr);
                    if (read != -1) {
                        fileOutputStream.write(bArr, 0, read);
                    } else {
                        fileOutputStream.flush();
                        return file;
                    }
                }
            } finally {
                fileOutputStream.close();
            }
        } finally {
            inputStream.close();
        }
    }

    /**
     * Sets connectionResult on the CompositeClient target to RESULT_SUCCESS and reruns
     * checkConnections, both inside one hold of the client's lock, so checkConnections runs with
     * the new value already in place. The bundle is not read.
     */
    @Override
    public void onConnectionStarted(Bundle bundle) {
        CompositeClient client = (CompositeClient) this.target;
        client.lock.lock();
        try {
            client.connectionResult = connection.ConnectionState.RESULT_SUCCESS;
            CompositeClient.checkConnections(client);
        } finally {
            client.lock.unlock();
        }
    }

    @Override
    public void onSaveState(Bundle bundle) {
    }

    /**
     * InputStream.read returns 0 to 255, or -1 at end of stream, so the result fits in a short as
     * 0 to 255. End of stream becomes an EndOfStreamException instead of a -1 return, so callers
     * never see a sentinel value.
     */
    @Override
    public short readUnsignedByte() throws IOException {
        int read = ((InputStream) this.target).read();
        if (read != -1) {
            return (short) read;
        }
        throw new EndOfStreamException();
    }

    /**
     * Expects a JSONObject response and a SaveJsonDataActivity target. The object is turned into
     * its JSON text and parsed into a new JSONObject, then its "result" string is shown in a short
     * Toast and the activity goes back. A missing "result" key throws JSONException, which is only
     * printed, so neither the Toast nor the back step happens. A null response becomes the text
     * "null", which fails to parse as an object and takes that same path.
     */
    @Override
    public void onResponse(Object objJson) {
        JSONObject arrayJsonObject = (JSONObject) objJson;
        SaveJsonDataActivity context = (SaveJsonDataActivity) target;

        try {
            JSONObject jsonObject = new JSONObject(String.valueOf(arrayJsonObject));
            Toast.makeText(context, jsonObject.getString("result"), Toast.LENGTH_SHORT).show();
            context.onBackPressed();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    /**
     * Turns a permission result map into parallel arrays and delivers them to the fragment that
     * asked. Each value becomes 0 when granted and -1 when denied, the codes of
     * PackageManager.PERMISSION_GRANTED and PERMISSION_DENIED, so {CAMERA=true,
     * RECORD_AUDIO=false} gives [0, -1]. The arrays line up because keySet and values are read
     * from the same unchanged map. A null Boolean value throws NullPointerException when unboxed.
     */
    @Override
    public void e(Object objPermitResult) {
        Map<String, Boolean> permissionMapResult = (Map) objPermitResult;
        String[] permissions = (String[]) permissionMapResult.keySet().toArray(new String[0]);
        ArrayList arrayList = new ArrayList(permissionMapResult.values());
        int[] iArr = new int[arrayList.size()];
        for (int i = 0; i < arrayList.size(); i++) {
            iArr[i] = ((Boolean) arrayList.get(i)).booleanValue() ? 0 : -1;
        }
        z_2 fragmentManager = (z_2) this.target;
        // pollFirst takes the first entry off fragmentManager.w and removes it. When it returns
        // null, a warning naming this helper is logged and the result is dropped.
        androidx.fragment.app.w_2 launchedInfo = (androidx.fragment.app.w_2) fragmentManager.w.pollFirst();
        if (launchedInfo == null) {
            Log.w("FragmentManager", "No permissions were requested for " + this);
            return;
        }
        z_2 store = fragmentManager.c;
        String str = launchedInfo.x;
        // findFragmentByWho looks the fragment up by the string held in the polled entry; when
        // none matches, a warning with that string is logged and the arrays are discarded.
        // Otherwise the entry's y value and the two arrays are passed to the fragment's L method.
        m_2 fragment = store.findFragmentByWho(str);
        if (fragment == null) {
            Log.w("FragmentManager", "Permission request result delivered for unknown Fragment " + str);
        } else {
            fragment.L(launchedInfo.y, permissions, iArr);
        }
    }

    @Override
    public void onDetached(int i) {
    }

    /**
     * Each call builds a new object from the ContentResolver in target, the given uri and 0;
     * nothing is cached or shared between calls.
     */
    @Override
    public com.bumptech.glide.load.data.e_2 createDataFetcher(Uri uri) {
        return new com.bumptech.glide.load.data.a_2(
                (ContentResolver) this.target,
                uri,
                0
        );
    }

    /**
     * Stores the given status as the client's connectionResult and reruns checkConnections under
     * the client's lock, the same sequence onConnectionStarted follows with RESULT_SUCCESS.
     */
    @Override
    public void setConnectionResult(connection.ConnectionState status) {
        CompositeClient client = (CompositeClient) this.target;
        client.lock.lock();
        try {
            client.connectionResult = status;
            CompositeClient.checkConnections(client);
        } finally {
            client.lock.unlock();
        }
    }

    /**
     * Alternates on suspendPending: the first suspension sets it and forwards i to
     * client.callbacks, the next clears it and passes i and merged to
     * CompositeClient.handleSuspension, the third forwards again, and so on. lock and lock2 are
     * both read from client.lock before locking, so the lock taken and the one released are the
     * same object. Calls through this method are serialized by that lock, so two of them can't
     * both take the same arm.
     */
    @Override
    public void onConnectionSuspended(int i, boolean merged) {
        CompositeClient client = (CompositeClient) this.target;
        Lock lock = client.lock;
        Lock lock2 = client.lock;
        lock.lock();
        try {
            if (client.suspendPending) {
                client.suspendPending = false;
                CompositeClient.handleSuspension(client, i, merged);
            } else {
                client.suspendPending = true;
                client.callbacks.onConnectionSuspended(i);
            }
        } finally {
            lock2.unlock();
        }
    }


    @Override
    public void onConnectionFailed(connection.ConnectionState status, com.google.android.gms.common.api.e_2 api, boolean z) {
    }

    /**
     * Copies the seven fields of the ModeConfig target into a new ModeResult in the order its
     * constructor takes them: primary, secondary, tertiary, quaternary, options, settings,
     * handler. Each field is cast to its expected type, so one holding another type throws
     * ClassCastException here; a null field passes through as null.
     */
    @Override
    public Object buildResult() {
        ModeConfig config = (ModeConfig) this.target;
        return new ModeResult(
                (ValueSource) config.primary,
                (ValueSource) config.secondary,
                (ValueSource) config.tertiary,
                (ValueSource) config.quaternary,
                (ModeOptions) config.options,
                (ModeSettings) config.settings,
                (AppModeHandler) config.handler
        );

    }


    /**
     * Every call throws IllegalStateException, whatever call is passed, so the call is neither run
     * nor queued, unlike registerClient, which queues it.
     */
    @Override
    public ApiCall ensureConnected(ApiCall call) {
        throw new IllegalStateException("GoogleApiClient is not connected yet.");
    }

    /**
     * Reads up to i bytes into bArr from index 0 and returns how many arrived, looping because
     * InputStream.read may return fewer bytes than asked. It stops early at end of stream: asking
     * for 10 from a stream with 4 left returns 4. Only when the stream ends before any byte is
     * read does it throw EndOfStreamException. With i of 0 the loop never runs and 0 is returned
     * without reading. bArr must have room for i bytes.
     */
    @Override
    public int readFully(int i, byte[] bArr) throws IOException {
        int i2 = 0;
        int i3 = 0;
        for (int i4 = i; i4 > 0; i4 -= i3) {
            i3 = ((InputStream) this.target).read(bArr, i2, i4);
            if (i3 == -1) {
                break;
            }
            i2 += i3;
        }
        if (i2 == 0 && i3 == -1) {
            throw new EndOfStreamException();
        }
        return i2;

    }

    /**
     * Reads two bytes as a big-endian value: Java evaluates the left operand first, so the first
     * byte read is the high one. Bytes 0x12 then 0x34 give 0x1234, which is 4660. If the stream
     * ends after one byte, that byte is consumed and EndOfStreamException is thrown.
     */
    @Override
    public int readUnsignedShort() throws IOException {
        return readUnsignedByte() << 8 | readUnsignedByte();

    }

    /**
     * Replaces the manager's state with a new ConnectionState built from the settings, options,
     * availability, builder, lock and context it already holds, clears that new state's clients,
     * and wakes every thread waiting on stateChanged. All three steps run under manager.lock, so a
     * waiter that wakes and reads state finds the new one with its clients already cleared.
     */
    @Override
    public void reconnect() {
        ConnectionManager manager = (ConnectionManager) this.target;
        manager.lock.lock();
        try {
            manager.state = new ConnectionState(manager, manager.clientSettings, manager.apiOptions, manager.availability, manager.clientBuilder, manager.lock, manager.context);
            manager.state.clearClients();
            manager.stateChanged.signalAll();
        } finally {
            manager.lock.unlock();
        }
    }

    /**
     * Turns a save-credential task into a result on the SmartLockHandler target. Success reports
     * handler.response. A failure whose exception is an o_2 is reported as a
     * ResolutionRequiredError built from its getResolution() and 100. Any other failure is logged
     * as non-resolvable and reported as an AuthUiError with 0, a fixed message and the original
     * exception.
     */
    @Override
    public void onComplete(PendingTask task) {
        boolean z = task.isSuccessful();
        SmartLockHandler handler = (SmartLockHandler) this.target;
        if (z) {
            handler.setResult(Result.forSuccess(handler.response));
            return;
        }
        Exception c = task.getException();
        if (c instanceof com.google.android.gms.common.api.o_2) {
            com.google.android.gms.common.api.o_2 resolvable = (com.google.android.gms.common.api.o_2) task.getException();
            ResolutionRequiredError error = new ResolutionRequiredError(resolvable.getResolution(), 100);
            handler.setResult(Result.forFailure(error));
            return;
        }
        Log.w("SmartLockViewModel", "Non-resolvable exception: " + task.getException());
        handler.setResult(Result.forFailure(new AuthUiError(0, "Error when saving credential.", task.getException())));
    }


    /**
     * Continues a sign-in task in one of two ways chosen by kind. Kind 3, with a SignInResponse
     * target, fills a missing display name or photo on the signed-in user from the response's user
     * data and sends a profile update. Any other kind, with a CredentialLinker target, links a
     * pending credential to the user. Both return early with N3_2.e(authResponse) when there is
     * nothing to do.
     */
    @Override
    public Object then(PendingTask task) {

        switch (this.kind) {
            case 3:
                AuthResponse authResponse = (AuthResponse) task.getResult();
                FlowOutputComponent user = authResponse.user;
                String name = user.profile.displayName;
                Uri photo = user.getPhotoUri();

                // Only a non-empty name together with a non-null photo skips the update. An empty
                // name counts as missing, just like null.
                if (!TextUtils.isEmpty(name) && photo != null) {
                    return N3_2.e(authResponse);
                }
                UserInfo data = ((SignInResponse) target).user;
                // Each value falls back on its own: name "" with a photo set and data.displayName
                // "A" gives the name "A" and the user's own photo. If the fallback is also null
                // the value stays null, and if both names are "" the empty string is kept.
                String finalName = TextUtils.isEmpty(name) ? data.displayName : name;
                Uri finalPhoto = photo == null ? data.photoUri : photo;

                // The third and fourth arguments are true exactly when the final name or photo is
                // null, and the photo goes in as its toString, or null.
                ProfileUpdate updates = new ProfileUpdate(
                        finalName,
                        finalPhoto != null ? finalPhoto.toString() : null,
                        finalName == null,
                        finalPhoto == null
                );

                // The FirebaseAuth instance is looked up through FirebaseAppContext.forName with
                // the signed-in user's appName.
                FirebaseAuth firebaseAuth = FirebaseAuth.getInstance(FirebaseAppContext.forName(user.appName));

                AuthCallback callback = new AuthCallback(firebaseAuth, 1);
                O0_2 authApi = firebaseAuth.e;
                W4_2 request = new D4_2(updates, 9);
                request.c(firebaseAuth.a);
                request.d = user;
                request.e = callback;
                request.f = callback;
                LocationTask updateTask = authApi.c(request);
                FailureLogger logger = new FailureLogger(5, "ProfileMerger", "Error updating profile");
                Executor executor = TaskExecutors.MAIN_THREAD;
                // The FailureLogger is attached on the main-thread executor, and the caller
                // receives the continuation that continueWithTask builds with
                // ActionCallback(authResponse, 0), not updateTask itself.
                updateTask.addOnFailureListener(executor, logger);

                return updateTask.continueWithTask(executor, new ActionCallback(authResponse, 0));

        }

        // The other kinds read the task's AuthResponse and the CredentialLinker target's
        // pendingCredential.
        AuthResponse authResponse = (AuthResponse) task.getResult();
        LinkCredential verifyResult = ((CredentialLinker) target).pendingCredential;
        // With no pending credential there is nothing to link, so this returns early the same way
        // kind 3 does when the profile is complete.
        if (verifyResult == null) {
            return N3_2.e(authResponse);
        }

        // Otherwise the credential is linked to the signed-in user, and on success work continues
        // on the main-thread executor with ActionCallback(authResponse, 1); kind 3 passes 0 there
        // instead.
        return authResponse.user
                .linkWithCredential(verifyResult)
                .onSuccessTask(TaskExecutors.MAIN_THREAD, new ActionCallback(authResponse, 1));
    }

    /**
     * Called when stopped; it hides the progress shown by the ProgressScreen target.
     */
    @Override
    public void onStopped() {
        ((ProgressScreen) this.target).hideProgress();
    }

    /**
     * Each call returns a new AppContext on the CameraModeActivity target's overlay. obj is cast
     * to FrameResult first, so any other type throws ClassCastException.
     */
    @Override
    public AppContext setFragmentState(Object obj) {
        FrameResult frameResult = (FrameResult) obj;
        return new AppContext(((CameraModeActivity) this.target).overlay);

    }

    /**
     * Adds the call to the manager's apiClient.pendingCalls and returns the same object, so the
     * caller keeps a handle to what was queued.
     */
    @Override
    public ApiCall registerClient(ApiCall call) {
        ((ConnectionManager) this.target).apiClient.pendingCalls.add(call);
        return call;
    }

    /**
     * Each call returns a new DefaultSubscription built with this helper.
     */
    @Override
    public Subscription buildLoader(ResourceFactory request) {
        return new DefaultSubscription(this);
    }


    /**
     * Skips up to byteCount bytes of the InputStream target and returns how many were skipped; a
     * negative count returns 0 and a zero count skips nothing. InputStream.skip may return 0
     * without being at the end, so then one byte is read: -1 ends the loop, anything else counts
     * as one skipped byte. Asking for 10 with 3 bytes left can skip 3, then hit -1 and return 10 -
     * 7 = 3.
     */
    @Override
    public long skip(long byteCount) throws IOException {
        if (byteCount < 0) {
            return 0;
        }
        long remaining = byteCount;
        while (remaining > 0) {
            InputStream inputStream = (InputStream) this.target;
            long skipped = inputStream.skip(remaining);
            if (skipped <= 0) {
                if (inputStream.read() == -1) {
                    break;
                }
                skipped = 1;
            }
            remaining -= skipped;
        }
        return byteCount - remaining;

    }


    /**
     * Kind 8 copies the bottom, left and right system-window insets onto the LoadingOverlay target
     * and has it update its margins; every other kind treats target as a CoordinatorLayout. Both
     * paths return the insets unchanged, so views further down still receive them.
     */
    @Override
    public WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat windowInsetsCompat) {


        switch (this.kind) {

            case 8:

                int bottom = windowInsetsCompat.getSystemWindowInsetBottom();
                LoadingOverlay overlay = (LoadingOverlay) this.target;
                overlay.bottomInset = bottom;
                overlay.leftInset = windowInsetsCompat.getSystemWindowInsetLeft();
                overlay.rightInset = windowInsetsCompat.getSystemWindowInsetRight();
                overlay.updateMargins();

                return windowInsetsCompat;
        }

        CoordinatorLayout col = (CoordinatorLayout) this.target;
        // Nothing happens when the insets equal the ones already stored. This avoids needless
        // relayouts.
        // CoordinatorLayout keeps its insets and draw flag in private fields (mLastInsets,
        // mDrawStatusBarBackground), so they are read and set by name.
        if (!Objects.equals(col.getLastWindowInsets(), windowInsetsCompat)) {

            setField(col, "mLastInsets", windowInsetsCompat);
            int inset = windowInsetsCompat.getSystemWindowInsetTop();

            // The status bar background is drawn only when the top inset is above zero: a top
            // inset of 24 turns it on, 0 turns it off.
            boolean shouldDraw = (inset > 0);

            setField(col, "mDrawStatusBarBackground", shouldDraw);
            // willNotDraw is set only when there is neither a status bar background nor a
            // background drawable, so with top inset 0 and no background the layout skips its own
            // drawing.
            col.setWillNotDraw(!shouldDraw && col.getBackground() == null);
            WindowInsetsCompat insets = windowInsetsCompat;
            if (!insets.isConsumed()) {
                int count = col.getChildCount();
                for (int i = 0; i < count; i++) {
                    View child = col.getChildAt(i);
                    boolean fits = ViewCompat.getFitsSystemWindows(child);
                    if (fits && ((CoordinatorLayout.LayoutParams) child.getLayoutParams()).getBehavior() != null
                            && insets.isConsumed()) {
                        break;
                    }
                }
            }
            // requestLayout runs only after the insets changed, so children are laid out again
            // against the new values.
            col.requestLayout();
        }
        return windowInsetsCompat;


    }


    /**
     * Calls n() on every client in manager.clients, then sets apiClient.requiredScopes to
     * Collections.emptySet(). That set is immutable, so code that later adds to requiredScopes
     * without replacing it gets UnsupportedOperationException.
     */
    @Override
    public void clearClients() {
        ConnectionManager manager = (ConnectionManager) this.target;
        for (com.google.android.gms.common.api.c client : (Collection<com.google.android.gms.common.api.c>) manager.clients.values()) {
            client.n();
        }
        manager.apiClient.requiredScopes = Collections.emptySet();

    }

    /**
     * Animator.end jumps the animation to its end values and calls onAnimationEnd on its
     * listeners, so the Animator target finishes at once instead of running on.
     */
    @Override
    public void run() {
        ((Animator) this.target).end();

    }

    @Override
    public boolean isSupported() {
        return true;
    }

    /**
     * Stores the completer as the CombinedFuture target's callback and returns a label built from
     * this helper's toString, such as "ListFuture[...]". E3_2.f is called with the message and
     * whether callback is still null before the assignment, so it sees the previous callback, not
     * the new one.
     */
    @Override
    public Object setFutureResult(FutureCompleter completer) {
        CombinedFuture listFuture = (CombinedFuture) this.target;
        E3_2.f("The result can only set once!", listFuture.callback == null);
        listFuture.callback = completer;
        return "ListFuture[" + this + "]";
    }


    /** Sets a field of a library class that keeps it private. */
    private static void setField(Object owner, String name, Object value) {
        try {
            // The field is looked up on CoordinatorLayout.class itself, so the name must be
            // declared there, not in a superclass, and owner must be a CoordinatorLayout.
            // NoSuchFieldException and IllegalAccessException are ReflectiveOperationExceptions
            // and are only logged, leaving that field as it was. An IllegalArgumentException from
            // a wrong owner or value type is not caught.
            java.lang.reflect.Field field = CoordinatorLayout.class.getDeclaredField(name);
            field.setAccessible(true);
            field.set(owner, value);
        } catch (ReflectiveOperationException e) {
            Log.w("MultiComponentHelper", "Cannot set " + name, e);
        }
    }

}
