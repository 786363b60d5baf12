/*
 * Packs many unrelated deferred actions into one Runnable: the constructor records a task id plus
 * two untyped slots, and run() switches on the id to cast those slots and perform the matching
 * action. The actions include delivering finished futures to callbacks, draining a reference queue
 * for cleanup, closing a reference-counted face detector, Engine.IO socket and transport work,
 * refreshing a Firebase token, running work under a StrictMode guard, forwarding bytes to
 * activities, and activity lifecycle helpers. Tasks can chain: id 12 builds an id 11 task that
 * holds itself, and id 21 attaches a completion listener built from itself. Each id expects
 * specific types in target and input, and a mismatch fails with ClassCastException only when run()
 * reaches the cast.
 */
package app.async;

import app.textinput.CheckAnimHolder;

import app.auth.token.TokenRefresher;
import app.auth.token.FlowOutputComponent;

import app.callbacks.Dispatcher;

import app.connection.MultiComponentHelper;

import app.calnelix.ui.ItemTextWatcher;

import firebase.FirebaseAppContext;

import okio.ByteString;

import camera.config.ThreadHolder;

import checks.Preconditions;

import common.CleanupRef;
import common.RefCounter;
import common.TaskExecutor;

import futures.FutureCompleter;

import detector.DetectorConfig;

import engine.EngineTransport;
import engine.ReadyState;
import engine.EngineSocket;
import io.socket.engineio.client.EngineIOException;

import face.FaceDetector;

import fonts.Updater;

import futures.CameraDeviceWrapper;

import lifecycle.ActivityRecreator;
import lifecycle.LifecycleCallback;

import parser.Base64Tables;
import io.socket.engineio.parser.Packet;
import parser.PacketParser;

import io.socket.emitter.Emitter;

import queue.Channel;
import queue.Item;

import app.listeners.ActivityTouchListener;
import app.listeners.PlaycomputerToggleTask;
import app.listeners.ToggleIconTask;

import strict.StrictGuard;

import tasks.PendingTask;
import tasks.LocationTask;

import tokens.TokenListener;

import transports.PauseCallback;
import transports.PollingTransport;
import transports.WebSocketTransport;
import transports.XhrPollingTransport;
import transports.XhrRequest;

import android.app.Application;
import android.graphics.Typeface;
import android.os.StrictMode;
import android.util.Log;
import android.widget.AutoCompleteTextView;

import com.quavovex.bisoftsuite.activity.PlaycomputerRemoteModeActivity;
import com.google.android.gms.internal.firebase_auth_api.D4_2;
import com.google.android.gms.internal.firebase_auth_api.O0_2;
import com.google.android.gms.internal.firebase_auth_api.T1_2;
import com.google.android.gms.internal.firebase_auth_api.W4_2;
import com.google.android.gms.internal.firebase_auth_api.s5_2;
import com.google.android.gms.internal.mlkit_common.s_2;
import com.google.android.gms.internal.mlkit_common.y_2;
import com.google.android.gms.internal.mlkit_vision_common.c4_2;
import com.google.android.gms.internal.mlkit_vision_face.D3;
import com.google.android.gms.internal.mlkit_vision_face.F3_2;
import com.google.android.gms.internal.mlkit_vision_face.a5_2;
import com.google.firebase.auth.FirebaseAuth;

import java.lang.ref.ReferenceQueue;
import java.lang.reflect.Method;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;
import java.util.logging.Level;
import java.util.logging.Logger;

// A Runnable whose taskId selects which deferred action run() performs.
public final class DispatchTask implements Runnable {
    /**
     * Per-id argument whose type depends on taskId, for example a Future for 0, a ReferenceQueue
     * for 3, a byte array for 8 or a Runnable for 22.
     */
    public final Object input;
    /**
     * Chooses the branch run() takes; any id not matched by a case, including negative ones,
     * reaches the default typeface update.
     */
    public final int taskId;
    /**
     * Object acted on, such as a callback, transport or socket; run() casts it to the type its id
     * requires.
     */
    public final Object target;

    public DispatchTask(int taskId, Object input, Object target) {
        this.taskId = taskId;
        this.input = input;
        this.target = target;
    }

    /**
     * Same slots with a different argument order; the boolean is not stored. Case 12 uses this
     * form to build its id 11 pause task.
     */
    public DispatchTask(Object target, Object input, int taskId, boolean flag) {
        this.taskId = taskId;
        this.target = target;
        this.input = input;
    }

    /**
     * Fixes the id at 21 for a token refresh; appName passes Preconditions.checkNotEmpty before it
     * is stored as the app name that case 21 resolves.
     */
    public DispatchTask(TokenRefresher refresher, String appName) {
        this.taskId = 21;
        this.target = refresher;
        Preconditions.checkNotEmpty(appName);
        this.input = appName;
    }

    @Override
    public void run()
    {
        switch (taskId)
        {
            case 0:
            {
                // Case 0 delivers a finished future to a callback; getDone expects the future to
                // be done already, so this task belongs after completion, e.g. as a listener.
                ResultCallback callback = (ResultCallback) target;
                Object result;
                try {
                    result = FutureUtils.getDone(((Future) input));
                }
                catch (ExecutionException e) {
                    // ExecutionException wraps the real failure, so its cause is passed on,
                    // falling back to the wrapper itself when the cause is null.
                    Throwable throwable = e.getCause();
                    callback.onFailure(throwable == null ? e : throwable);
                    return;
                }
                catch (Error | RuntimeException e) {
                    // Unchecked failures also go to onFailure instead of escaping run(); onSuccess
                    // is reached only when reading the result threw nothing.
                    callback.onFailure(e);
                    return;
                }
                callback.onSuccess(result);
                return;
            }
            case 1:
            {
                // Case 1 copies the input future's outcome into the chained future's completer;
                // the finally block clears resultFuture on success, cancellation, failure, or an
                // unchecked exception, which still propagates.
                try {
                    ChainedFuture chained = (ChainedFuture) target;
                    // Blocks until the input finishes and retries through interrupts, so a pending
                    // input ties up this thread.
                    Object result = FutureUtils.getUninterruptibly(((CameraDeviceWrapper) input));
                    FutureCompleter completer = chained.completer;
                    // A null completer means the result is not delivered anywhere.
                    if (completer != null) {
                        completer.set(result);
                    }
                }
                catch (CancellationException e) {
                    ((ChainedFuture) target).cancel(false);
                }
                catch (ExecutionException e) {
                    // Cancellation of the input cancels the chained future without interrupting
                    // it; a failure passes its unwrapped cause to the completer.
                    Throwable th = e.getCause();
                    FutureCompleter completer = ((ChainedFuture) target).completer;
                    if (completer != null) {
                        completer.setException(th);
                    }
                }
                finally {
                    ((ChainedFuture) target).resultFuture = null;
                }
                return;
            }
            case 2: {
                // Case 2 reads whether the dropdown is showing and passes it to the holder before
                // caching it, so the callback runs while popupShowing still holds the previous
                // value.
                boolean showing = ((AutoCompleteTextView) input).isPopupShowing();
                ((CheckAnimHolder) ((ItemTextWatcher) target).holder).onPopupShowingChanged(showing);
                ((CheckAnimHolder) ((ItemTextWatcher) target).holder).popupShowing = showing;
                return;
            }
            case 3: {
                // Case 3 drains cleanup references; remove() blocks until the garbage collector
                // enqueues one.
                ReferenceQueue queue = ((ReferenceQueue) input);
                // Interrupts while waiting are swallowed, so this loop ends only once the set
                // becomes empty.
                while (!((Set) target).isEmpty()) {
                    try {
                        CleanupRef ref = (CleanupRef) queue.remove();
                        // Cleanup runs only when this call removes the reference from its
                        // registry, so a reference removed elsewhere is not cleaned twice.
                        if (ref.registry.remove(ref)) {
                            ref.clear();
                            ref.cleanup.run();
                        }
                    }
                    catch (InterruptedException e) {}
                }
                return;
            }
            case 4: {
                // Case 4 releases one reference to a counted detector and completes closeTask on
                // every call, whether or not it was the last reference.
                RefCounter counter = (RefCounter) input;
                PendingTask closeTask = (PendingTask) target;
                int remaining = ((AtomicInteger) counter.refCount).decrementAndGet();
                // A count below zero means more releases than acquisitions, which checkState
                // rejects.
                Preconditions.checkState(remaining >= 0);
                // Only the release that brings the count to zero closes the session; with two
                // holders, the first call leaves 1 and skips this block.
                if (remaining == 0) {
                    FaceDetector detector = (FaceDetector) counter;
                    // Closing and the telemetry record happen under the detector's monitor; the
                    // event names the thick or thin model from thickModel and is submitted to
                    // TaskExecutor.
                    synchronized (detector) {
                        detector.session.close();
                        FaceDetector.closed.set(true);
                        a5_2 telemetry = detector.telemetry;
                        T1_2 options = new T1_2();
                        options.d = detector.thickModel ? D3.TYPE_THICK : D3.TYPE_THIN;
                        DetectorConfig config = new DetectorConfig(options, 0);
                        F3_2 event = F3_2.ON_DEVICE_FACE_CLOSE;
                        String tag = telemetry.c();
                        TaskExecutor.INSTANCE.execute(new c4_2(telemetry, config, event, tag, 1));
                    }
                    ((AtomicBoolean) counter.active).set(false);
                }
                // These two shared collections are cleared on every release, not only the last
                // one.
                s_2.x.clear();
                y_2.a.clear();
                closeTask.setResult(null);
                return;
            }
            case 5: {
                // Case 5 runs target while recording the current thread in holder.runningThread;
                // checkState fails if another run is already recorded, so a second run through the
                // same holder cannot start before the first clears the slot.
                Runnable runnable = (Runnable) target;
                ThreadHolder holder = (ThreadHolder) input;
                Preconditions.checkState(((AtomicReference) holder.runningThread).getAndSet(Thread.currentThread()) == null);
                try {
                    runnable.run();
                }
                catch (Throwable th) {
                    // On failure the slot is cleared and afterRun is called before rethrowing,
                    // matching the normal path below; a failure in that cleanup is attached to the
                    // original as suppressed.
                    try {
                        ((AtomicReference) holder.runningThread).set(null);
                        holder.afterRun();
                    }
                    catch (Throwable throwable) {
                        // attach the cleanup failure to the original one
                        try {
                            // addSuppressed is reached through reflection, and any failure of that
                            // lookup or call is ignored so the original throwable still
                            // propagates.
                            Throwable.class.getDeclaredMethod("addSuppressed", Throwable.class).invoke(th, throwable);
                        }
                        catch (Exception e) {
                        }
                    }
                    throw th;
                }
                ((AtomicReference) holder.runningThread).set(null);
                holder.afterRun();
                return;
            }
            case 6: {
                // Case 6 hands the item to the channel queue; put may block, and if it is
                // interrupted the flag is restored and the item is not queued.
                try {
                    ((Channel) target).queue.put(((Item) input));
                }
                catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                }
                return;
            }
            // Cases 7 and 8 send a message packet on the socket, one carrying text and the other
            // raw bytes.
            case 7: {
                ((EngineSocket) target).sendPacket(new Packet("message", (String) input));
                return;
            }
            case 8: {
                ((EngineSocket) target).sendPacket(new Packet("message", (byte[]) input));
                return;
            }
            case 9: {
                // Case 9 subscribes the first listener in the array for exactly one upgrade event
                // and one upgradeError event from the socket.
                Emitter.Listener[] probes = (Emitter.Listener[]) target;
                Emitter.Listener probe = probes[0];
                Emitter socket = (EngineSocket) input;
                socket.once("upgrade", probe);
                socket.once("upgradeError", probes[0]);
                return;
            }
            case 10: {
                // Case 10 writes only on an open transport; any other state throws instead of
                // queuing the packets.
                if (((EngineTransport) target).readyState != ReadyState.OPEN) {
                    throw new RuntimeException("Transport not open");
                }
                ((EngineTransport) target).write((Packet[]) input);
                return;
            }
            case 11: {
                // Case 11 is the pause completion built by case 12: it marks the transport paused,
                // then runs the Runnable that the case 12 task holds as its input.
                PollingTransport.logger.fine("paused");
                ((PollingTransport) input).readyState = ReadyState.PAUSED;
                ((Runnable) ((DispatchTask) target).input).run();
                return;
            }
            case 12: {
                ((PollingTransport) target).readyState = ReadyState.PAUSED;
                PollingTransport transport = (PollingTransport) target;
                DispatchTask pauseTask = new DispatchTask(this, transport, 11, (boolean) false);

                boolean polling = transport.polling;
                if (polling || !transport.writable) {
                    // pending counts the events still awaited, reaching 2 when both a poll and a
                    // write are outstanding; both callbacks share the same array.
                    int[] pending = new int[] { 0 };

                    if (polling) {
                        PollingTransport.logger.fine("we are currently polling - waiting to pause");
                        pending[0]++;
                        // Case 15 emits pollComplete after it has handled a poll response.
                        transport.once("pollComplete", new PauseCallback(0, pending, pauseTask));
                    }
                    if (!transport.writable) {
                        PollingTransport.logger.fine("we are currently writing - waiting to pause");
                        pending[0]++;
                        transport.once("drain", new PauseCallback(1, pending, pauseTask));
                    }
                }
                else {
                    // Neither polling nor waiting on a write, so the transport pauses immediately
                    // on this thread.
                    pauseTask.run();
                }
                return;
            }
            case 13: {
                // Cases 13, 14 and 16 relay XHR request events to the owning transport: response
                // headers, a post error and a poll error.
                Object[] args = ((Object[]) input);
                ((XhrRequest) target).transport.emit("responseHeaders", args[0]);
                return;
            }
            case 14: {
                Object[] args = ((Object[]) input);
                Exception xhrException = null;
                // The first argument becomes the cause only when it is an Exception; an empty
                // array or any other value yields an error with no cause.
                if (args.length > 0 && args[0] instanceof Exception) {
                    xhrException = (Exception) args[0];
                }
                EngineIOException err = new EngineIOException("xhr post error", xhrException);
                ((XhrRequest) target).transport.emit("error", err);
                return;
            }
            case 15: {
                // Case 15 handles a poll response body: the first argument is read as a String,
                // split into encoded packets, and each packet is decoded and fed to the handler
                // before the transport may poll again.
                Object[] data = ((Object[]) input);
                Object received = data.length > 0 ? data[0] : null;
                XhrPollingTransport transport = ((XhrRequest) target).transport;
                String payload = (String) received;
                Logger logger = PollingTransport.logger;
                if (logger.isLoggable(Level.FINE)) {
                    logger.fine("polling got data " + payload);
                }
                // The helper receives each decoded packet; a false return from onPacket stops
                // processing the rest of the payload.
                MultiComponentHelper handler = new MultiComponentHelper(transport, 16);
                Packet errorPacket = PacketParser.errorPacket;
                if (payload != null && payload.length() != 0) {
                    // Packets are separated by the record separator U+001E, so a payload of three
                    // packets joined by it gives three entries.
                    for (String encoded : payload.split(String.valueOf('\u001e'))) {
                        Packet packet;
                        parsed: {
                            if (encoded == null) {
                                packet = errorPacket;
                            } else {
                                // A leading b marks a binary packet, whose remainder the inline
                                // decoder below turns into a message packet; any other entry goes
                                // to PacketParser.decodePacket.
                                if (encoded.charAt(0) == 'b') {
                                    // binary packets arrive as 'b' followed by base64 text
                                    byte[] bytes = encoded.substring(1).getBytes();
                                    int length = bytes.length;
                                    // Output is sized as if every character were a digit, 3 bytes
                                    // per 4 characters; 8 characters reserve 6 bytes, and a
                                    // shorter result is trimmed at the end.
                                    int capacity = length * 3 / 4;
                                    byte[] decoded = new byte[capacity];
                                    // Table entries of 0 or more are 6-bit digit values, -1
                                    // entries are skipped, and -2 ends the data; the states below
                                    // decide where -2 is accepted.
                                    int[] alphabet = Base64Tables.decodeTable;
                                    int position = 0;
                                    // state counts the digits in the current group (0 to 3); 4
                                    // means one -2 followed two digits, and 5 means the data has
                                    // ended, after which only -1 entries are allowed.
                                    int state = 0;
                                    int value = 0;
                                    int written = 0;
                                    while (true) {
                                        endOfInput: {
                                            if (position < length) {
                                                if (state == 0) {
                                                    // fast path: whole groups of four characters
                                                    while (true) {
                                                        int groupEnd = position + 4;
                                                        if (groupEnd <= length) {
                                                            // Four lookups combined into 24 bits; if any entry
                                                            // is negative, the sign bit makes value negative and
                                                            // the group falls through to the per-character path.
                                                            value = alphabet[bytes[position] & 0xff] << 18
                                                                    | alphabet[bytes[position + 1] & 0xff] << 12
                                                                    | alphabet[bytes[position + 2] & 0xff] << 6
                                                                    | alphabet[bytes[position + 3] & 0xff];
                                                            if (value >= 0) {
                                                                decoded[written + 2] = (byte) value;
                                                                decoded[written + 1] = (byte) (value >> 8);
                                                                decoded[written] = (byte) (value >> 16);
                                                                written += 3;
                                                                position = groupEnd;
                                                                continue;
                                                            }
                                                        }
                                                        // If the groups ran out exactly, control goes to the
                                                        // end-of-input flush; otherwise a short or irregular
                                                        // group is handled one character at a time.
                                                        if (position >= length) {
                                                            break endOfInput;
                                                        }
                                                        break;
                                                    }
                                                }
                                                int next = position + 1;
                                                int digit = alphabet[bytes[position] & 0xff];
                                                if (state == 0) {
                                                    if (digit >= 0) {
                                                        state++;
                                                        value = digit;
                                                    } else if (digit != -1) {
                                                        break;
                                                    }
                                                } else if (state == 1) {
                                                    if (digit < 0) {
                                                        if (digit != -1) {
                                                            break;
                                                        }
                                                    } else {
                                                        value = value << 6 | digit;
                                                        state++;
                                                    }
                                                } else if (state == 2) {
                                                    if (digit < 0) {
                                                        if (digit == -2) {
                                                            // A -2 after two digits yields one byte from the top
                                                            // 8 of their 12 bits, and a second -2 is then
                                                            // required (state 4).
                                                            decoded[written] = (byte) (value >> 4);
                                                            written++;
                                                            state = 4;
                                                        } else if (digit != -1) {
                                                            break;
                                                        }
                                                    } else {
                                                        value = value << 6 | digit;
                                                        state++;
                                                    }
                                                } else if (state == 3) {
                                                    if (digit >= 0) {
                                                        value = value << 6 | digit;
                                                        decoded[written + 2] = (byte) value;
                                                        decoded[written + 1] = (byte) (value >> 8);
                                                        decoded[written] = (byte) (value >> 16);
                                                        written += 3;
                                                        state = 0;
                                                    } else if (digit == -2) {
                                                        // A -2 after three digits yields two bytes from the
                                                        // top 16 of their 18 bits.
                                                        decoded[written + 1] = (byte) (value >> 2);
                                                        decoded[written] = (byte) (value >> 10);
                                                        written += 2;
                                                        state = 5;
                                                    } else if (digit != -1) {
                                                        break;
                                                    }
                                                } else if (state == 4) {
                                                    if (digit == -2) {
                                                        state++;
                                                    } else if (digit != -1) {
                                                        break;
                                                    }
                                                } else if (state == 5 && digit != -1) {
                                                    break;
                                                }
                                                position = next;
                                                continue;
                                            }
                                        }
                                        // end of input: flush the remaining bits
                                        if (state != 1) {
                                            int size;
                                            if (state == 2) {
                                                size = written + 1;
                                                decoded[written] = (byte) (value >> 4);
                                            } else if (state == 3) {
                                                decoded[written] = (byte) (value >> 10);
                                                decoded[written + 1] = (byte) (value >> 2);
                                                written += 2;
                                                size = written;
                                            } else if (state == 4) {
                                                break;
                                            } else {
                                                size = written;
                                            }
                                            // For 8 characters ending in two -2 entries, the first
                                            // group writes 3 bytes, the second goes slow, emits 1
                                            // byte and reaches state 5, so 4 of the 6 reserved
                                            // bytes are copied out.
                                            if (size != capacity) {
                                                byte[] trimmed = new byte[size];
                                                System.arraycopy(decoded, 0, trimmed, 0, size);
                                                decoded = trimmed;
                                            }
                                            packet = new Packet("message", decoded);
                                            break parsed;
                                        }
                                        break;
                                    }
                                    // Reached by breaking out of the decoding loop on an invalid
                                    // character or an unfinished group.
                                    throw new IllegalArgumentException("bad base-64");
                                }
                                packet = PacketParser.decodePacket(encoded);
                            }
                        }
                        // A packet equal to the parser's error packet is forwarded once and stops
                        // the loop, so later entries are ignored.
                        if (errorPacket.type.equals(packet.type) && ((String) errorPacket.data).equals(packet.data)) {
                            handler.onPacket(errorPacket);
                            break;
                        }
                        if (!handler.onPacket(packet)) {
                            break;
                        }
                    }
                } else {
                    // An empty or null payload is reported as the error packet.
                    handler.onPacket(errorPacket);
                }
                // Unless the transport is closed, the poll is marked finished and pollComplete is
                // emitted before the state is checked, so listeners on pollComplete act before the
                // next poll is decided.
                if (transport.readyState != ReadyState.CLOSED) {
                    transport.polling = false;
                    transport.emit("pollComplete");
                    if (transport.readyState == ReadyState.OPEN) {
                        transport.poll();
                    } else if (logger.isLoggable(Level.FINE)) {
                        logger.fine("ignoring poll - transport state '" + transport.readyState + "'");
                    }
                }
                return;
            }
            case 16: {
                Object[] args = ((Object[]) input);
                Exception xhrException = null;
                if (args.length > 0 && args[0] instanceof Exception) {
                    xhrException = (Exception) args[0];
                }
                EngineIOException err = new EngineIOException("xhr poll error", xhrException);
                ((XhrRequest) target).transport.emit("error", err);
                return;
            }
            // Case 17 passes the websocket handshake headers on first, then marks the transport
            // open and writable and emits open.
            case 17: {
                ((WebSocketTransport) target).emit(
                    "responseHeaders", (Map) input);

                WebSocketTransport messaging = (WebSocketTransport) target;
                messaging.readyState = ReadyState.OPEN;
                messaging.writable = true;
                messaging.emit("open");
                return;
            }
            // Cases 18 and 19 turn an incoming websocket frame into a packet event: text goes
            // through the packet parser, and bytes become a message packet as they are.
            case 18: {
                String s = (String) input;
                ((WebSocketTransport) target).emit("packet",
                    PacketParser.decodePacket(s));
                return;
            }
            case 19: {
                byte[] s = ((ByteString) input).toByteArray();
                ((WebSocketTransport) target).emit("packet",
                    new Packet("message", s));
                return;
            }
            case 20: {
                // Case 20 wraps a websocket failure as an error event; the cast requires input to
                // be an Exception.
                Exception exception = (Exception) (Throwable) input;

                EngineIOException terr = new EngineIOException("websocket error", exception);
                ((WebSocketTransport) target).emit("error", terr);
                return;
            }
            case 21: {
                // Case 21 refreshes the signed-in user's token for the named app and does nothing
                // when there is no current user.
                FirebaseAuth auth = FirebaseAuth.getInstance(
                    FirebaseAppContext.getInstance((String) input));
                FlowOutputComponent user = auth.f;
                if (user != null) {
                    s5_2 tokenInfo = user.tokenInfo;
                    // Y() is called on the token info before its x field is read as the token sent
                    // with the refresh request.
                    tokenInfo.Y();
                    String token = tokenInfo.x;
                    TokenListener listener = new TokenListener(auth, 0);

                    O0_2 api = auth.e;
                    W4_2 request = new D4_2(token, 3);
                    request.c(auth.a);
                    request.d = user;
                    request.e = listener;
                    request.f = listener;

                    LocationTask refreshTask = api.c(request);

                    TokenRefresher.logger.log("Token refreshing started");
                    // A completion listener built from this task with id 17 is attached to the
                    // refresh task.
                    refreshTask.addOnCompleteListener(new Dispatcher(this, 17));
                }
                return;
            }
            case 22: {
                // Case 22 runs input under the guard; with strictNetwork set, network access on
                // this thread kills the process through penaltyDeath, and the policy stays set
                // after input returns.
                StrictGuard guard = (StrictGuard) target;
                if (guard.strictNetwork) {
                    StrictMode.setThreadPolicy(
                        new StrictMode.ThreadPolicy.Builder().detectNetwork().penaltyDeath().build());
                }

                try {
                    ((Runnable) input).run();
                }
                catch (Throwable error) {
                    // Any throwable from the work, Errors included, goes to the guard's handler
                    // and does not propagate out of run().
                    guard.errorHandler.handle(error);
                }
                return;
            }
            // Cases 23 to 25 forward a byte array to an activity's sendBytes, each reaching it
            // through a different listener type.
            case 23: {
                ((ToggleIconTask) target).listener.activity.sendBytes((byte[]) input);
                return;
            }
            case 24: {
                ((PlaycomputerRemoteModeActivity) ((ActivityTouchListener) target).target).sendBytes((byte[]) input);
                return;
            }
            case 25: {
                ((PlaycomputerToggleTask) target).host.activity.sendBytes((byte[]) input);
                return;
            }
            // Case 26 stores target as the callback's current object; case 27 unregisters the
            // callback from the application.
            case 26: {
                ((LifecycleCallback) input).current = target;
                return;
            }
            case 27: {
                ((Application) input).unregisterActivityLifecycleCallbacks((LifecycleCallback) target);
                return;
            }
            // Case 28 stops an activity through reflection, using the three-argument method when
            // it was found and the two-argument one otherwise.
            case 28: {
                try {
                    Method performStop = ActivityRecreator.performStopActivity3Params;
                    if (performStop != null) {
                        performStop.invoke((Object) input, target, false, "AppCompat recreation");
                    }
                    else {
                        ActivityRecreator.performStopActivity2Params.invoke((Object) input, target, false);
                    }
                }
                catch (RuntimeException error) {
                    // Only a plain RuntimeException whose message starts with Unable to stop is
                    // rethrown; subclasses and other failures, such as reflection errors, are
                    // logged and swallowed.
                    if (error.getClass() == RuntimeException.class && error.getMessage() != null
                        && error.getMessage().startsWith("Unable to stop")) {
                        throw error;
                    }
                }
                catch (Throwable error) {
                    Log.e("ActivityRecreator", "Exception while invoking performStopActivity", error);
                }
                return;
            }
            // Every other id updates target's typeface with input.
            default: {
                ((Updater) target).updateTypeface((Typeface) input);
                return;
            }
        }
    }
    @Override
    public String toString() {
        // Only id 0 has a custom description, naming its callback; other ids use Object's default.
        switch (taskId) {
            case 0:
                return DispatchTask.class.getSimpleName() + "," + (ResultCallback) target;
            default:
                return super.toString();
        }
    }
}
