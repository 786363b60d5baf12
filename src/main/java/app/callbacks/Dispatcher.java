/*
 * Dispatcher is one class that acts as many unrelated callbacks (Volley listeners, task listeners
 * and continuations, Glide loader factory and encoder, Play services connection and IPC calls,
 * crash and analytics hooks, Firebase sign-in helpers). Each instance holds an int kind and an
 * untyped target, set by a constructor. Most interface methods cast target to the type that
 * callback needs, and methods shared by several roles switch on kind to choose the branch. So the
 * caller must pair kind and target to match the method that will be called, or a cast fails with
 * ClassCastException. getInstance keeps a lazily created kind 0 instance whose null target getAuth
 * later fills with a cached FirebaseAuth.
 */
package app.callbacks;

import app.analytics.AnalyticsBridgeImpl;

import app.async.AsyncFunction;
import app.async.DispatchTask;
import app.async.FutureUtils;

import authrequest.LinkCredential;

import app.auth.flow.AuthFlowOptions;
import app.auth.flow.ResolutionRequiredException;
import authdata.Result;

import app.auth.handler.AuthResultHandler;

import app.auth.provider.ProviderResultHandler;

import app.auth.token.AuthResponse;
import app.auth.token.TokenRefresher;
import app.auth.token.FlowOutputComponent;

import app.auth.ui.AppContextHolder;

import logging.LogWrapper;

import app.connection.MultiComponentHelper;

import core.AppContext;
import app.core.SignInHandler;

import app.crash.EventLogger;

import app.encoding.FileEncoder;
import com.bumptech.glide.load.Options;

import app.factory.RequestFactory;


import firebase.FirebaseAppContext;
import app.firebase.NetworkFailureException;

import androidx.arch.core.util.Function;

import futures.CameraDeviceWrapper;

import app.gms.api.ConnectionCoordinator;
import app.gms.api.ConnectionListener;
import app.gms.api.ServiceCall;

import app.gms.client.ServiceClient;
import app.gms.client.UsageReport;

import app.gms.common.ApiFeature;
import connection.ConnectionState;

import app.gms.credentials.CredentialResponse;

import app.gms.internal.CredentialResult;
import app.gms.internal.ServiceProxy;

import app.gms.parcel.ParcelHelper;

import app.gms.remote.RemoteApi;
import app.gms.remote.RemoteClient;
import app.gms.remote.RemoteRequest;
import app.gms.remote.RemoteService;
import app.gms.remote.ResultCallback;

import app.gms.telemetry.TelemetryClient;
import app.gms.telemetry.TelemetryService;

import app.inject.ContextComponent;
import app.inject.ContextModule;

import app.loader.ConfiguredLoader;
import app.loader.LoaderConfig;

import com.bumptech.glide.load.model.ModelCache;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;
import com.bumptech.glide.load.model.ResourceLoader;
import com.bumptech.glide.load.model.stream.HttpGlideUrlLoader;
import com.bumptech.glide.load.model.stream.MediaStoreImageThumbLoader;

import app.measurement.EventFilters;


import app.pool.ByteArrayPool;

import app.provider.InstanceProvider;

import app.request.BufferedRequest;

import app.settings.ConnectionEntry;

import tasks.CompleteListener;
import tasks.TaskExecutors;
import tasks.PendingTask;
import tasks.FailureListener;
import tasks.TaskContinuation;
import tasks.LocationTask;

import data.observers.BleService;
import data.observers.CrashHandler;
import data.observers.UncaughtExceptionTask;

import android.content.Context;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcel;
import android.util.Log;
import android.widget.Toast;

import com.quavovex.bisoftsuite.activity.BasicTutorialActivity;
import com.quavovex.bisoftsuite.activity.SaveJsonDataActivity;
import com.quavovex.bisoftsuite.fragments.appmode.SerializeBuffer;
import com.quavovex.bisoftsuite.main.landMode.programType.learnMode.LearnActivity;
import com.quavovex.bisoftsuite.model.ProjectDetails;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.ResolvableApiException;
import com.google.android.gms.internal.measurement.a0_2;
import com.google.android.gms.internal.measurement.g0_2;
import com.google.firebase.auth.FirebaseAuth;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.Iterator;
import java.util.concurrent.Executor;
import java.util.concurrent.TimeoutException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Which of the implemented interfaces is meaningful for a given instance is decided only by kind
 * and by the runtime type of target. Calling a method meant for another role usually fails on its
 * first cast.
 */
public final class Dispatcher implements AsyncFunction,
        CompleteListener,
        com.android.volley.Response.Listener,
        ServiceCall,
        ConnectionListener,
        InstanceProvider,
        TaskContinuation,
        EventLogger,
        com.android.volley.Response.ErrorListener,
        RequestFactory,
        FileEncoder,
        FailureListener,
        ModelLoaderFactory {

    /**
     * Fixed at construction. Values seen in this class: 27 for the byte-buffer constructor, 9 for
     * the remote-request constructor, 8 for the sign-in continuation, and 5, 6, 12, 13, 21, 22, 23
     * and 25 in the switches.
     */
    public final int kind;
    /**
     * Public and mutable. getAuth replaces a null target with a FirebaseAuth and then reuses it.
     */
    public Object target;

    /**
     * Singleton created by getInstance. It has kind 0 and starts with a null target.
     */
    public static Dispatcher instance;

    /**
     * Wraps data without copying and limits the view to length bytes, so readShort sees only the
     * first length bytes. length must lie between 0 and data.length, or limit throws
     * IllegalArgumentException.
     */
    public Dispatcher(byte[] data, int length) {
        this.kind = 27;
        ByteBuffer buffer = ByteBuffer.wrap(data);
        // The cast to Buffer makes the call bind to Buffer.limit. The result is cast back to
        // ByteBuffer. The position stays 0, so remaining() equals length.
        this.target = (ByteBuffer) ((Buffer) buffer.order(ByteOrder.BIG_ENDIAN)).limit(length);
    }

    public Dispatcher(Object targetVal, int kindVal) {
        this.kind = kindVal;
        this.target = targetVal;
    }

    /**
     * Only kinds 25 and 21 build their own target. Every other kind, including getInstance's kind
     * 0, leaves target null.
     */
    public Dispatcher(int kindVal) {
        this.kind = kindVal;
        switch (this.kind) {
            case 25:
                // build's default branch later reads this helper's own target as the ModelCache
                // for the URL loader.
                this.target = new MultiComponentHelper(22);
                break;
            case 21:
                // Consumed by build's case 21, which wraps it in a ConfiguredLoader.
                this.target = new LoaderConfig(7);
                break;
            default:
                break;
        }
    }

    /**
     * targetVal is not stored; only the request is kept. Kind 9 reaches the default branch of
     * accept, which writes this request into the parcel.
     */
    public Dispatcher(RemoteApi targetVal, RemoteRequest method) {
        this.kind = 9;
        this.target = method;
    }

    // Whether an anonymous user may be upgraded for this sign-in flow
    public static boolean canUpgradeAnonymousUser(FirebaseAuth auth, AuthFlowOptions options) {
        // Both conditions are needed: the upgrade flag in the options and a non-null current user
        // that is anonymous. A null user gives false.
        if (options.anonymousUpgrade) {
            FlowOutputComponent user = auth.f;
            if (user != null && user.isAnonymous()) {
                return true;
            }
        }
        return false;
    }

    // Reads a big-endian short at the given offset, or -1 if fewer than two bytes remain
    public short readShort(int i) {
        ByteBuffer data = (ByteBuffer) this.target;
        // remaining() counts from position 0 to the limit, so this is the number of bytes from
        // offset i to the end. Example: with limit 10, i = 8 gives 2 and returns bytes 8 and 9 as
        // one short, while i = 9 gives 1 and returns -1.
        int available = data.remaining() - i;
        if (available >= 2) {
            return data.getShort(i);
        }
        return -1;
    }

    public String getProviderId() {

        // target must be a Bundle. If the key is absent, getString returns null.
        return ((Bundle) this.target).getString("com.google.firebase.auth.KEY_PROVIDER_ID");
    }

    @Override
    public Object createRequest() {
        // target must be a Pair whose first element is an ApiFeature and whose second is a
        // SerializeBuffer.
        android.util.Pair instance = (android.util.Pair) this.target;
        return new BufferedRequest((ApiFeature) instance.first, (SerializeBuffer) instance.second);
    }

    public void handleUncaughtException(ConnectionEntry ce, Thread t, Throwable e) {
        CrashHandler crashlyticsCore = (CrashHandler) this.target;
        // Locking on the handler means concurrent uncaught exceptions from several threads are
        // handled one at a time.
        synchronized (crashlyticsCore) {
            String message = "Handling uncaught exception \"" + e + "\" from thread " + t.getName();
            if (Log.isLoggable("FirebaseCrashlytics", Log.DEBUG)) {
                Log.d("FirebaseCrashlytics", message, null);
            }
            long currentTime = System.currentTimeMillis();
            // The timestamp is taken before submission, so the task receives the time the crash
            // was handled, not the time the worker runs it.
            LocationTask task = crashlyticsCore.worker.submitTask(new UncaughtExceptionTask(crashlyticsCore, currentTime, e, t, ce));
            try {
                // Blocks the crashing thread until the report task finishes. A timeout or any
                // other failure is only logged, never rethrown.
                BleService.await(task);
            } catch (TimeoutException e2) {
                Log.e("FirebaseCrashlytics", "Cannot send reports. Timed out while fetching settings.", null);
            } catch (Exception e2) {
                Log.e("FirebaseCrashlytics", "Error handling uncaught exception", e2);
            }
        }
    }

    @Override
    public void onConnectionSuspended(int i, boolean z) {
        // Every read and write of the coordinator's flags happens under its lock, which it shares
        // with setConnectionResult and onBundle.
        ConnectionCoordinator o = (ConnectionCoordinator) this.target;
        o.lock.lock();
        try {
            // The callbacks are notified only when not already suspended and a successful second
            // result exists. Otherwise the suspended flag is cleared and the coordinator's own
            // suspension handling runs.
            if (o.suspended || o.secondResult == null || !o.secondResult.isSuccess()) {
                o.suspended = false;
                ConnectionCoordinator.handleSuspension(o, i, z);
            } else {
                o.suspended = true;
                o.callbacks.onConnectionSuspended(i);
            }
        } finally {
            o.lock.unlock();
        }
    }

    /**
     * Synchronized, so concurrent first calls create a single instance.
     */
    public static synchronized Dispatcher getInstance() {
        if (instance == null) {
            instance = new Dispatcher(0);
        }
        return instance;
    }

    @Override
    public ModelLoader build(MultiModelLoaderFactory factory) {
        // Each case expects a specific target type: LoaderConfig for 21, Resources for 23, Context
        // for 22, and MultiComponentHelper for every other kind.
        switch (this.kind) {
            case 21:
                return new ConfiguredLoader((LoaderConfig) this.target, 1);
            case 23:
                // The resource loader delegates to whatever Uri-to-InputStream loader the
                // multi-factory supplies.
                return new ResourceLoader((Resources) this.target, factory.build(Uri.class, InputStream.class));
            case 22:
                return new MediaStoreImageThumbLoader((Context) this.target);
            // Kind 25 and any unlisted kind land here: the URL loader with the 500-entry cache
            // that its MultiComponentHelper target holds.
            default:
                return new HttpGlideUrlLoader((ModelCache) ((MultiComponentHelper) this.target).target);
        }
    }

    @Override
    public void teardown() {
    }

    @Override
    public void onErrorResponse(com.android.volley.VolleyError error) {
        // Kind 5 expects a LearnActivity target and logs the message. Any other kind expects a
        // SaveJsonDataActivity and prints the stack trace.
        switch (this.kind) {
            case 5: {
                Log.e("Volley", "Error fetching playlist: " + error.getMessage());
                Toast.makeText((LearnActivity) this.target, "Error fetching playlist", Toast.LENGTH_SHORT).show();
                break;
            }
            default:
                Toast.makeText((SaveJsonDataActivity) this.target, "An error occurred", Toast.LENGTH_SHORT).show();
                error.printStackTrace();
                break;
        }
    }

    // Volley response
    @Override
    public void onResponse(Object o1) {
        String response = (String) o1;
        BasicTutorialActivity act = (BasicTutorialActivity) this.target;
        try {
            // The response must be a JSON array. A parse or missing-key error jumps to the catch
            // and stops the loop, so items added before the error stay in the list.
            JSONArray rootArray = new JSONArray(response);
            for (int i = 0; i < rootArray.length(); i++) {
                JSONObject item = rootArray.getJSONObject(i);

                JSONArray instructionArray = item.getJSONArray("instruction");
                // Only the first instruction is used. concept and assembly are read and discarded,
                // but getString still throws if either key is missing.
                JSONObject instruction = instructionArray.getJSONObject(0);
                instruction.getString("concept");
                instruction.getString("assembly");
                // Overwritten for every item, so each model's url gets the logic of its own item.
                act.interactiveBloxCodeContent = instruction.getString("logic");

                JSONArray logicFlow = item.getJSONArray("logic_flow");
                for (int j = 0; j < logicFlow.length(); j++) {
                    JSONObject logicItem = logicFlow.getJSONObject(j);
                    String label = logicItem.getString("label");
                    // The label list is never cleared here. It grows across items, so a later
                    // model's note also includes labels from earlier items.
                    act.youtubeVideoIds.add(label);
                }
                boolean flag = false;
                // Only items whose quavovex_type equals the current board type's string form
                // become models. The _id is read only for its presence.
                if (AppContext.getInstance().boardType.toString().equals(item.getString("quavovex_type")))
                    flag = true;

                if (flag) {
                    ProjectDetails model = new ProjectDetails();
                    item.getString("_id");
                    String str2 = item.getString("project_name");
                    String str3 = item.getString("components_selected");
                    String str4 = item.getString("connection_port");

                    model.subtitle = str2;
                    model.title = str3;
                    model.author = str4;
                    model.url = act.interactiveBloxCodeContent;
                    model.note = String.valueOf(act.youtubeVideoIds);

                    act.youtubeEmbedModelArrayList.add(model);
                }
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Runs even after a parse error, so any models added before the failure are shown.
        act.adapter.notifyDataSetChanged();
        Log.d("Response", response);
    }

    @Override
    public void logEvent(Bundle bundle) {
        AnalyticsBridgeImpl connector = (AnalyticsBridgeImpl) this.target;
        // The event is sent only when neither the "clx" origin nor the "_ae" event is restricted.
        // If the bundle contains any restricted parameter key, the event is dropped.
        if (!EventFilters.restrictedOrigins.contains("clx") && !EventFilters.restrictedEvents.contains("_ae")) {
            Iterator iterator = EventFilters.restrictedParams.iterator();
            while (iterator.hasNext()) {
                if (bundle.containsKey((String) iterator.next())) {
                    return;
                }
            }
            // The caller's bundle is changed in place before it is forwarded.
            bundle.putLong("_r", 1L);
            g0_2 measurement = (g0_2) connector.sdk.y;
            measurement.b(new a0_2(measurement, "clx", "_ae", bundle));
        }
    }

    @Override
    public void setConnectionResult(ConnectionState b_2) {
        ConnectionCoordinator o = (ConnectionCoordinator) this.target;
        o.lock.lock();
        try {
            // Records the first connection result and then lets the coordinator finish connecting,
            // all under the shared lock.
            o.firstResult = b_2;
            ConnectionCoordinator.finishConnecting(o);
        } finally {
            o.lock.unlock();
        }
    }

    @Override
    public void onBundle(Bundle bundle) {
        ConnectionCoordinator o = (ConnectionCoordinator) this.target;
        o.lock.lock();
        try {
            Bundle savedStates = o.connectionHint;
            // The first non-null hint bundle is kept as given. Later bundles are merged into it,
            // and a null bundle leaves it unchanged.
            if (savedStates == null) {
                o.connectionHint = bundle;
            } else {
                if (bundle != null) {
                    savedStates.putAll(bundle);
                }
            }
            // A success result is recorded whenever a bundle arrives, whether or not the bundle is
            // null.
            o.firstResult = ConnectionState.RESULT_SUCCESS;
            ConnectionCoordinator.finishConnecting(o);
        } finally {
            o.lock.unlock();
        }
    }

    @Override
    public CameraDeviceWrapper apply(Object input) {
        // The function runs synchronously on the caller's thread, and its result is wrapped in an
        // already-completed future. An exception from apply propagates to the caller rather than
        // being stored in the future.
        return FutureUtils.immediateFuture(((Function) this.target).apply(input));
    }

    @Override
    public void onFailure(Exception e) {
        // Kinds 12 and 13 deliver the failure as a Result to their handler. Every other kind
        // expects a DispatchTask wrapping a TokenRefresher and acts only on
        // NetworkFailureException; any other exception is ignored.
        switch (this.kind) {
            case 12:
                Result result = Result.forFailure(e);
                ((AuthResultHandler) this.target).setResult(result);
                break;
            case 13:
                Result result_1 = Result.forFailure(e);
                ((ProviderResultHandler) this.target).setResult(result_1);
                break;
            default:
                if (e instanceof NetworkFailureException) {
                    LogWrapper logger = TokenRefresher.logger;
                    logger.log("Failure to refresh token; scheduling refresh after failure");
                    TokenRefresher refresher = (TokenRefresher) (((DispatchTask) this.target).target);
                    // The switch key is the current retryDelay in seconds, truncated to int.
                    int failedRefreshes = (int) refresher.retryDelay;
                    long delay;
                    // The wait used is the new retryDelay, not delay. A value of 30 schedules 60
                    // seconds, 480 schedules 960, 960 stays at 960, and any other value, such as
                    // an unset 0, restarts at 30.
                    switch (failedRefreshes) {
                        case 30:
                        case 60:
                        case 120:
                        case 240:
                        case 480:
                            // Exponential backoff up to 16 minutes
                            delay = refresher.retryDelay;
                            refresher.retryDelay = delay * 2;
                            break;
                        case 960:
                            // Keep at max backoff
                            delay = 960;
                            refresher.retryDelay = delay;
                            break;
                        default:
                            // Start again at 30 seconds
                            delay = 30;
                            refresher.retryDelay = delay;
                            break;
                    }
                    // Example: after the update retryDelay is 60, so the next refresh time is now
                    // plus 60000 ms, and the listener is posted with the same 60000 ms delay.
                    refresher.lastRefreshTime = System.currentTimeMillis() + (refresher.retryDelay * 1000);
                    logger.log("Scheduling refresh for " + refresher.lastRefreshTime);
                    refresher.handler.postDelayed(refresher.listener, refresher.retryDelay * 1000);
                    break;
                }
                break;
        }
    }

    @Override
    public void accept(Object clientObject, Object completion) {
        try {
            // Both branches expect a PendingTask as the completion and a client whose service
            // exposes a parcel-based proxy.
            switch (this.kind) {
                case 6: {
                    ServiceClient client = (TelemetryClient) clientObject;
                    PendingTask source = (PendingTask) completion;
                    ServiceProxy service = (TelemetryService) client.getService();
                    Parcel parcel = service.obtainData();
                    // The UsageReport target is the only payload.
                    ParcelHelper.writeParcelable(parcel, (UsageReport) this.target);
                    try {
                        service.remote.transact(1, parcel, null, 1);
                    } finally {
                        // The parcel is recycled even if transact throws.
                        parcel.recycle();
                    }
                    // The task completes with null as soon as the transaction has been sent,
                    // without any reply from the remote side.
                    source.setResult(null);
                    return;
                }
                default: {
                    ServiceClient client = (RemoteClient) clientObject;
                    PendingTask source = (PendingTask) completion;
                    // The callback wraps the task so that the remote side can complete it later.
                    // Nothing here sets a result.
                    ResultCallback callback = new ResultCallback(source);
                    ServiceProxy service = (RemoteService) client.getService();
                    Parcel parcel = service.obtainData();
                    // The remote side reads the callback binder first, then the request, then a
                    // null binder. Reordering these writes would break the transaction.
                    ParcelHelper.writeBinder(parcel, callback);
                    ParcelHelper.writeParcelable(parcel, (RemoteRequest) this.target);
                    parcel.writeStrongBinder(null);
                    service.transactOneway(parcel, 2);
                    return;
                }
            }
        } catch (Throwable thrown) {
            // Any throwable, including checked ones raised by the binder calls, is rethrown
            // unchanged. The throw keyword only tells the compiler the method ends here, because
            // sneakyThrow never returns.
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public Object provide() {
        Context context = ((ContextModule) this.target).source.context;
        // A missing context fails immediately with this message instead of producing a component
        // with a null context.
        if (context == null) {
            throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
        }
        return new ContextComponent(context);
    }

    @Override
    public void onComplete(PendingTask task) {
        SignInHandler helper = (SignInHandler) this.target;
        try {
            // getResultOrThrow rethrows an ApiException from the task. ResolvableApiException is a
            // subclass of ApiException, so its catch must come first.
            CredentialResponse result = (CredentialResponse) task.getResultOrThrow(ApiException.class);
            helper.handleCredential(((CredentialResult) result.result).credential);
        } catch (ResolvableApiException e) {
            // The ApiException status code indicates the detailed failure reason.
            if (e.getStatusCode() == 6) {
                helper.setResult(Result.forFailure(new ResolutionRequiredException(e.getResolution(), 101)));
            } else {
                helper.handleFailure();
            }
        } catch (ApiException e) {
            helper.handleFailure();
        }
    }

    @Override
    public Object then(PendingTask task) {
        // Used as the kind 8 continuation built in signInWithEmail. On success it links the
        // signed-in user to the stored credential and returns that linking task. On failure it
        // returns the original task, so the failure passes through.
        return task.isSuccessful() ? ((AuthResponse) task.getResult()).user.linkWithCredential((LinkCredential) this.target) : task;
    }

    public LocationTask signInWithEmail(LinkCredential credential, LinkCredential linkCredential, AuthFlowOptions options) {
        FirebaseAuth auth = getAuth(options);
        // The resulting task is continued on the main thread by a new kind 8 Dispatcher that holds
        // linkCredential.
        LocationTask taks = auth.c(credential);
        Dispatcher continuation = new Dispatcher(linkCredential, 8);
        Executor executor = TaskExecutors.MAIN_THREAD;
        return taks.continueWithTask(executor, continuation);
    }

    public FirebaseAuth getAuth(AuthFlowOptions options) {
        // target acts as a cache: the first call builds the FirebaseAuth, and later calls ignore
        // options entirely. target must be null or a FirebaseAuth.
        if (this.target == null) {
            AppContextHolder appContextHolder = AppContextHolder.getInstance(options.appName);
            FirebaseAppContext appContext = appContextHolder.app;
            FirebaseAppContext firebaseAppContext;
            try {
                // A secondary app named "FUIScratchApp" is reused if it already exists. If
                // getInstance throws IllegalStateException, the app is created from the options
                // and context of the app registered under options.appName.
                firebaseAppContext = FirebaseAppContext.getInstance("FUIScratchApp");
            } catch (IllegalStateException e) {
                appContext.checkNotDeleted();
                appContext.checkNotDeleted();
                firebaseAppContext = FirebaseAppContext.initializeApp(appContext.options, appContext.context, "FUIScratchApp");
            }
            this.target = FirebaseAuth.getInstance(firebaseAppContext);
        }
        return (FirebaseAuth) this.target;
    }

    @Override
    public boolean writeStreamToFile(Object obj, File file, Options options) {
        InputStream is = (InputStream) obj;
        ByteArrayPool byteArrayPool = (ByteArrayPool) this.target;
        // Borrows a 65536-byte buffer from the pool. The finally block always returns it, even on
        // failure.
        byte[] data = (byte[]) byteArrayPool.get(65536, byte[].class);
        OutputStream os = null;
        boolean success = false;
        try {
            os = new FileOutputStream(file);
            int numBytesRead;
            while ((numBytesRead = is.read(data)) != -1) {
                os.write(data, 0, numBytesRead);
            }
            // Closing inside the try means a failing close counts as a failure. The second close
            // in finally then swallows its own exception.
            os.close();
            success = true;
        } catch (IOException e) {
            if (Log.isLoggable("StreamEncoder", Log.DEBUG)) {
                Log.d("StreamEncoder", "Failed to encode data onto the OutputStream", e);
            }
        } finally {
            if (os != null) {
                try {
                    os.close();
                } catch (IOException e) {
                    // Ignore
                }
            }
            // Release the byte array back to the pool
            byteArrayPool.put(data);
        }
        // True only when every byte was copied and the stream closed. An IOException gives false,
        // while any other exception propagates after the buffer is returned.
        return success;
    }

    // Rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast is unchecked and erased, so the original throwable is thrown as is. The
        // RuntimeException return type lets callers write throw sneakyThrow(...).
        throw (T) thrown;
    }
}
