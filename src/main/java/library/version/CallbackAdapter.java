/*
 * One adapter class implements many single-method callbacks. The type chosen at construction
 * selects the role, and target holds the object each callback acts on, cast to that role's class
 * inside the method. Roles cover auth results, HTTP call events on an HttpRequest, Glide fetchers
 * and loaders, fragment results, camera frame analysis, a task continuation that orders sign-in
 * methods, and a key-value snapshot. If a method is called whose cast does not match the target,
 * it throws ClassCastException.
 */
package library.version;

import android.app.AlertDialog;
import android.content.ContentResolver;
import android.content.Context;
import android.content.res.AssetManager;
import android.media.Image;
import android.net.Uri;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.Toast;

import androidx.camera.core.impl.s_2;
import androidx.fragment.app.i_2;
import androidx.fragment.app.w_2;
import androidx.lifecycle.o_2;

import app.auth.token.AuthResponse;
import app.auth.token.FlowOutputComponent;
import app.auth.token.ListWrapper;
import app.auth.token.ProfileParcel;
import app.callbacks.Dispatcher;
import app.emotion.EmotionClassifier;
import app.listeners.ConfirmDialogListener;
import app.support.Holder;

import authdata.AuthUser;
import authdata.FlowSettings;
import authdata.Result;
import authdata.ResultState;

import authui.AuthResponseBuilder;
import authui.FlowException;
import authui.IdentityResponse;
import authui.ProviderConfig;

import bridge.TaskBridge;


import com.quavovex.bisoftsuite.activity.BasicTutorialActivity;
import com.quavovex.bisoftsuite.activity.SaveJsonDataActivity;
import com.quavovex.bisoftsuite.camera.GooglyEyesActivity;
import com.quavovex.bisoftsuite.fragments.ZingCreateActions.CrtActionPrjActivity;
import com.quavovex.bisoftsuite.fragments.ZingCreateActions.ZingActionListener;
import com.quavovex.bisoftsuite.fragments.appmode.FaceEnterActivity;
import com.quavovex.bisoftsuite.fragments.appmode.FaceCaptureListener;
import com.quavovex.bisoftsuite.model.Project;
import com.fasterxml.jackson.databind.introspect.Y_2;
import com.fasterxml.jackson.databind.introspect.Z_2;
import com.google.android.gms.internal.mlkit_vision_common.N3_2;
import com.google.android.gms.internal.mlkit_vision_common.l2_2;

import connection.Connection;
import connection.ConnectionHolder;

import detection.ProcessorInput;

import emaillink.EmailLinkHandler;

import events.StateListener;


import factories.InstanceFactory;

import fallback.DefaultErrorListener;

import handlers.AnonymousAuthHandler;
import handlers.AppContext;
import handlers.DialogClickListener;

import hooks.Hook;

import http.HttpRequest;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicMarkableReference;
import java.util.concurrent.atomic.AtomicReference;

import com.bumptech.glide.load.model.AssetUriLoader;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;
import com.bumptech.glide.load.model.UriLoader;

import metadata.KeyValueStore;


import operations.OperationViewModel;

import org.json.JSONException;
import org.json.JSONObject;

import popup.MenuItemClickHandler;

import requests.TokenRequest;

import signin.EmailPromptFragment;

import status.AvailabilityCheck;

import tasks.FailureListener;
import tasks.LocationTask;
import tasks.PendingTask;
import tasks.SuccessListener;
import tasks.TaskContinuation;
import tasks.TaskExecutors;

import viewmodels.ResultViewModel;

import vision.VisionImage;

public final class CallbackAdapter implements FailureListener, SuccessListener, AvailabilityCheck,
    androidx.lifecycle.x_2, Hook, TaskContinuation, okhttp3.e_2, com.android.volley.Response.Listener, com.android.volley.Response.ErrorListener, ModelLoaderFactory,
    AssetUriLoader.AssetFetcherFactory, UriLoader.LocalUriFetcherFactory, InstanceFactory, androidx.activity.result.b, MenuItemClickHandler,
    androidx.camera.core.ImageAnalysis.Analyzer, Y_2 {
  public static volatile CallbackAdapter sharedInstance;

  /**
   * Role selector. The methods branch on 2, 3, 5, 7 and 18, and the constructors set 13, 15, 26 or
   * any caller-given value.
   */
  public final int type;

  /**
   * Not final; its class depends on type and is checked only by the casts in each method.
   */
  public Object target;

  public CallbackAdapter(final Object target, final int type) {
    this.type = type;
    this.target = target;
  }

  /**
   * Role 13: targets the widget and registers a StateListener built on this adapter with the given
   * callback during construction.
   */
  public CallbackAdapter(final s_2 callback, final Holder widget) {
    this.type = 13;
    this.target = widget;
    callback.P(
      new StateListener(this, 1));
  }


  /**
   * Role 26: wraps a KeyValueStore sized 8192 when large and 1024 otherwise in an unmarked
   * AtomicMarkableReference, which getKeys reads.
   */
  public CallbackAdapter(final boolean large) {
    this.type = 26;
    new AtomicReference();
    final KeyValueStore store = new KeyValueStore(large ? 8192 : 1024);
    this.target = new AtomicMarkableReference(store, false);
  }

  /**
   * Role 15: the target is a Holder built from the context and 16.
   */
  public CallbackAdapter(final Context context) {
    this.type = 15;
    final Holder target = new Holder(context, 16);
    this.target = target;
  }

  /**
   * Type 1 leaves target null, 19 gets a HashMap, and any other value gets a HashSet. For example,
   * new CallbackAdapter(19) holds an empty HashMap.
   */
  public CallbackAdapter(int i) {
    this.type = i;
    i = this.type;
    if (i != 1) {
      if (i != 19) {
        this.target = new HashSet();
      } else {
        this.target = new HashMap();
      }
    }
  }

  // Moves an existing entry to the front or the back of the list.
  public static void moveToFront(final ArrayList<String> list, final String s, final boolean toFront) {
    if (list.remove(s)) {
      if (toFront) {
        list.add(0, s);
      } else {
        list.add(s);
      }
    }
  }

  @Override
  public void onFailure(final Exception ex) {
    // Type 3 passes the failure to a DialogClickListener target. Every other type passes it to the
    // OperationViewModel held in the AppContext target's delegate.
    switch (this.type) {
    default: {
      ((OperationViewModel) ((AppContext) this.target).delegate).setResult(Result.forFailure(ex));
      break;
    }
    case 3: {
      final Result failure = Result.forFailure(ex);
      ((DialogClickListener) this.target).setResult(failure);
      break;
    }
    }
  }

  @Override
  public boolean isAvailable() {
    // Reports unavailable when the holder has no connection yet.
    final Connection connection = ((ConnectionHolder) this.target).connection;
    return connection != null && connection.isConnected();
  }

  @Override
  public void b(final Object o) {
    // Type 5 treats o as a Result and clears the email prompt's input on failure. Other types act
    // only for a non-null o and a fragment whose O1 flag is set.
    if (this.type != 5) {
      if (((o_2) o) == null) {
        return;
      }
      final i_2 dialogFragment = (i_2) this.target;
      if (!dialogFragment.O1) {
        return;
      }
      final View view = dialogFragment.a0();
      if (view.getParent() != null) {
        // The fragment's view must not already have a parent before it becomes the content of S1.
        throw new IllegalStateException("DialogFragment can not be attached to a container view");
      }
      if (dialogFragment.S1 != null) {
        if (Log.isLoggable("FragmentManager", 3)) {
          final StringBuilder sb = new StringBuilder();
          sb.append("DialogFragment ");
          sb.append(this);
          sb.append(" setting the content view on ");
          sb.append(dialogFragment.S1);
          Log.d("FragmentManager", sb.toString());
        }
        dialogFragment.S1.setContentView(view);
      }
    }
    else if (((Result) o).state == ResultState.FAILURE) {
      ((EmailPromptFragment) this.target).inputField.setText("");
    }
  }

  @Override
  public void c(final okhttp3.internal.connection.g_2 call, final IOException ex) {
    // A failed call is reported to the request as an "error" event carrying the IOException.
    final String event = "error";
    ((HttpRequest) this.target).emit(event, ex);
  }

  @Override
  public void onResponse(final Object o) {
    final JSONObject jsonObject = (JSONObject)o;
    try {
      // The response is turned into a string and parsed again to read "token". A JSONException is
      // only printed and leaves the token unchanged.
      final String string = new JSONObject(String.valueOf(jsonObject)).getString("token");
      final BasicTutorialActivity basicTutorialActivity = (BasicTutorialActivity)this.target;
      basicTutorialActivity.token = string;
      // Once the token is stored, a TokenRequest for the same activity is handed to the queue from
      // l2_2.a.
      l2_2.a(basicTutorialActivity).a(new TokenRequest(basicTutorialActivity, new Dispatcher(basicTutorialActivity, 19), new DefaultErrorListener()));
    }
    catch (JSONException ex) {
      ex.printStackTrace();
    }
  }

  @Override
  public void e(final Object o) {
    final androidx.activity.result.a_2 result = (androidx.activity.result.a_2)o;
    final androidx.fragment.app.z_2 fragmentManager = (androidx.fragment.app.z_2)this.target;
    // pollFirst consumes the oldest pending launch entry even when its fragment cannot be found,
    // so each result matches exactly one entry.
    final w_2 launched = (w_2)fragmentManager.w.pollFirst();
    if (launched == null) {
      final StringBuilder sb = new StringBuilder();
      sb.append("No Activities were started for result for ");
      sb.append(this);
      Log.w("FragmentManager", sb.toString());
    }
    else {
      final androidx.fragment.app.z_2 fragmentStore = fragmentManager.c;
      final String who = launched.x;
      final androidx.fragment.app.m_2 fragment = fragmentStore.findActiveFragment(who);
      if (fragment == null) {
        final StringBuilder sb2 = new StringBuilder();
        sb2.append("Activity result delivered for unknown Fragment ");
        sb2.append(who);
        Log.w("FragmentManager", sb2.toString());
      }
      else {
        // The result goes to the active fragment whose key matches launched.x, along with
        // launched.y and the result's two fields.
        fragment.z(launched.y, result.x, result.y);
      }
    }
  }

  @Override
  public void onSuccess(final Object o) {
    final int type = this.type;
    // Type 2 reports an anonymous user, keeping only the new-user flag. Other types build an
    // emailLink user from the profile email, display name and photo URI.
    if (type == 2) {
      final boolean newUser = ((AuthResponse)o).additionalInfo.isNewUser;
      final ResultViewModel handler = (AnonymousAuthHandler)this.target;
      final AuthUser user = new AuthUser("anonymous", null, null, null, null);
      final AuthResponseBuilder builder = new AuthResponseBuilder(user);
      builder.newUser = newUser;
      handler.setResult(Result.forSuccess(builder.build()));
    }
    else {
      final AuthResponse authResponse = (AuthResponse)o;
      final FlowOutputComponent account = authResponse.user;
      final ProfileParcel profile = account.profile;
      final String email = profile.email;
      final Uri photoUri = account.getPhotoUri();
      final String displayName = profile.displayName;
      final AuthUser linkUser = new AuthUser("emailLink", email, null, displayName, photoUri);
      final IdentityResponse response = new AuthResponseBuilder(linkUser).build();
      ((EmailLinkHandler)this.target).handleSuccess(response, authResponse);
    }
  }

  @Override
  public com.bumptech.glide.load.data.e_2 build(final Uri uri) {
    // Builds a Glide fetcher over the ContentResolver target for the given URI.
    return new com.bumptech.glide.load.data.a_2((ContentResolver)this.target, uri, 1);
  }

  @Override
  public void h(final okhttp3.internal.connection.g_2 call, final okhttp3.y_2 response) {
    final HttpRequest request = (HttpRequest)this.target;
    request.response = response;
    final String headersEvent = "responseHeaders";
    // Headers are emitted before the status check, so listeners see them for every response.
    request.emit(headersEvent, response.E.k());
    final int code = response.C;
    boolean successful = true;
    // Only codes 200 to 299 count as success. For example, 204 emits "data" then "success", while
    // 302 emits "error" with IOException("302").
    if (200 > code || 299 < code) {
      successful = false;
    }
    try {
      if (successful) {
        final okhttp3.z_2 body = request.response.F;
        try {
          final String dataEvent = "data";
          request.emit(dataEvent, body.d());
          request.emit("success");
        }
        catch (IOException ex) {
          final String errorEvent = "error";
          request.emit(errorEvent, ex);
        }
      }
      else {
        final String errorEvent = "error";
        request.emit(errorEvent, new IOException(Integer.toString(code)));
      }
    }
    finally {
      // The response is closed on every path through the try, including when reading the body
      // fails.
      response.close();
    }
  }

  @Override
  public com.bumptech.glide.load.data.e_2 buildFetcher(final AssetManager assetManager, final String s) {
    // Builds a Glide asset fetcher over the AssetManager target for the given path.
    return new com.bumptech.glide.load.data.j_2(assetManager, s, 0);
  }

  public Map getKeys() {
    final KeyValueStore store = (KeyValueStore)((AtomicMarkableReference)this.target).getReference();
    synchronized (store) {
      // The copy is taken while holding the store's lock and then wrapped, so callers get a fixed,
      // read-only snapshot.
      return Collections.unmodifiableMap(new HashMap<>(store.entries));
    }
  }

  @Override
  public Object l(final com.fasterxml.jackson.databind.introspect.m_2 member) {
    // Delegates the type-id check to the C field of the Z_2 target.
    return ((Z_2)this.target).C.isTypeId(member);
  }

  @Override
  public void onMenuItemClick(final MenuItem menuItem) {
    if (menuItem.getItemId() == 2131362936) {
      final CrtActionPrjActivity crtActionPrjActivity = (CrtActionPrjActivity)this.target;
      // A requestCode of -1 skips the dialog; any other value indexes actionList to name the
      // project to delete.
      if (crtActionPrjActivity.requestCode != -1) {
        final AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(crtActionPrjActivity);
        final StringBuilder sb = new StringBuilder();
        sb.append("Delete Project '");
        sb.append(((Project) crtActionPrjActivity.actionList.get(crtActionPrjActivity.requestCode)).getName());
        sb.append("' ?");
        alertDialogBuilder.setMessage(sb.toString());
        alertDialogBuilder.setPositiveButton("Delete", new ConfirmDialogListener(crtActionPrjActivity, 3));
        alertDialogBuilder.setNegativeButton("cancel", new ZingActionListener(0));
        alertDialogBuilder.show();
      }
    }
  }

  @Override
  public Object then(final PendingTask task) {
    switch (this.type) {
      default: {
        // Every type except 7 forwards the task's result or exception to the bridge callback and
        // returns null.
        final boolean successful = task.isSuccessful();
        final TaskBridge bridge = (TaskBridge)this.target;
        if (successful) {
          bridge.callback.success(task.getResult());
        }
        else {
          bridge.callback.error(task.getException());
        }
        return null;
      }
      case 7: {
        final String passwordMethod = "password";
        final String emailLinkMethod = "emailLink";
        final String googleMethod = "google.com";
        List<String> methods = ((ListWrapper)task.getResult()).list;
        // A missing list of sign-in methods is treated as empty.
        if (methods == null) {
          methods = new ArrayList<>();
        }
        final FlowSettings settings = (FlowSettings)this.target;
        // Collects the ids of the configured providers, used to keep only methods the flow
        // supports.
        final ArrayList providers = new ArrayList<>(settings.providers.size());
        for (final ProviderConfig config : (List<ProviderConfig>) settings.providers) {
          providers.add(config.providerId);
        }
        final ArrayList<String> ordered = new ArrayList<>(methods.size());
        for (String s : methods) {
          switch (s) {
            case "twitter.com":
              s = "twitter.com";
              break;
            case "google.com":
              s = "google.com";
              break;
            case "facebook.com":
              s = "facebook.com";
              break;
            case "phone":
              s = "phone";
              break;
            case "password":
              s = "password";
              break;
            case "github.com":
              s = "github.com";
              break;
            case "emailLink":
              s = "emailLink";
              break;
            default:
              break;
          }
          // Each supported method is inserted at index 0, which reverses their order. Example:
          // methods [password, google.com] give [google.com, password].
          if (providers.contains(s)) {
            ordered.add(0, s);
          }
        }
        // An account that has a password but no emailLink gets emailLink added when emailLink is
        // configured.
        if (providers.contains(emailLinkMethod) && methods.contains(passwordMethod)) {
          final boolean hasEmailLink = methods.contains(emailLinkMethod);
          if (!hasEmailLink) {
            ordered.add(0, emailLinkMethod);
          }
        }
        LocationTask result;
        // Fails with FlowException(3) only when the account has methods and none of them is
        // configured; an empty methods list yields an empty result.
        if (task.isSuccessful() && ordered.isEmpty() && !methods.isEmpty()) {
          result = N3_2.d(new FlowException(3));
        }
        else {
          // The order of calls sets priority. [emailLink, google.com, password] becomes [password,
          // emailLink, google.com], then [google.com, password, emailLink], and the last call
          // keeps emailLink at the end.
          moveToFront(ordered, passwordMethod, true);
          moveToFront(ordered, googleMethod, true);
          moveToFront(ordered, emailLinkMethod, false);
          result = N3_2.e(ordered);
        }
        return result;
      }
    }
  }

  @Override
  public AppContext create(final Object o) {
    final ProcessorInput input = (ProcessorInput)o;
    // Returns a fresh AppContext built from the activity's host context.
    return new AppContext(((GooglyEyesActivity)this.target).hostContext);
  }

  @Override
  public void onErrorResponse(final com.android.volley.VolleyError error) {
    // Shows a short toast on the activity target and prints the error.
    Toast.makeText((SaveJsonDataActivity)this.target, "An error occurred", 0).show();
    error.printStackTrace();
  }

  @Override
  public void analyze(final androidx.camera.core.ImageProxy frame) {
    final Image image = frame.getImage();
    VisionImage visionImage = null;
    // When a frame has no Image, visionImage stays null and is still passed to the detector.
    if (image != null) {
      final androidx.camera.core.ImageInfo info = frame.getImageInfo();
      final int rotation = info.getRotationDegrees();
      visionImage = VisionImage.fromImage(image, rotation);
      System.out.println("Rotation " + info.getRotationDegrees());
    }
    System.out.println("ANALYSIS");
    final LocationTask detection = ((FaceEnterActivity)this.target).detector.process(visionImage);
    final FaceCaptureListener serializeBuffer = new FaceCaptureListener((FaceEnterActivity)this.target, image, frame);
    final java.util.concurrent.Executor executor = TaskExecutors.EXECUTOR;
    // Success and failure listeners run on TaskExecutors.EXECUTOR. The completion listener gets
    // the frame, and FaceCaptureListener gets the frame and image.
    detection.addOnSuccessListener(executor, serializeBuffer);
    detection.addOnFailureListener(executor, new com.google.android.gms.internal.mlkit_common.z_2(9));
    detection.addOnCompleteListener(new EmotionClassifier(frame, 3));
  }

  @Override
  public ModelLoader build(final MultiModelLoaderFactory registry) {
    // Type 18 builds an asset loader over the AssetManager target; any other type builds a URI
    // loader. This adapter is passed as the fetcher factory in both cases.
    if (this.type != 18) {
      return new UriLoader(this);
    }
    return new AssetUriLoader((AssetManager)this.target, this);
  }

  @Override
  public void teardown() {
  }
}
