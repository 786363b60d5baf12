/*
 * Runs one of many small, unrelated actions against the single target object it holds, chosen by
 * the integer kind given at construction. Each case in run casts target to the type that its kind
 * expects, so the caller must pair every kind with an object of that type, or run throws
 * ClassCastException. The actions cover engine socket and transport events, connection callbacks,
 * notification cleanup and UI resets. Case 20 hands a new kind 19 instance that wraps this one to
 * the event thread.
 */
package app.async;

import android.view.View;
import com.google.android.gms.internal.mlkit_vision_common.C2_2;
import apiclient.ClientConnection;
import apiclient.ConnectionManager;
import apiclient.NotificationTask;
import apiclient.SignInHandler;
import availability.AvailabilityState;
import connection.ConnectionState;
import binding.ViewBinder;
import core.AppContext;
import engine.CallbackHolder;
import engine.EngineSocket;
import engine.EngineTransport;
import engine.PingTimeoutTask;
import engine.ReadyState;
import engine.UpgradeState;
import io.socket.emitter.Emitter;
import io.socket.engineio.parser.Packet;
import io.socket.thread.EventThread;
import loading.OverlayHolder;
import overlay.LoadingOverlay;
import playmode.PlayModeHolder;
import refs.ReferenceOwner;
import refs.ViewReference;
import remote.ButtonHighlighter;
import remote.RemoteHolder;
import app.connection.MultiComponentHelper;
import app.listeners.AnimationListener;
import app.state.AppState;
import tasks.PendingTask;
import timer.TimerFragment;
import transports.PollingTransport;
import transports.WebSocketTransport;
import ui.RefreshableFragment;
import views.LoadingView;

import app.model.BoardType;
import app.sensor.DisabledPortTouchListener;
import app.sensor.SensorTestFragment;

import android.app.Dialog;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.view.animation.DecelerateInterpolator;

import com.quavovex.bisoftsuite.activity.QuavovexSelectionActivity;
import com.quavovex.bisoftsuite.activity.PCV1PlayMode;
import com.quavovex.bisoftsuite.activity.PcNewRemoteActivity;
import com.quavovex.bisoftsuite.main.landMode.programType.playMode.AnimatronicsRemoteActivity;
import com.quavovex.bisoftsuite.main.landMode.scanMode.IconConnectActivity;
import com.fasterxml.jackson.annotation.D_2;

import java.lang.ref.ReferenceQueue;
import java.util.logging.Logger;

public final class ArmShieldPanel implements Runnable {
    /**
     * Object that run acts on. Its expected type depends on kind. For kind 19 it is another
     * ArmShieldPanel, whose own target must be a WebSocketTransport.
     */
    public final Object target;
    /**
     * Selects the case in run. Kinds 0 to 28 have their own cases, and any other value falls to
     * default, which acts like kinds 25 to 28.
     */
    public final int kind;

    /**
     * Neither argument is checked here, so a target that does not fit its kind only fails when run
     * executes.
     */
    public ArmShieldPanel(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final void run() {
        // Shared loop index for the Roboki and other-board loops of case 9, so both of those loops
        // start at zero.
        int i = 0;
        Object obj = this.target;
        switch (this.kind) {
            case 0:
                ((java.util.concurrent.Future) obj).cancel(true);
                return;
            case 1: {
                RefHolder holder = (RefHolder) obj;
                // Clears both references so this holder no longer keeps their objects reachable.
                holder.target = null;
                holder.source = null;
                return;
            }
            case 2: {
                NotificationTask task = (NotificationTask) obj;
                Context context = task.context;
                // getAndSet(true) returns the previous flag, so only the first run across all
                // instances reaches cancel. The flag stays set even if cancel throws
                // SecurityException, so the cancel is never retried.
                if (!AvailabilityState.notificationCancelled.getAndSet(true)) {
                    try {
                        NotificationManager manager = (NotificationManager) context.getSystemService("notification");
                        // getSystemService can return null, so the manager is checked before
                        // cancel is called.
                        if (manager != null) {
                            manager.cancel(10436);
                        }
                    } catch (SecurityException e) {
                        // not allowed to cancel; leave the notification as it is
                    }
                }
                return;
            }
            case 3:
                ((ClientConnection) obj).resolve();
                return;
            case 4: {
                // Reaches the ClientConnection through the TaskRunnable's target. client.e then
                // receives the client's runtime class name followed by the sign-out reason.
                com.google.android.gms.common.api.c client = ((ClientConnection) ((TaskRunnable) obj).target).client;
                client.e(client.getClass().getName().concat(" disconnecting because it was signed out."));
                return;
            }
            case 5:
                ((SignInHandler) obj).callbacks.onFailure(new ConnectionState(4, null));
                return;
            case 6: {
                ConnectionManager manager = (ConnectionManager) obj;
                // evaluate runs only while the manager's lock is held. The finally block releases
                // the lock even if evaluate throws, so other threads are not left blocked.
                manager.lock.lock();
                try {
                    ConnectionManager.evaluate(manager);
                } finally {
                    manager.lock.unlock();
                }
                return;
            }
            case 7: {
                TimerFragment fragment = (TimerFragment) obj;
                // Clears the recorded start time along with hiding both views.
                fragment.startTime = 0L;
                fragment.progressView.setVisibility(View.GONE);
                fragment.statusView.setVisibility(View.GONE);
                return;
            }
            case 8:
                ((LoadingView) ((ViewBinder) obj).view).overlayView.setVisibility(View.VISIBLE);
                return;
            case 9: {
                // Case 9 restores toggle selections from AppState, choosing the button array and
                // the ON background table by the board type read from AppContext.
                BoardType boardType = (BoardType) AppContext.getInstance().boardType;
                BoardType ace = BoardType.QUAVOVEX_ACE;
                SensorTestFragment fragment = (SensorTestFragment) obj;
                if (boardType == ace) {
                    for (int i2 = 0; i2 < fragment.toggleButtons.length - 1; i2++) {
                        // On an Ace board, ports 7 to 16 are locked when output toggle 6 or 7
                        // (outputStates) is on. Locked buttons get a touch listener instead of a
                        // restored selection.
                        if (i2 == 7 || i2 == 8 || i2 == 9 || i2 == 10 || i2 == 11 || i2 == 12 || i2 == 13
                                || i2 == 14 || i2 == 15 || i2 == 16) {
                            Boolean enabled = Boolean.TRUE;
                            if (D_2.w(6, AppState.outputStates, enabled) || D_2.w(7, AppState.outputStates, enabled)) {
                                fragment.toggleButtons[i2].setClickable(false);
                                fragment.toggleButtons[i2].setOnTouchListener(new DisabledPortTouchListener(this, i2));
                                continue;
                            }
                        }
                        Boolean enabled = Boolean.TRUE;
                        // When D_2.w returns true for this index, the button is checked and gets
                        // the background at the same index of JR_ON. JR_ON therefore needs an
                        // entry for every index the loop reaches.
                        if (D_2.w(i2, AppState.portStates, enabled)) {
                            fragment.toggleButtons[i2].setChecked(true);
                            fragment.toggleButtons[i2].setBackgroundResource(fragment.JR_ON[i2]);
                        }
                    }
                } else if ((BoardType) AppContext.getInstance().boardType == BoardType.QUAVOVEX_ROBOKI) {
                    // Roboki uses toggleButtons3 with RK_ON backgrounds. The bound is length - 1,
                    // the same as in the Ace loop.
                    for (; i < fragment.toggleButtons3.length - 1; i++) {
                        Boolean enabled = Boolean.TRUE;
                        if (D_2.w(i, AppState.portStates, enabled)) {
                            fragment.toggleButtons3[i].setChecked(true);
                            fragment.toggleButtons3[i].setBackgroundResource(fragment.RK_ON[i]);
                        }
                    }
                } else {
                    // Other boards walk every entry of toggleButtons2 and use CS_ON backgrounds.
                    for (; i < fragment.toggleButtons2.length; i++) {
                        Boolean enabled = Boolean.TRUE;
                        if (D_2.w(i, AppState.portStates, enabled)) {
                            fragment.toggleButtons2[i].setChecked(true);
                            fragment.toggleButtons2[i].setBackgroundResource(fragment.CS_ON[i]);
                        }
                    }
                }
                return;
            }
            case 10:
                ((RefreshableFragment) obj).refresh();
                return;
            case 11:
                ((LoadingOverlay) ((OverlayHolder) obj).overlay).dismiss();
                return;
            case 12: {
                AnimatronicsRemoteActivity activity = (AnimatronicsRemoteActivity) obj;
                // Only a Klaw board closes the calibration dialog. The null and isShowing checks
                // avoid calling dismiss on a dialog that is absent or already hidden.
                if ((BoardType) AppContext.getInstance().boardType == BoardType.QUAVOVEX_KLAW) {
                    Dialog dialog = activity.calibrationDialog;
                    if (dialog != null && dialog.isShowing()) {
                        activity.calibrationDialog.dismiss();
                    }
                }
                return;
            }
            case 13: {
                ReferenceOwner appContext = (ReferenceOwner) obj;
                // drains the reference queue for the lifetime of the thread
                while (true) {
                    try {
                        while (true) {
                            // remove() blocks until a reference is enqueued, and each reference is
                            // handed to release. This inner loop never ends on its own; only an
                            // interrupt stops it.
                            appContext.release((ViewReference) ((ReferenceQueue) appContext.value).remove());
                        }
                    } catch (InterruptedException e) {
                        // Sets the interrupt flag again so the thread's owner can still see it,
                        // then return ends the drain.
                        Thread.currentThread().interrupt();
                        return;
                    }
                }
            }
            case 14: {
                EngineSocket socket = ((PingTimeoutTask) obj).socket;
                // Skips onClose when the socket is already CLOSED, so a closed socket is not
                // closed a second time.
                if (socket.readyState != ReadyState.CLOSED) {
                    socket.onClose("ping timeout", null);
                }
                return;
            }
            case 15: {
                CallbackHolder holder = (CallbackHolder) obj;
                UpgradeState upgrade = (UpgradeState) holder.callback;
                // The upgrade goes ahead only if failed[0] is unset and the socket has not closed
                // in the meantime.
                if (!upgrade.failed[0] && ReadyState.CLOSED != upgrade.socket.readyState) {
                    EngineSocket.logger.fine("changing transport and sending upgrade packet");
                    Object[] args = new Object[1];
                    UpgradeState current = (UpgradeState) holder.callback;
                    // Runs the stored cleanup before the transport swap. The swap comes before the
                    // upgrade packet and the event that announce it.
                    current.cleanup[0].run();
                    EngineSocket.setTransport(current.socket, current.transport[0]);
                    Packet[] packets = {new Packet("upgrade", null)};
                    EngineTransport transport = current.transport[0];
                    // The upgrade packet for the new transport is sent through a DispatchTask
                    // scheduled for the next event-thread tick, so it runs after this task
                    // returns.
                    EventThread.nextTick(new DispatchTask(transport, packets, 10, false));
                    Emitter emitter = current.socket;
                    args[0] = current.transport[0];
                    emitter.emit("upgrade", args);
                    // The slot is cleared only after its last use here, once args[0] already holds
                    // the transport.
                    current.transport[0] = null;
                    EngineSocket socket = current.socket;
                    socket.upgrading = false;
                    // flush comes last, after the new transport is set and upgrading is false.
                    socket.flush();
                }
                return;
            }
            case 16: {
                PollingTransport channel = (PollingTransport) obj;
                // writable is set before "drain" is emitted, so listeners see the transport as
                // writable.
                channel.writable = true;
                channel.emit("drain");
                return;
            }
            case 17:
                ((Runnable) ((CallbackHolder) obj).callback).run();
                return;
            case 18: {
                WebSocketTransport channel = (WebSocketTransport) ((TaskRunnable) obj).target;
                Logger logger = WebSocketTransport.logger;
                // readyState becomes CLOSED before "close" is emitted, so listeners see the closed
                // state.
                channel.readyState = ReadyState.CLOSED;
                channel.emit("close");
                return;
            }
            case 19: {
                WebSocketTransport channel = (WebSocketTransport) ((ArmShieldPanel) obj).target;
                channel.writable = true;
                channel.emit("drain");
                return;
            }
            case 20:
                // Wraps this instance as the target of a kind 19 task. For example, a kind 20 task
                // whose target is transport T posts kind 19 with target this, and case 19 then
                // reads this.target, which is T, and marks T writable on the event thread.
                EventThread.exec(new ArmShieldPanel(this, 19));
                return;
            case 21:
                ((QuavovexSelectionActivity) ((MultiComponentHelper) obj).target).coverFlow.getSelectedView().animate().scaleY(1.0f).scaleX(1.0f)
                        .setStartDelay(0L).setDuration(100L).setInterpolator(new DecelerateInterpolator())
                        .setListener(new AnimationListener(1)).start();
                return;
            case 22:
                ((ButtonHighlighter) obj).screen.leftButton.setBackgroundResource(2131231845);
                return;
            case 23:
                ((ButtonHighlighter) obj).screen.rightButton.setBackgroundResource(2131231845);
                return;
            case 24: {
                PlayModeHolder holder = (PlayModeHolder) obj;
                PCV1PlayMode playMode = (PCV1PlayMode) holder.activity;
                int width = PCV1PlayMode.screenWidth;
                // The static C2_2.a is checked for null before b() is called on it.
                if (C2_2.a != null) {
                    C2_2.a.b();
                }
                // Starts IconConnectActivity, using the play-mode activity both as the intent's
                // context and as the launcher.
                Intent intent = new Intent((PCV1PlayMode) holder.activity, IconConnectActivity.class);
                ((PCV1PlayMode) holder.activity).startActivity(intent);
                return;
            }
            case 25:
                // Cases 25 to 28 and default all do the same thing: they send the value 0 through
                // sendValue for the remote activity.
                PcNewRemoteActivity.sendValue((PcNewRemoteActivity) ((RemoteHolder) obj).activity, 0);
                return;
            case 26:
                PcNewRemoteActivity.sendValue((PcNewRemoteActivity) ((RemoteHolder) obj).activity, 0);
                return;
            case 27:
                PcNewRemoteActivity.sendValue((PcNewRemoteActivity) ((RemoteHolder) obj).activity, 0);
                return;
            case 28:
                PcNewRemoteActivity.sendValue((PcNewRemoteActivity) ((RemoteHolder) obj).activity, 0);
                return;
            default:
                PcNewRemoteActivity.sendValue((PcNewRemoteActivity) ((RemoteHolder) obj).activity, 0);
                return;
        }
    }
}
