/*
 * Holds two untyped slots, primary and secondary, whose meaning is set by kind, and implements
 * many unrelated callback interfaces by casting those slots to whatever each role needs. Roles in
 * the code include a keyset-backed decrypt and public-key helper, image-load fetch callbacks that
 * report to a LoadGenerator, task and success handlers for sign-in flows and for face detection,
 * camera capture-session wrappers, a name-to-handler operator registry, a preference-store holder
 * and analytics event routing. Two static fields, cryptoHelper and appInstance, cache shared
 * instances. Each instance must be built with the constructor for its role before that role's
 * methods are called, because the methods cast without checking.
 */
package app.support;

import app.dispatch.ConfigHolder;

import app.encode.EncodeResult;
import app.encode.ImageEncoder;
import com.bumptech.glide.load.Options;

import app.camera2.LoadGenerator;
import app.camera2.LoadPolicy;
import app.camera2.ResourceHolder;

import app.auth.model.UserCredential;

import app.auth.token.AuthResponse;

import app.listeners.ConfirmDialogListener;

import app.load.LoadRequest;

import app.resource.AnimatedResource;
import app.resource.BitmapResource;

import app.decode.DecodeListener;

import app.pool.BitmapPool;

import app.insets.InsetsListener;
import app.insets.WindowInsetsState;

import app.layout.LayoutHolder;

import tasks.FailureListener;
import tasks.SuccessListener;
import tasks.LocationTask;
import tasks.CompleteListener;
import app.tasks.ErrorHandler;
import tasks.PendingTask;

import app.network.RequestSender;

import app.http.HttpCall;
import app.http.HttpClient;
import app.http.HttpErrorListener;

import app.runnables.RunnableCallback;

import app.analytics.AnalyticsListener;

import authdata.Result;
import authdata.AuthUser;

import app.auth.token.AuthException;
import authui.AuthResponseBuilder;
import authui.IdentityResponse;

import app.auth.handlers.ErrorListener;
import app.auth.handlers.Handler;
import app.auth.handlers.Wrapper;

import app.auth.providers.ProviderCallback;
import app.auth.providers.ProviderFlow;

import app.context.Manager;
import app.context.ResultHandler;

import app.callbacks.Dispatcher;
import app.callbacks.Initializer;

import app.crypto.KeysetManagerBuilder;

import app.images.ImageRequest;

import app.values.ValueBag;

import androidx.appcompat.app.AlertDialog;

import app.queue.TaskQueue;

import com.google.mlkit.vision.face.Face;

import app.observe.ValueObserver;

import data.observers.ObserverHolder;

import android.animation.Animator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.ImageDecoder;
import android.graphics.RectF;
import android.graphics.drawable.AnimatedImageDrawable;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraCaptureSession;
import android.hardware.camera2.CaptureRequest;
import android.net.Uri;
import android.os.Bundle;
import android.os.ParcelFileDescriptor;
import android.text.InputType;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.widget.EditText;

import androidx.camera.camera2.internal.compat.o_2;
import androidx.camera.core.impl.q_2;
import androidx.camera.core.impl.s0_2;
import androidx.camera.core.impl.s_2;
import androidx.lifecycle.w_2;

import com.quavovex.bisoftsuite.fragments.appmode.DetectionActivity;
import com.quavovex.bisoftsuite.fragments.appmode.InputDialogClickListener;
import com.bumptech.glide.load.data.d_2;
import com.fasterxml.jackson.databind.JavaType;
import com.fasterxml.jackson.databind.introspect.b0_2;
import com.google.android.gms.internal.firebase_auth_api.A1;
import com.google.android.gms.internal.firebase_auth_api.N0_2;
import com.google.android.gms.internal.firebase_auth_api.a0_2;
import com.google.android.gms.internal.firebase_auth_api.w1_2;
import com.google.android.gms.internal.measurement.h1_2;
import com.google.android.gms.internal.measurement.p_2;
import com.google.android.gms.internal.measurement.t_2;
import com.google.android.gms.internal.measurement.v_2;
import com.google.android.material.bottomsheet.BottomSheetBehavior;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileDescriptor;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.lang.reflect.Type;
import java.security.GeneralSecurityException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.Executor;
import java.util.concurrent.locks.ReentrantLock;

/**
 * Interface methods cast primary and secondary to their own role's types without checking, so
 * calling a method on an instance built for another role throws ClassCastException.
 */
public class Holder implements InsetsListener, FailureListener, q_2, SuccessListener, CompleteListener, d_2, RequestSender, ImageEncoder, ErrorHandler, b0_2, v_2 {
	/**
	 * Cached helper that getCryptoHelper reuses while the requested keyset name matches, and
	 * replaces when a different name is requested.
	 */
	public static Holder cryptoHelper;
	/**
	 * Type depends on the role: the keyset name for kind 17, a LoadRequest in g and i, a
	 * CameraCaptureSession for kind 22, a ValueBag for kind 12, a HashMap of operator groups for
	 * kind 28.
	 */
	public Object primary;
	/**
	 * Second slot, read by the same role as primary: the keyset manager for kind 17, the
	 * LoadGenerator in g and i, the compat object for kind 22, the fallback group for kind 28.
	 */
	public Object secondary;
	// Selects which of the roles below this instance plays.
	public final int kind;
	/**
	 * Created on first use by getAppInstance under the class lock, with kind 0, which takes the
	 * PreferenceStore branch of the Context constructor.
	 */
	public static Holder appInstance;
	
	
	/**
	 * Sets only kind and leaves both slots null, so m(), j(), q() and h() return UNKNOWN and c()
	 * throws.
	 */
	public Holder(int kind, boolean isFailureEnabled) {
		this.kind = kind;
	}
	
	/**
	 * Builds a keyset manager whose keyset is kept in shared preferences named after keysetName
	 * and guarded by an Android Keystore master key. Any GeneralSecurityException or IOException
	 * is logged and leaves secondary null, after which decrypt and getPublicKey return null.
	 */
	public Holder(Context context, String keysetName) {
		this.kind = 17;
		primary = keysetName;
		a0_2 keysetManager = null;
		try {
			w1_2.a();
			KeysetManagerBuilder builder = new KeysetManagerBuilder(1);
			// Every builder field is reset first, so only the values set below take effect.
			builder.keyManager = null;
			builder.keysetReader = null;
			builder.masterKeyUri = null;
			builder.keysetWriter = null;
			builder.keyTemplate = null;
			// The preference file name ends in keysetName, giving each keyset name its own stored
			// keyset.
			builder.withSharedPref(context, "com.google.firebase.auth.api.crypto." + keysetName);
			builder.withKeyTemplate(A1.a);
			if (!("android-keystore://" + "firebear_master_key_id." + keysetName).startsWith("android-keystore://")) {
				throw new IllegalArgumentException("key URI must start with android-keystore://");
			}
			else {
				// The master key alias also ends in keysetName, pairing each stored keyset with
				// its own Keystore key.
				builder.masterKeyUri = "android-keystore://" + "firebear_master_key_id." + keysetName;
				keysetManager = builder.build();
			}
		}
		catch (GeneralSecurityException | IOException e) {
			Log.e("FirebearCryptoHelper", "Exception encountered during crypto setup:\n" + e.getMessage());
		}
		// Assigned after the try, so a failed setup leaves null here rather than a half-built
		// manager.
		secondary = keysetManager;
	}
	
	/**
	 * Decodes URL-safe Base64, decrypts the bytes with the primitive of the current keyset and
	 * returns them as UTF-8 text. Returns null when setup failed or when decryption or charset
	 * handling throws.
	 */
	public String decrypt(String encryptedText) {
		a0_2 keysetManager;
		byte[] decoded;
		if ((keysetManager = (a0_2) secondary) != null) {
			try {
				// Same lock object as getPublicKey, so the two never work on the keyset at the
				// same time.
				synchronized (keysetManager) {
					decoded = ((N0_2) ((a0_2) ((a0_2) secondary).y).m().i()).a(Base64.decode(encryptedText, Base64.URL_SAFE));
				}
				return new String(decoded, "UTF-8");
			}
			catch (GeneralSecurityException | UnsupportedEncodingException e) {
				Log.e("FirebearCryptoHelper", "Exception encountered while decrypting bytes:\n" + e.getMessage());
				return null;
			}
		}
		else {
			Log.e("FirebearCryptoHelper", "KeysetManager failed to initialize - unable to decrypt payload");
			return null;
		}
	}
	
	/**
	 * Writes the public part of the keyset through a writer into an in-memory stream and returns
	 * the bytes as URL-safe Base64. Returns null when setup failed or writing throws.
	 */
	public String getPublicKey() {
		if ((a0_2) secondary != null) {
			ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
			a0_2 keysetWriter = new a0_2(byteArrayOutputStream, 4);
			try {
				synchronized ((a0_2) secondary) {
					((a0_2) ((a0_2) secondary).y).m().g().k(keysetWriter);
				}
			}
			catch (GeneralSecurityException | IOException e) {
				Log.e("FirebearCryptoHelper", "Exception encountered when attempting to get Public Key:\n" + e.getMessage());
				return null;
			}
			// Encoding happens only after the synchronized write has finished, so the stream holds
			// the complete output.
			return Base64.encodeToString(byteArrayOutputStream.toByteArray(), Base64.URL_SAFE);
		}
		else {
			Log.e("FirebearCryptoHelper", "KeysetManager failed to initialize - unable to get Public key");
			return null;
		}
	}
	
	/**
	 * Reuses the cache when its name is the same reference or equal to keysetName, and otherwise
	 * builds a new helper that replaces it. Example: calls with "a", then "a", return one
	 * instance, and a following call with "b" builds a new helper and drops the "a" one.
	 */
	public static Holder getCryptoHelper(Context context, String keysetName) {
		if (cryptoHelper == null || cryptoHelper.primary != keysetName && (cryptoHelper.primary == null || !cryptoHelper.primary.equals(keysetName))) {
			cryptoHelper = new Holder(context, keysetName);
		}
		return cryptoHelper;
	}
	
	public Holder(int kind, Object primary, Object secondary) {
		this.kind = kind;
		this.primary = primary;
		this.secondary = secondary;
	}
	
	/**
	 * Stores the first argument in secondary and the second in primary, the reverse of the
	 * parameter names.
	 */
	public Holder(Object primary, Object secondary, int kind, boolean isFailureEnabled) {
		this.kind = kind;
		this.secondary = primary;
		this.primary = secondary;
	}
	
	/**
	 * Kind 16 keeps the context and a fixed disk-cache directory name. Every other kind takes the
	 * PreferenceStore singleton, keeps the value from readSaved in secondary, then calls
	 * loadOptions.
	 */
	public Holder(Context context, int kind) {
		this.kind = kind;
		switch (kind) {
			case 16:
				this.primary = context;
				this.secondary = "image_manager_disk_cache";
				break;
			default:
				PreferenceStore store = PreferenceStore.getInstance(context);
				this.primary = store;
				this.secondary = store.readSaved();
				store.loadOptions();
		}
	}
	
	/**
	 * Decodes through ImageDecoder with a listener that carries the target size and options, and
	 * accepts only an AnimatedImageDrawable. A static or other drawable raises IOException that
	 * names the drawable.
	 */
	public static AnimatedResource decodeAnimated(ImageDecoder.Source source, int width, int height, Options options) throws IOException {
		Drawable drawable = ImageDecoder.decodeDrawable(source, new DecodeListener(width, height, options));
		if (drawable instanceof AnimatedImageDrawable) {
			return new AnimatedResource((AnimatedImageDrawable) drawable, 2);
		}
		else {
			throw new IOException("Received unexpected drawable type for animated image, failing: " + drawable);
		}
	}
	
	@Override
	public void g(Exception e) {
		// Reports the failure only while this holder's request is still the generator's active
		// load, so a result from a superseded request is dropped.
		if (((LoadGenerator) secondary).activeLoad != null && ((LoadGenerator) secondary).activeLoad == ((LoadRequest) primary)) {
			((LoadGenerator) secondary).callback.onFetchFailed(((LoadGenerator) secondary).originalKey, e, ((LoadRequest) primary).fetcher, ((LoadRequest) primary).fetcher.c());
		}
	}
	
	@Override
	public void i(Object data) {
		// Same active-load guard as g, so data from a superseded request never reaches the
		// callback.
		if (((LoadGenerator) secondary).activeLoad != null && ((LoadGenerator) secondary).activeLoad == ((LoadRequest) primary)) {
			LoadPolicy diskCachePolicy = ((LoadGenerator) secondary).helper.policy;
			// Non-null data whose source the disk policy marks cacheable is stored in dataToCache
			// and the job is rescheduled. Null data, or data from an uncacheable source, goes
			// straight to onFetchReady with the source key and the original key.
			if (data != null && diskCachePolicy.isCacheable(((LoadRequest) primary).fetcher.c())) {
				((LoadGenerator) secondary).dataToCache = data;
				((LoadGenerator) secondary).callback.reschedule();
			}
			else {
				((LoadGenerator) secondary).callback.onFetchReady(((LoadRequest) primary).sourceKey, data, ((LoadRequest) primary).fetcher, ((LoadRequest) primary).fetcher.c(), ((LoadGenerator) secondary).originalKey);
			}
		}
	}
	
	/**
	 * Stores the bottom system inset on the sheet behavior and updates its peek height. The insets are
	 * returned unchanged, not consumed.
	 */
	@Override
	public WindowInsetsState onApplyInsets(View view, WindowInsetsState insets) {
		int initBottomPadding = ((LayoutHolder) secondary).initialPadding;
		s_2 sheetHolder = (s_2) primary;
		// Only the bottom system inset is used. Top and side insets do not affect the sheet.
		int bottomInset = insets.impl.getSystemInsets().bottom;
		BottomSheetBehavior behavior = (BottomSheetBehavior) sheetHolder.y;
		// gestureInsetBottom and updatePeekHeight(boolean) are private in material 1.2.1.
		try {
			java.lang.reflect.Field field = BottomSheetBehavior.class.getDeclaredField("gestureInsetBottom");
			field.setAccessible(true);
			field.setInt(behavior, bottomInset);
			java.lang.reflect.Method update = BottomSheetBehavior.class.getDeclaredMethod("updatePeekHeight", boolean.class);
			update.setAccessible(true);
			update.invoke(behavior, false);
		}
		catch (ReflectiveOperationException e) {
			// Any reflective failure, such as a renamed field or method, is rethrown unchecked as
			// IllegalStateException.
			throw new IllegalStateException(e);
		}
		return insets;
	}
	
	@Override
	public long c() {
		// Forwards to the object in primary. With primary null there is no value to return, so it
		// throws IllegalStateException.
		if (primary != null) {
			return ((q_2) primary).c();
		}
		else {
			throw new IllegalStateException("No timestamp is available.");
		}
	}
	
	@Override
	public s0_2 b() {
		return (s0_2) secondary;
	}
	
	@Override
	public void onComplete(PendingTask taskResult) {
		// Kind 6 removes the listener in secondary from the queue under the queue's lock. Every
		// other kind turns the finished task into a success Result that carries the string in
		// primary, or a failure that carries the task's exception, and passes it to the
		// ErrorListener in secondary.
		switch (kind) {
			case 6:
				synchronized (((TaskQueue) primary).lock) {
					((TaskQueue) primary).listeners.remove(secondary);
					// Returning inside the synchronized block still releases the lock and skips
					// the default branch.
					return;
				}
			default: {
				Result authResult;
				if (taskResult.isSuccessful()) {
					authResult = Result.forSuccess((String) primary);
				}
				else {
					authResult = Result.forFailure(taskResult.getException());
				}
				((ErrorListener) secondary).setResult(authResult);
			}
		}
	}
	
	@Override
	public void onSuccess(Object result) {
		Result authResult;
		// Kinds 2, 3, 7, 9, 10 and 11 handle sign-in results. Any other kind treats result as a
		// list of detected faces.
		switch (kind) {
			// Passes the provider id from the Dispatcher in primary, plus the user, credential and
			// new-user flag taken from the response.
			case 2:
				((ResultHandler) secondary).handleResult(((Dispatcher) primary).getProviderId(), ((AuthResponse) result).user, ((AuthResponse) result).credential, ((AuthResponse) result).additionalInfo.isNewUser);
				break;
			case 3:
				((Manager) secondary).handleSuccess((IdentityResponse) primary, (AuthResponse) result);
				break;
			// Runs Initializer with the application first, then builds an identity response for
			// the emailLink provider from the profile's email, display name and photo URI.
			case 7: {
				Initializer.initialize(((Wrapper) secondary).application);
				((Wrapper) secondary).handleSuccess(new AuthResponseBuilder(new AuthUser("emailLink", ((AuthResponse) result).user.profile.email, null, ((AuthResponse) result).user.profile.displayName, ((AuthResponse) result).user.getPhotoUri())).build(), (AuthResponse) result);
				break;
			}
			case 9:
				((Handler) secondary).handleSuccess((IdentityResponse) primary, (AuthResponse) result);
				break;
			case 10:
				((ProviderCallback) secondary).accept((UserCredential) primary);
				break;
			case 11:
				// An empty provider list fails with AuthException code 3. Otherwise sign-in starts
				// with the first provider only. Example: ["password", "phone"] starts with
				// "password".
				if (((List<String>) result).isEmpty()) {
					authResult = Result.forFailure(new AuthException(3, "No supported providers."));
				}
				else {
					authResult = null;
				}
				if (authResult != null) {
					((ProviderFlow) secondary).setResult(authResult);
					return;
				}
				else {
					((ProviderFlow) secondary).startSignIn(((List<String>) result).get(0), (IdentityResponse) primary);
					return;
				}
			default:
				// Only the first face is used. An empty list does nothing.
				if (((List) result).size() != 0) {
					Face face = (Face) ((List) result).get(0);
					System.out.println(face);
					FileDescriptor fileDescriptor = null;
					ParcelFileDescriptor parcelFileDescriptor = null;
					Bitmap image = null;
					try {
						// Opens the image at the Uri in primary read-only and decodes it into a
						// full bitmap. An IOException is printed and ends the method before any
						// cropping or dialog.
						parcelFileDescriptor = ((DetectionActivity) secondary).getContentResolver().openFileDescriptor((Uri) primary, "r");
						fileDescriptor = parcelFileDescriptor.getFileDescriptor();
						image = BitmapFactory.decodeFileDescriptor(fileDescriptor);
						// The descriptor is closed once decoding is done, because the decoded
						// bitmap no longer depends on it.
						parcelFileDescriptor.close();
					}
					catch (IOException e) {
						e.printStackTrace();
						image = null;
						return;
					}
					// The orientation is adjusted before cropping, so the crop, the scaling and
					// the recognition all work on the same transformed bitmap.
					image = DetectionActivity.rotateAndFlip(image, 0, ((DetectionActivity) secondary).faceLocked);
					// Copies the face's integer bounding box into a float rectangle for
					// cropBitmap.
					RectF bounds = new RectF(face.getBoundingBox());
					Bitmap croppedBitmap = DetectionActivity.cropBitmap(image, bounds);
					Bitmap scaledBitmap = ((DetectionActivity) secondary).scaleBitmap(croppedBitmap);
					((DetectionActivity) secondary).recognizeFace(scaledBitmap);
					((DetectionActivity) secondary).autoCapture = false;
					// The name dialog is built on selfActivity. ADD hands the text field to
					// InputDialogClickListener, and Cancel goes to ConfirmDialogListener.
					AlertDialog.Builder alert = new AlertDialog.Builder(((DetectionActivity) secondary).selfActivity);
					alert.setTitle("Enter Name");
					EditText input = new EditText(((DetectionActivity) secondary).selfActivity);
					input.setInputType(InputType.TYPE_CLASS_TEXT);
					alert.setView(input);
					
					alert.setPositiveButton("ADD", new InputDialogClickListener((DetectionActivity) secondary, input, 0));
					alert.setNegativeButton("Cancel", new ConfirmDialogListener((DetectionActivity) secondary, 4));
					
					alert.create().show();
					System.out.println(bounds);
					// Blocks the calling thread for 100 ms after the dialog is shown. An
					// interruption is printed and otherwise ignored.
					try {
						Thread.sleep(100);
					}
					catch (InterruptedException e) {
						e.printStackTrace();
					}
				}
		}
	}
	
	@Override
	public LocationTask dispatchFlag(Object flagValue) {
		// Subscribes a ValueObserver built from this holder and the flag to the task in secondary,
		// and returns the task that subscribe gives back. flagValue must be a Boolean.
		return ((ObserverHolder) secondary).task.subscribe(new ValueObserver(1, this, (Boolean) flagValue));
	}
	
	@Override
	public androidx.camera.core.impl.p_2 m() {
		// The four state getters return UNKNOWN when primary is null and otherwise forward to it,
		// so an empty holder still answers every query.
		return primary == null ? androidx.camera.core.impl.p_2.UNKNOWN : ((q_2) primary).m();
	}
	
	@Override
	public androidx.camera.core.impl.o_2 j() {
		return primary == null ? androidx.camera.core.impl.o_2.UNKNOWN : ((q_2) primary).j();
	}
	
	@Override
	public androidx.camera.core.impl.n q() {
		return primary == null ? androidx.camera.core.impl.n.UNKNOWN : ((q_2) primary).q();
	}
	
	@Override
	public androidx.camera.core.impl.m_2 h() {
		return primary == null ? androidx.camera.core.impl.m_2.UNKNOWN : ((q_2) primary).h();
	}
	
	@Override
	public JavaType d(Type jdkType) {
		// Resolves jdkType through primary's resolveMemberType, with secondary as the context
		// argument.
		return ((com.fasterxml.jackson.databind.type.g_2) primary).resolveMemberType(jdkType, (com.fasterxml.jackson.databind.type.f_2) secondary);
	}
	
	@Override
	public void onFailure(Exception e) {
		// Logs a warning using the tag from primary, the message from secondary and the
		// exception's stack trace.
		Log.w((String) primary, (String) secondary, e);
	}
	
	@Override
	public void postRequest(Object requestParams) {
		// Sends the string as the body of a POST that uses the client's timeout. On success the
		// Runnable in secondary runs, and errors go to an HttpErrorListener on the same client.
		String requestBody = (String) requestParams;
		HttpClient client = (HttpClient) primary;
		ImageRequest options = new ImageRequest(2);
		options.method = "POST";
		options.body = requestBody;
		options.timeout = client.timeout;
		HttpCall httpCall = client.newCall(options);
		httpCall.on("success", new RunnableCallback((Runnable) secondary, 2));
		httpCall.on("error", new HttpErrorListener(client, 2));
		httpCall.start();
	}
	
	@Override
	public ScriptScope p(com.google.android.gms.internal.measurement.o_2 value) {
		// Assigns value to the name in secondary inside the scope in primary, then returns that
		// same scope so calls can be chained.
		String identifier = (String) secondary;
		ScriptScope buffer = (ScriptScope) primary;
		buffer.assign(identifier, value);
		return buffer;
	}
	
	@Override
	public EncodeResult decodeResource(Options options) {
		// Delegates to the encoder in secondary.
		return ((ImageEncoder) secondary).decodeResource(options);
	}
	
	@Override
	public boolean writeImage(Object resource, File file, Options options) {
		// Takes the bitmap out of the resource's BitmapDrawable and rewraps it as a BitmapResource
		// backed by the pool in primary, so the encoder in secondary receives a bitmap resource.
		// The resource must hold a BitmapDrawable.
		Bitmap bitmap = ((BitmapDrawable) ((ResourceHolder) resource).get()).getBitmap();
		return ((ImageEncoder) secondary).writeImage(new BitmapResource((BitmapPool) primary, bitmap), file, options);
	}
	
	/**
	 * Values that are not calls come back unchanged. A call is sent by name to the operator group
	 * that registerOperators stored in primary, or to the fallback group in secondary when its
	 * name is not registered. Example: a call whose name is an arithmetic operator's key goes to
	 * the group built with t_2(5).
	 */
	public com.google.android.gms.internal.measurement.o_2 evaluate(ScriptScope dataBuffer, com.google.android.gms.internal.measurement.o_2 action) {
		h1_2.g(dataBuffer);
		if (!(action instanceof p_2)) {
			return action;
		}
		else {
			p_2 call = (p_2) action;
			ArrayList actionsList = call.y;
			HashMap actionMap = (HashMap) primary;
			String actionName = call.x;
			return (actionMap.containsKey(actionName) ? (t_2) actionMap.get(actionName) : (t_2) secondary).a(dataBuffer, actionName, actionsList);
		}
	}
	
	/**
	 * Ignores its argument and returns whatever secondary holds.
	 */
	public Object getValue(ValueBag objectValues) {
		return secondary;
	}
	
	/**
	 * Overwrites all seven fields of the ValueBag in primary and then returns secondary via
	 * getValue. With the ConfigHolder constructor that is the ConfigHolder, and with the default
	 * branch of the int constructor it is null.
	 */
	public Object setValues(float translationX, float translationY, Object scale, Object alpha, float rotationX, float rotationY, float rotation) {
		((ValueBag) this.primary).translationX = translationX;
		((ValueBag) this.primary).translationY = translationY;
		((ValueBag) this.primary).scale = scale;
		((ValueBag) this.primary).alpha = alpha;
		((ValueBag) this.primary).rotationX = rotationX;
		((ValueBag) this.primary).rotationY = rotationY;
		((ValueBag) this.primary).rotation = rotation;
		return getValue((ValueBag) this.primary);
	}
	
	/**
	 * Logs the message only when verbose logging is on for its tag. Messages without a name are
	 * ignored, and a missing params bundle is replaced by an empty one.
	 */
	public void onMessage(int what, Bundle extras) {
		String event = null;
		String bundle = "Analytics listener received message. ID: " + what + ", Extras: " + extras;
		if (Log.isLoggable("FirebaseCrashlytics", Log.VERBOSE)) {
			Log.v("FirebaseCrashlytics", bundle, null);
		}
		event = extras.getString("name");
		if (event != null) {
			Bundle params = extras.getBundle("params");
			if (params == null) {
				params = new Bundle();
			}
			String currentOrigin = params.getString("_o");
			// Routes by the "_o" origin in params: "clx" goes to the listener in primary, and any
			// other value, including no origin, goes to the listener in secondary.
			AnalyticsListener listener = "clx".equals(currentOrigin) ? (AnalyticsListener) primary : (AnalyticsListener) secondary;
			// A null listener in the chosen slot drops the event without trying the other slot.
			if (listener != null) {
				listener.onEvent(params, event);
			}
		}
	}
	
	/**
	 * Wraps the listener together with the executor in a compat callback and submits the burst on
	 * the session in primary, passing secondary's field a as the last argument. Returns the
	 * session's sequence id, and CameraAccessException propagates.
	 */
	public int captureBurst2(ArrayList requests, Executor executor, androidx.camera.camera2.internal.compat.k_2 listener) throws CameraAccessException {
		androidx.camera.camera2.internal.compat.k_2 listenerCompat = new androidx.camera.camera2.internal.compat.k_2(executor, listener);
		return ((CameraCaptureSession) primary).captureBurst(requests, listenerCompat, ((o_2) secondary).a);
	}
	
	/**
	 * Uses the same wrapping as captureBurst2 for a repeating request. Any failure, including the
	 * checked CameraAccessException, is rethrown unchecked through sneakyThrow, so this method
	 * declares no throws clause.
	 */
	public int startRepeating(CaptureRequest request, Executor executor, CameraCaptureSession.CaptureCallback listener) {
		try {
			androidx.camera.camera2.internal.compat.k_2 listenerCompat = new androidx.camera.camera2.internal.compat.k_2(executor, listener);
			return ((CameraCaptureSession) primary).setRepeatingRequest(request, listenerCompat, ((o_2) secondary).a);
		}
		catch (Throwable e) {
			throw sneakyThrow(e);
		}
	}
	
	/**
	 * Clears every stored preference under the store's own lock, then drops the cached value in
	 * secondary. apply() updates memory at once and writes to disk in the background. The method's
	 * monitor and the store lock together keep two clear calls on one holder from overlapping.
	 */
	public synchronized void clear() {
		PreferenceStore store = (PreferenceStore) primary;
		ReentrantLock lock = store.lock;
		lock.lock();
		try {
			store.preferences.edit().clear().apply();
		}
		finally {
			lock.unlock();
		}
		secondary = null;
	}
	
	/**
	 * Kind 12 puts a fresh ValueBag in primary for setValues to fill and the config in secondary
	 * for getValue to return.
	 */
	public Holder(ConfigHolder configHolder) {
		this.kind = 12;
		this.primary = new ValueBag();
		this.secondary = configHolder;
	}
	
	/**
	 * Kind 24 with an Animator: the animator goes in secondary and primary stays null, the reverse
	 * of the Animation constructor.
	 */
	public Holder(Animator animator) {
		this.kind = 24;
		this.primary = null;
		this.secondary = animator;
	}
	
	/**
	 * Kind 23 gets a new w_2 and an empty map. Kind 28 builds the operator registry. Any other
	 * kind gets an empty ValueBag and a null secondary.
	 */
	public Holder(int type) {
		this.kind = type;
		switch (kind) {
			case 23:
				this.primary = new w_2();
				this.secondary = new HashMap<>();
				break;
			case 28:
				this.primary = new HashMap<>();
				// The t_2(6) group is the fallback that evaluate uses for any name no group
				// registers.
				this.secondary = new t_2(6);
				// Each group lists its operators in its a list, and registerOperators then maps
				// each operator's key to that group.
				t_2 bitwiseActions = new t_2(0);
				ArrayList bitwiseList = bitwiseActions.a;
				bitwiseList.add(com.google.android.gms.internal.measurement.w_2.BITWISE_AND);
				bitwiseList.add(com.google.android.gms.internal.measurement.w_2.BITWISE_LEFT_SHIFT);
				bitwiseList.add(com.google.android.gms.internal.measurement.w_2.BITWISE_NOT);
				bitwiseList.add(com.google.android.gms.internal.measurement.w_2.BITWISE_OR);
				bitwiseList.add(com.google.android.gms.internal.measurement.w_2.BITWISE_RIGHT_SHIFT);
				bitwiseList.add(com.google.android.gms.internal.measurement.w_2.BITWISE_UNSIGNED_RIGHT_SHIFT);
				bitwiseList.add(com.google.android.gms.internal.measurement.w_2.BITWISE_XOR);
				registerOperators(bitwiseActions);
				
				t_2 comparisonActions = new t_2(1);
				ArrayList comparisonList = comparisonActions.a;
				comparisonList.add(com.google.android.gms.internal.measurement.w_2.EQUALS);
				comparisonList.add(com.google.android.gms.internal.measurement.w_2.GREATER_THAN);
				comparisonList.add(com.google.android.gms.internal.measurement.w_2.GREATER_THAN_EQUALS);
				comparisonList.add(com.google.android.gms.internal.measurement.w_2.IDENTITY_EQUALS);
				comparisonList.add(com.google.android.gms.internal.measurement.w_2.IDENTITY_NOT_EQUALS);
				comparisonList.add(com.google.android.gms.internal.measurement.w_2.LESS_THAN);
				comparisonList.add(com.google.android.gms.internal.measurement.w_2.LESS_THAN_EQUALS);
				comparisonList.add(com.google.android.gms.internal.measurement.w_2.NOT_EQUALS);
				registerOperators(comparisonActions);
				
				t_2 controlActions = new t_2(2);
				ArrayList controlList = controlActions.a;
				controlList.add(com.google.android.gms.internal.measurement.w_2.APPLY);
				controlList.add(com.google.android.gms.internal.measurement.w_2.BLOCK);
				controlList.add(com.google.android.gms.internal.measurement.w_2.BREAK);
				controlList.add(com.google.android.gms.internal.measurement.w_2.CASE);
				controlList.add(com.google.android.gms.internal.measurement.w_2.DEFAULT);
				controlList.add(com.google.android.gms.internal.measurement.w_2.CONTINUE);
				controlList.add(com.google.android.gms.internal.measurement.w_2.DEFINE_FUNCTION);
				controlList.add(com.google.android.gms.internal.measurement.w_2.FN);
				controlList.add(com.google.android.gms.internal.measurement.w_2.IF);
				controlList.add(com.google.android.gms.internal.measurement.w_2.QUOTE);
				controlList.add(com.google.android.gms.internal.measurement.w_2.RETURN);
				controlList.add(com.google.android.gms.internal.measurement.w_2.SWITCH);
				controlList.add(com.google.android.gms.internal.measurement.w_2.TERNARY);
				registerOperators(controlActions);
				
				t_2 logicActions = new t_2(3);
				ArrayList logicList = logicActions.a;
				logicList.add(com.google.android.gms.internal.measurement.w_2.AND);
				logicList.add(com.google.android.gms.internal.measurement.w_2.NOT);
				logicList.add(com.google.android.gms.internal.measurement.w_2.OR);
				registerOperators(logicActions);
				
				t_2 loopActions = new t_2(4);
				ArrayList loopList = loopActions.a;
				loopList.add(com.google.android.gms.internal.measurement.w_2.FOR_IN);
				loopList.add(com.google.android.gms.internal.measurement.w_2.FOR_IN_CONST);
				loopList.add(com.google.android.gms.internal.measurement.w_2.FOR_IN_LET);
				loopList.add(com.google.android.gms.internal.measurement.w_2.FOR_LET);
				loopList.add(com.google.android.gms.internal.measurement.w_2.FOR_OF);
				loopList.add(com.google.android.gms.internal.measurement.w_2.FOR_OF_CONST);
				loopList.add(com.google.android.gms.internal.measurement.w_2.FOR_OF_LET);
				loopList.add(com.google.android.gms.internal.measurement.w_2.WHILE);
				registerOperators(loopActions);
				
				t_2 arithmeticActions = new t_2(5);
				ArrayList arithmeticList = arithmeticActions.a;
				arithmeticList.add(com.google.android.gms.internal.measurement.w_2.ADD);
				arithmeticList.add(com.google.android.gms.internal.measurement.w_2.DIVIDE);
				arithmeticList.add(com.google.android.gms.internal.measurement.w_2.MODULUS);
				arithmeticList.add(com.google.android.gms.internal.measurement.w_2.MULTIPLY);
				arithmeticList.add(com.google.android.gms.internal.measurement.w_2.NEGATE);
				arithmeticList.add(com.google.android.gms.internal.measurement.w_2.POST_DECREMENT);
				arithmeticList.add(com.google.android.gms.internal.measurement.w_2.POST_INCREMENT);
				arithmeticList.add(com.google.android.gms.internal.measurement.w_2.PRE_DECREMENT);
				arithmeticList.add(com.google.android.gms.internal.measurement.w_2.PRE_INCREMENT);
				arithmeticList.add(com.google.android.gms.internal.measurement.w_2.SUBTRACT);
				registerOperators(arithmeticActions);
				
				t_2 dataActions = new t_2(7);
				ArrayList dataList = dataActions.a;
				dataList.add(com.google.android.gms.internal.measurement.w_2.ASSIGN);
				dataList.add(com.google.android.gms.internal.measurement.w_2.CONST);
				dataList.add(com.google.android.gms.internal.measurement.w_2.CREATE_ARRAY);
				dataList.add(com.google.android.gms.internal.measurement.w_2.CREATE_OBJECT);
				dataList.add(com.google.android.gms.internal.measurement.w_2.EXPRESSION_LIST);
				dataList.add(com.google.android.gms.internal.measurement.w_2.GET);
				dataList.add(com.google.android.gms.internal.measurement.w_2.GET_INDEX);
				dataList.add(com.google.android.gms.internal.measurement.w_2.GET_PROPERTY);
				dataList.add(com.google.android.gms.internal.measurement.w_2.NULL);
				dataList.add(com.google.android.gms.internal.measurement.w_2.SET_PROPERTY);
				dataList.add(com.google.android.gms.internal.measurement.w_2.TYPEOF);
				dataList.add(com.google.android.gms.internal.measurement.w_2.UNDEFINED);
				dataList.add(com.google.android.gms.internal.measurement.w_2.VAR);
				registerOperators(dataActions);
				
				break;
			default:
				this.primary = new ValueBag();
				this.secondary = null;
		}
	}
	
	/**
	 * Maps the string form of each operator's zzb() value to the given group in the HashMap in
	 * primary, as built for kind 28. A key that is already present is replaced, so if two groups
	 * listed the same operator, the later registration would win.
	 */
	public void registerOperators(t_2 adapter) {
		for (com.google.android.gms.internal.measurement.w_2 action : (ArrayList<com.google.android.gms.internal.measurement.w_2>) adapter.a) {
			String key = action.zzb().toString();
			((HashMap) primary).put(key, adapter);
		}
	}
	
	public Holder(CameraCaptureSession cameraCaptureSession, o_2 sessionCompat) {
		this.kind = 22;
		// getClass() throws NullPointerException on a null session before either slot is set.
		cameraCaptureSession.getClass();
		this.primary = cameraCaptureSession;
		this.secondary = sessionCompat;
	}
	
	/**
	 * Also kind 24, but this constructor puts the animation in primary and leaves secondary null.
	 */
	public Holder(Animation animation) {
		this.kind = 24;
		this.primary = animation;
		this.secondary = null;
	}
	
	public static Holder getAppInstance(Context context) {
		// Takes the application context before locking, so only the application context reaches
		// the preference store. The first caller creates the instance, and later callers get the
		// same one.
		Context appContext = context.getApplicationContext();
		synchronized (Holder.class) {
			if (appInstance == null) {
				appInstance = new Holder(appContext, 0);
			}
			return appInstance;
		}
	}
	
	// Rethrows a checked exception without declaring it.
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
		// The cast is unchecked and erased, so it never fails at run time. The RuntimeException
		// return type only lets callers write throw sneakyThrow(e).
		throw (T) thrown;
	}
}
