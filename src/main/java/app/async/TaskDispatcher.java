/*
 * Bundles many unrelated callbacks behind one class. The constructor fixes type, a code that the
 * switches in onError, onResponse, onSuccess and build(MultiModelLoaderFactory) use to pick a
 * branch, and target, the object that branch acts on. Each callback casts target to the class its
 * branch needs, so a caller must pair the type with a matching target or the call fails with
 * ClassCastException. Some constructors build target themselves: a log prefix, an
 * ExecutorDelivery, or a capture-session wrapper. Methods without a switch depend only on what
 * target holds.
 */
package app.async;

import analytics.EventLogger;

import animation.LoaderProvider;

import app.auth.token.AuthException;
import app.auth.token.AuthResponse;

import app.controls.ComponentRunnable;

import app.dispatch2.FaceUiRunnable;
import app.dispatch2.SurfaceConsumer;
import app.dispatch2.SurfaceOutput;
import app.dispatch2.SurfaceQueue;

import app.graph.ui.StringHelpers;

import app.support.Holder;

import authdata.AuthUser;
import authui.AuthResponseBuilder;
import authui.IdentityResponse;
import authdata.TokenResult;

import breadcrumbs.BreadcrumbRegistrar;

import futures.FutureCompleter;

import capture.SurfaceProvider;
import capture.SurfaceRequest;
import capture.SurfaceSendException;

import app.compat.PermissionHelper;

import credentials.AuthCredential;
import credentials.CredentialCollisionException;

import data.observers.AnalyticsReceiver;
import data.observers.AnalyticsSession;
import data.observers.BreadcrumbEvent;
import data.observers.EventSink;

import keyframes.MultiLoader;
import keyframes.SingleLoader;
import keyframes.ValueLoader;

import linking.LinkingHandler;

import loading.DataSink;

import preview.CameraPreviewHolder;
import preview.ImplementationMode;
import preview.PreviewImpl;
import preview.SurfaceHolder;
import app.preview.TextureViewController;

import provider.ProviderFactory;

import providers.ProviderViewModel;

import authdata.Result;

import runnables.SurfaceCloser;

import signin.ProviderHandler;
import signin.ResultHandler;

import tasks.FailureListener;
import tasks.SuccessListener;
import tasks.TaskContext;
import tasks.TaskExecutor;
import tasks.PendingTask;

import videos.VideoItem;

import viewmodels.ProviderCallback;
import viewmodels.ResultReceiver;
import viewmodels.SignInViewModel;
import viewmodels.TripleHolder;

import android.content.ContentResolver;
import android.content.Intent;
import android.content.res.AssetFileDescriptor;
import android.content.res.AssetManager;
import android.content.res.Resources;
import android.hardware.camera2.CameraCaptureSession;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Process;
import android.os.RemoteException;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import androidx.camera.camera2.internal.compat.n;
import androidx.camera.camera2.internal.compat.o_2;
import androidx.camera.core.impl.V_2;
import androidx.camera.core.impl.x_2;
import androidx.camera.view.PreviewView;

import com.quavovex.bisoftsuite.activity.BasicTutorialActivity;
import com.quavovex.bisoftsuite.activity.SaveJsonDataActivity;
import com.quavovex.bisoftsuite.main.landMode.programType.learnMode.LearnActivity;
import com.android.volley.ExecutorDelivery;
import com.android.volley.Request;
import com.android.volley.Response;
import com.airbnb.lottie.value.Keyframe;
import com.bumptech.glide.load.model.AssetUriLoader;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;
import com.bumptech.glide.load.model.ResourceLoader;
import com.bumptech.glide.load.model.UriLoader;
import com.firebase.ui.auth.KickoffActivity;
import com.google.android.gms.internal.mlkit_vision_common.E3_2;
import com.google.android.gms.internal.mlkit_vision_face.V2_2;
import com.google.android.gms.internal.mlkit_vision_face.c3_2;
import com.google.android.gms.internal.mlkit_vision_face.g3_2;

import java.util.HashMap;
import java.util.IllegalFormatException;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.Callable;
import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicReference;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class TaskDispatcher implements futures.ResultCallback, FailureListener, SuccessListener,
        ResultCallback, com.android.volley.Response.Listener, UriLoader.LocalUriFetcherFactory, SurfaceProvider, LoaderProvider,
        ProviderFactory, com.android.volley.Response.ErrorListener, ModelLoaderFactory, AssetUriLoader.AssetFetcherFactory, DataSink, BreadcrumbRegistrar,
        EventLogger, TaskExecutor {


    // Selects which of the callback behaviours below this instance performs.
    public final int type;
    /**
     * The object each behaviour acts on. Its expected class differs per method, and
     * registerReceiver replaces it after construction.
     */
    public Object target;

    /**
     * Leaves target null; logEvent then does nothing until registerReceiver sets one.
     */
    public TaskDispatcher(int i) {
        type = i;
    }

    public TaskDispatcher(Object obj, int i) {
        type = i;
        target = obj;
    }

    /**
     * Fixes type 12 and stores a log prefix; for example, s "Tag" gives "UID: [10050]  PID: [321]
     * Tag". logDebug, logError and logInfo pass this prefix to formatMessage.
     */
    public TaskDispatcher(String s) {
        type = 12;
        StringBuilder sb = new StringBuilder("UID: [");
        sb.append(Process.myUid());
        sb.append("]  PID: [");
        sb.append(Process.myPid());
        sb.append("] ");

        target = sb.toString().concat(s);
    }

    public TaskDispatcher(Handler handler) {
        type = 17;
        target = new ExecutorDelivery(handler);
    }


    /**
     * From SDK 28 on, target is an n built from the session alone; below that, it is a Holder
     * pairing the session with an o_2 built from the handler.
     */
    public TaskDispatcher(CameraCaptureSession cameracapturesession, Handler handler) {
        type = 29;
        if (Build.VERSION.SDK_INT >= 28)
            target = new n(cameracapturesession, null);
        else {
            target = new Holder(cameracapturesession, new o_2(handler));
        }
    }


    /**
     * Builds an object with "name" set to str and "parameters" holding every bundle entry. For
     * example, a bundle {item=7} named "view" gives name "view" and parameters {"item":7}. Any
     * JSONException from put reaches the caller.
     */
    public static String serializeEvent(Bundle bundle, String str) throws JSONException {
        JSONObject json = new JSONObject();
        JSONObject json1 = new JSONObject();
        for (String str_iter : bundle.keySet())
        {
            json1.put(str_iter, bundle.get(str_iter));
        }
        json.put("name", str);
        json.put("parameters", json1);
        return json.toString();
    }


    /**
     * Formats only when arguments are given, so a message without arguments keeps any % characters
     * literally. A bad pattern falls back to the raw text plus the joined arguments: "count %d"
     * with "x" yields "count %d [x]".
     */
    public static String formatMessage(String s, String s1, Object... aobj) {
        if (aobj.length > 0) {
            try {
                s1 = String.format(Locale.US, s1, aobj);
            } catch (IllegalFormatException illegalformatexception) {
                Log.e("PlayCore", "Unable to format ".concat(s1), illegalformatexception);
                s1 = (new StringBuilder()).append(s1).append(" [").append(TextUtils.join(", ", aobj)).append("]").toString();
            }
        }
        return StringHelpers.concatThree(s, " : ", s1);
    }

    /**
     * Types 1, 2, 13 and 14 have their own branches; every other type, including 0, assumes a
     * LinkingHandler target.
     */
    public void onError(Exception exception) {
        switch (type) {
            case 1: {
                // Type 1 wraps the exception in AuthException code 2, turns it into an error
                // intent and hands that intent, with 0, to the KickoffActivity.
                Intent intent = IdentityResponse.getErrorIntent(new AuthException(2, exception));
                KickoffActivity activity = ((KickoffActivity) target);
                activity.z(intent, 0);
                return;
            }
            case 2: {
                Result result = Result.forFailure(exception);
                ((ResultReceiver) target).onResult(result);
                return;
            }
            case 13:
                ((ProviderViewModel) ((ProviderCallback) target).viewModel).onResult(Result.forFailure(exception));
                return;
            case 14: {
                Result result = Result.forFailure(exception);
                ((ResultHandler) target).onResult(result);
                return;
            }
            default: {
                // A credential collision is not reported as a failure: the updated credential goes
                // back to the handler. Every other exception becomes a failed Result.
                boolean collision = exception instanceof CredentialCollisionException;
                LinkingHandler handler = (LinkingHandler) target;
                if (collision) {
                    handler.handleCredential(((CredentialCollisionException) exception).getUpdatedCredential());
                } else {
                    handler.onResult(Result.forFailure(exception));
                }
                return;
            }
        }
    }



    /**
     * The same for every type: target must be the PreviewView. When c3_2.b() returns false, the
     * request is handed to a ComponentRunnable on the view's main executor and nothing else
     * happens in this call.
     */
    @Override
    public void onSurfaceRequested(SurfaceRequest surfacerequest) {
        if (!c3_2.b()) {
            Executor mainExecutor = PermissionHelper.getMainExecutor(((PreviewView) target).getContext());
            ComponentRunnable componentRunnable = new ComponentRunnable(4, this, surfacerequest);
            mainExecutor.execute(componentRunnable);
            return;
        }
        V2_2.a("PreviewView", "Surface requested by Preview.");
        x_2 cameraInternal = surfacerequest.camera;
        ((PreviewView) target).G = cameraInternal.h();
        Executor mainExecutor = PermissionHelper.getMainExecutor(((PreviewView) target).getContext());
        SurfaceConsumer surfaceConsumer = new SurfaceConsumer(this, cameraInternal, surfacerequest, 2);
        surfacerequest.provideSurface(mainExecutor, surfaceConsumer);
        // Replaces the preview implementation unless a surface-view one is kept for this request.
        label0:
        {
            PreviewView previewView = (PreviewView) target;
            PreviewImpl previewImpl = previewView.y_3;
            ImplementationMode implementationMode = previewView.x;
            // Only a CameraPreviewHolder for which PreviewView.b returns false is kept; a
            // TextureViewController is always replaced, even by a new one.
            if (previewImpl instanceof CameraPreviewHolder)
            {
                if (!PreviewView.b(surfacerequest, implementationMode))
                {
                    break label0;
                }
            }
            PreviewView previewView1 = (PreviewView) target;
            PreviewImpl previewHolder;
            // A true result from PreviewView.b picks a new TextureViewController that starts with
            // surfaceReady false and an empty pending-surface reference; false picks a new
            // CameraPreviewHolder.
            if (PreviewView.b(surfacerequest, previewView1.x))
            {
                PreviewView previewView2 = (PreviewView) target;
                TextureViewController textureViewController = new TextureViewController(previewView2, previewView2.B);
                previewHolder = textureViewController;
                textureViewController.surfaceReady = false;
                textureViewController.pendingSurface = new AtomicReference<>();
            } else
            {
                PreviewView previewView2 = (PreviewView) target;
                previewHolder = new CameraPreviewHolder(previewView2, previewView2.B);
            }
            previewView1.y_3 = previewHolder;
        }
        PreviewView previewView3 = (PreviewView) target;
        // Built from the implementation chosen above, so it must come after the label0 block.
        SurfaceHolder surfaceHolder = new SurfaceHolder(cameraInternal.h(), previewView3.D, previewView3.y_3);
        ((PreviewView) target).E.set(surfaceHolder);
        Holder holder = cameraInternal.k();
        Executor mainExecutor1 = PermissionHelper.getMainExecutor(((PreviewView) target).getContext());
        // The lookup, the disabling of any previous observer for this holder and the put all
        // happen under the map's lock, so they act as one step toward other code that locks it.
        synchronized (((HashMap) holder.secondary))
        {
            V_2 previousObserver = (V_2) ((HashMap) holder.secondary).get(surfaceHolder);
            if (previousObserver != null)
            {
                previousObserver.x.set(false);
            }
            V_2 newObserver = new V_2(mainExecutor1, surfaceHolder);
            ((HashMap) holder.secondary).put(surfaceHolder, newObserver);
            // FaceUiRunnable type 5 receives both the old and the new observer and runs on
            // g3_2.d(), not inline.
            Executor executor = g3_2.d();
            FaceUiRunnable faceUiRunnable = new FaceUiRunnable(holder, previousObserver, newObserver, 5);
            executor.execute(faceUiRunnable);
        }
        PreviewImpl previewImpl2 = ((PreviewView) target).y_3;
        SurfaceConsumer surfaceConsumer1 = new SurfaceConsumer(this, surfaceHolder, cameraInternal, 3);
        // Last step: the chosen implementation receives the request, with SurfaceConsumer type 3
        // built from this holder and camera.
        previewImpl2.attachSurface(surfacerequest, surfaceConsumer1);
        ((PreviewView) target).getClass();
    }


    /**
     * Works for any type and replaces target, so the earlier target is lost. Level 3 is Log.DEBUG.
     */
    @Override
    public final void registerReceiver(AnalyticsReceiver receiver) {
        target = receiver;
        if (Log.isLoggable("FirebaseCrashlytics", 3))
            Log.d("FirebaseCrashlytics", "Registered Firebase Analytics event receiver for breadcrumbs", null);
    }


    public final void deliver(Request request, Response response, DispatchTask task) {
        // The delivery marks the request delivered and adds the "post-response" marker before
        // the response, with task, is posted.
        // target is the ExecutorDelivery from the Handler constructor, so delivery runs on that
        // handler.
        ExecutorDelivery handlerexecutor = (ExecutorDelivery) target;
        handlerexecutor.postResponse(request, response, task);

    }

    /**
     * Type 6 pages through a video-list response for LearnActivity; every other type extracts a
     * token for SaveJsonDataActivity.
     */
    @Override
    public void onResponse(Object result) {
        switch (type) {
            case 6: {
                JSONObject response = (JSONObject) result;
                LearnActivity activity = ((LearnActivity) target);
                try {
                    JSONArray items = response.getJSONArray("items");
                    // A missing title, resourceId or videoId throws JSONException mid-loop. Items
                    // added before it stay in videoItems, but the adapter is not notified and the
                    // container stays visible.
                    for (int i = 0; i < items.length(); i++) {
                        JSONObject item = items.getJSONObject(i);
                        JSONObject snippet = item.getJSONObject("snippet");
                        String title = snippet.getString("title");
                        String videoId = snippet.getJSONObject("resourceId").getString("videoId");
                        // Default thumbnail, used when "thumbnails" or its "medium" entry is
                        // absent.
                        String thumbnailUrl = "https://via.placeholder.com/100x70.png?text=No+Image";
                        if (snippet.has("thumbnails")) {
                            JSONObject thumbnails = snippet.getJSONObject("thumbnails");
                            if (thumbnails.has("medium")) {
                                thumbnailUrl = thumbnails.getJSONObject("medium").getString("url");
                            }
                        }
                        VideoItem videoItem = new VideoItem();
                        videoItem.title = title;
                        videoItem.videoId = videoId;
                        videoItem.thumbnailUrl = thumbnailUrl;
                        activity.videoItems.add(videoItem);
                    }
                    activity.adapter.notifyDataChanged();

                    // Each page with a nextPageToken triggers the next fetch, so the list grows
                    // page by page until a response lacks the token.
                    if (response.has("nextPageToken")) {
                        String nextPageToken = response.getString("nextPageToken");
                        activity.fetchVideos(nextPageToken);
                    }
                    activity.container.setVisibility(View.GONE);

                } catch (JSONException e) {
                    e.printStackTrace();
                    Toast.makeText(activity, "Error parsing response", Toast.LENGTH_SHORT).show();
                }
                return;
            }
            default: {
                JSONObject jsonObject = (JSONObject) result;

                try {
                    // Copies the object through its string form. A null response becomes "null",
                    // which new JSONObject rejects; that JSONException, like a missing "token",
                    // means nothing is sent.
                    String jsonString = String.valueOf(jsonObject);
                    JSONObject responseObject = new JSONObject(jsonString);

                    String token = responseObject.getString("token");

                    SaveJsonDataActivity activity = ((SaveJsonDataActivity) target);
                    SaveJsonDataActivity.sendJsonData(activity, token);

                } catch (JSONException e) {
                    e.printStackTrace();
                }
                return;
            }
        }
    }


    /**
     * Does nothing while no receiver is registered. The breadcrumb text is "$A$:" followed by
     * serializeEvent's JSON, stamped with milliseconds since the session start: a current time of
     * 1,000,500 and a start of 1,000,000 give 500.
     */
    @Override
    public final void logEvent(Bundle bundle, String s) {
        AnalyticsReceiver analyticsreceiver = (AnalyticsReceiver) target;
        if (analyticsreceiver != null)
            try {
                String s1 = (new StringBuilder("$A$:")).append(serializeEvent(bundle, s)).toString();

                AnalyticsSession analyticssession = analyticsreceiver.session;
                analyticssession.getClass();
                long l = System.currentTimeMillis();
                long l1 = analyticssession.startTime;
                l -= l1;
                EventSink sink = analyticssession.sink;
                sink.getClass();
                BreadcrumbEvent breadcrumbEvent = new BreadcrumbEvent(sink, l, s1);
                sink.writer.write(breadcrumbEvent);
            }
            catch (JSONException jsonexception) {
                // On a serialization failure, the event is dropped with only a warning.
                Log.w("FirebaseCrashlytics", "Unable to serialize Firebase Analytics event to breadcrumb.", null);
            }
    }


    /**
     * Type 3 builds a sign-in response, type 5 forwards a surface output, type 15 picks a
     * provider, and any other type treats result as a token string.
     */
    @Override
    public void onSuccess(Object result) {
        switch (type) {
            case 3: {
                AuthResponse authResult = (AuthResponse) result;
                String providerId = authResult.additionalInfo.providerId;
                String email = authResult.user.profile.email;
                // Only the provider id and email are carried; the other three fields are null.
                AuthUser userInfo = new AuthUser(providerId, email, null, null, null);
                IdentityResponse authResponse = new AuthResponseBuilder(userInfo).build();
                ((SignInViewModel) target).handleSuccess(authResponse, authResult);
                return;
            }
            case 5: {
                SurfaceOutput surfaceOutput = (SurfaceOutput) result;
                surfaceOutput.getClass();
                try {
                    // Keeps the checked exception reachable for the catch below.
                    if (false) {
                        throw (SurfaceSendException) null;
                    }
                    SurfaceQueue surfaceQueue = (SurfaceQueue) ((TripleHolder) target).first;
                    // After release, the output is closed at once instead of being queued;
                    // otherwise it is submitted with a SurfaceCloser for it as the second
                    // argument.
                    if (surfaceQueue.released.get()) {
                        surfaceOutput.close();
                    } else {
                        surfaceQueue.submit(new ComponentRunnable(1, surfaceQueue, surfaceOutput), new SurfaceCloser(surfaceOutput, 2));
                    }
                } catch (SurfaceSendException exception) {
                    V2_2.c("SurfaceProcessorNode", "Failed to send SurfaceOutput to SurfaceProcessor.", exception);
                }
                return;
            }
            case 15: {
                List list = (List) result;
                TripleHolder holder = (TripleHolder) target;
                // result is a list checked against the response's provider type. For example,
                // ["a","b"] with type "b" hands the stored credential to the handler; an empty
                // list fails with AuthException code 3; ["a"] with type "b" starts sign-in with
                // "a".
                boolean contains = list.contains(((IdentityResponse) holder.second).getProviderType());
                ProviderHandler handler = (ProviderHandler) holder.third;
                if (contains) {
                    handler.handleCredential((AuthCredential) holder.first);
                } else if (list.isEmpty()) {
                    handler.onResult(Result.forFailure(new AuthException(3, "No supported providers.")));
                } else {
                    handler.startProviderSignIn((String) list.get(0), (IdentityResponse) holder.second);
                }
                return;
            }
            default: {
                String token = (String) result;
                // The token fills the second TokenResult field; the first stays null.
                TokenResult tokenResult = new TokenResult(null, token);
                ((PendingTask) target).setResult(tokenResult);
                return;
            }
        }
    }


    // A failed task (tasks.FailureListener) goes to the failure branch of its kind.
    @Override
    public final void onFailure(Exception e) {
        onError(e);
    }


    /**
     * Serves app.async.ResultCallback's failure path. Unlike onFailure(Exception), it ignores type
     * and target and only logs.
     */
    public final void onFailure(Throwable throwable) {

        V2_2.f("SurfaceProcessorNode", "Downstream node failed to provide Surface.", throwable);
    }


    /**
     * Only the first keyframe decides: a static first keyframe gives a SingleLoader with code 1,
     * otherwise a MultiLoader. An empty list throws IndexOutOfBoundsException.
     */
    @Override
    public final ValueLoader createLoader() {
        List list = (List) target;
        if (((Keyframe) list.get(0)).isStatic()) {
            return new SingleLoader(list, 1);
        }
        return new MultiLoader(list);
    }


    /**
     * target must hold the prefix from the String constructor. Level 3 is Log.DEBUG, and the
     * message is formatted only when that level is loggable.
     */
    public void logDebug(String s, Object... aobj) {
        boolean flag = Log.isLoggable("PlayCore", 3);
        if (flag)
            Log.d("PlayCore", formatMessage((String) target, s, aobj));
    }


    /**
     * Level 6 is Log.ERROR; the RemoteException is logged with its stack trace.
     */
    public void logError(RemoteException remoteexception, String s, Object... aobj) {
        boolean flag = Log.isLoggable("PlayCore", 6);
        if (flag)
            Log.e("PlayCore", formatMessage((String) target, s, aobj), remoteexception);
    }


    /**
     * Returns the same list the loaders read, not a copy.
     */
    @Override
    public List getItems() {
        return (List) target;
    }


    /**
     * Level 4 is Log.INFO.
     */
    public void logInfo(String s, Object... aobj) {
        boolean flag = Log.isLoggable("PlayCore", 4);
        if (flag)
            Log.i("PlayCore", formatMessage((String) target, s, aobj));
    }



    /**
     * True only for exactly one keyframe that is static. One static keyframe gives true, two
     * static ones give false, and an empty list gives false without reading an element.
     */
    @Override
    public boolean isSingle() {
        boolean flag2 = false;
        List list = (List) target;
        boolean flag = flag2;
        if (list.size() == 1) {
            flag = flag2;
            if (((Keyframe) list.get(0)).isStatic())
                flag = true;
        }
        return flag;
    }


    /**
     * Runs the Callable in target and rethrows any failure unwrapped, so a checked exception from
     * call() reaches the caller as itself.
     */
    @Override
    public Object execute(TaskContext taskcontext) {
        try {
            return ((Callable) target).call();
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }


    @Override
    public void onErrorResponse(com.android.volley.VolleyError loadexception) {
        // Duration 0 is Toast.LENGTH_SHORT.
        Toast.makeText((BasicTutorialActivity) target, "An error occurred", 0).show();
        loadexception.printStackTrace();
    }


    /**
     * Passes E3_2.f the message and whether no completer was set before, then stores the completer
     * on the ForwardingFuture in target. The returned text is "FutureChain[" plus the future's
     * string form plus "]".
     */
    @Override
    public final Object setFutureResult(FutureCompleter cameraexecutortask) {
        ForwardingFuture forwardingfuture = (ForwardingFuture) target;
        boolean flag = false;
        if (forwardingfuture.completer == null)
            flag = true;
        E3_2.f("The result can only set once!", flag);
        forwardingfuture.completer = cameraexecutortask;
        return (new StringBuilder("FutureChain[")).append(forwardingfuture).append("]").toString();

    }



    /**
     * Used by UriLoader: target must be the ContentResolver, which the m_2 fetcher receives
     * together with the uri.
     */
    @Override
    public com.bumptech.glide.load.data.e_2 build(Uri uri) {
        return new com.bumptech.glide.load.data.m_2(1, uri, (ContentResolver) target);
    }


    @Override
    public com.bumptech.glide.load.data.e_2 buildFetcher(AssetManager assetmanager, String s) {
        return new com.bumptech.glide.load.data.j_2(assetmanager, s, 1);
    }


    /**
     * Type 24 makes an AssetUriLoader that calls back into this object's buildFetcher. Type 25
     * makes a ResourceLoader over the factory's Uri-to-AssetFileDescriptor loader, with target as
     * Resources. Any other type makes a UriLoader that uses build(Uri).
     */
    @Override
    public ModelLoader build(MultiModelLoaderFactory resourcefactory) {
        switch (type) {
            case 24:
                AssetManager assetManager = (AssetManager) target;
                return new AssetUriLoader(assetManager, this);

            case 25:
                ModelLoader modelloader = resourcefactory.build(Uri.class, AssetFileDescriptor.class);
                return new ResourceLoader((Resources) target, modelloader);

            default:
                return new UriLoader(this);
        }
    }


    @Override
    public void teardown() {
    }



    /**
     * Delegates to the ProviderFactory in target and turns a null result into a
     * NullPointerException, so callers never receive null.
     */
    @Override
    public final Object provide() {
        Object instance = ((ProviderFactory) target).provide();
        if (instance == null)
            throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
        return instance;
    }


    // Rethrows any throwable, checked or not, without wrapping it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The unchecked cast is erased at run time, so the original throwable is thrown as is; the
        // declared RuntimeException return is never produced.
        throw (T) thrown;
    }
}
