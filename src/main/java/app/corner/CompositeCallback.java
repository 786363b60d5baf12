/*
 * Implements many small callback interfaces at once, with mode choosing behavior where it matters;
 * most methods do nothing or return fixed defaults such as null, an empty Rect, an empty
 * LinkedHashSet or an unknown Jackson type. The real work is in three places. The HTTP response
 * handler pulls a JWT from a 2xx JSON body, stores it in AppState and starts a second, authorized
 * request. f combines two remote-variable lookups into one result. q converts a finished task into
 * a result only in mode 2.
 */
package app.corner;

import android.content.Context;
import android.graphics.Rect;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.camera.core.impl.F_2;
import androidx.camera.core.impl.j0_2;

import app.device.DeviceServiceClient;
import app.state.AppState;

import com.fasterxml.jackson.annotation.E_2;
import com.fasterxml.jackson.databind.JavaType;
import com.fasterxml.jackson.databind.O_2;
import com.fasterxml.jackson.databind.P_2;
import com.fasterxml.jackson.databind.c0_2;
import com.google.android.gms.internal.mlkit_vision_common.N3_2;

import i.w_2;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.util.LinkedHashSet;
import java.util.List;

import okhttp3.y_2;

import org.json.JSONException;
import org.json.JSONObject;

import w.M_2;

public class CompositeCallback implements
        m.a_2,
        k4.a_2,
        Q3.e_2,
        okhttp3.e_2,
        androidx.camera.core.impl.u_2,
        com.bumptech.glide.manager.g_2,
        com.fasterxml.jackson.databind.g_2,
        com.google.gson.internal.n,
        w_2,
        b6.a_2 {
    /**
     * Set once at construction: 17 when built from an M_2, otherwise the given int; q only
     * branches on 2.
     */
    public final int mode;

    public CompositeCallback(M_2 c) {
        mode = 17;
    }

    public CompositeCallback(int i) {
        mode = i;
    }

    @Override
    public F_2 b() {
        return null;
    }

    @Override
    public void g(@NonNull F_2 layoutParams) {

    }

    @Override
    public void l(@NonNull j0_2 callback) {

    }

    @Override
    public void j(int rotation) {

    }

    @Override
    public Rect i() {
        return new Rect();
    }

    public int readIndex(Object o) {
        // Casts without checking, so any other type throws ClassCastException; readFlag does the
        // same.
        return ((f0.e_2) o).c;
    }

    public boolean readFlag(Object o) {
        return ((f0.e_2) o).d;
    }


    @Override
    public void k(@NonNull com.bumptech.glide.manager.h_2 target) {

    }


    @Override
    public void d(@NonNull com.bumptech.glide.manager.h_2 target) {
        // Passes the call on to target.j(), while the matching k does nothing.
        target.j();
    }

    @Override
    public void h(@NonNull okhttp3.internal.connection.g_2 call, @NonNull y_2 response) throws IOException {
        int code = response.C;
        // Only 2xx codes are parsed; any other code logs the code and message and returns, so no
        // token is stored.
        if (code >= 200 && code <= 299) {
            String data = response.F.d();
            final boolean debugMode = AppState.debugMode;
            String jwt = null;
            try {
                // A body that is not JSON, or has no value object, leaves jwt null; e.g.
                // {"value":{"Jwt":"abc"}} stores abc in both AppState and jwt.
                JSONObject jsonObject = new JSONObject(data);
                JSONObject value = jsonObject.optJSONObject("value");
                if (value != null) {
                    // When value exists but has no Jwt, AppState.jwtToken is set to null, clearing
                    // any earlier token.
                    AppState.jwtToken = value.optString("Jwt", null);
                    jwt = value.optString("Jwt", null);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            if (jwt != null) {
                I0.a_2 requestBuilder = new I0.a_2();
                requestBuilder.p("https://service.example/api/v1/services");
                // The token goes out as a Bearer Authorization header on a new request to the
                // services endpoint, and a new httpClient instance is made for this one call.
                requestBuilder.a("Authorization", "Bearer " + jwt);

                f5.b request = requestBuilder.h();

                okhttp3.u_2 httpClient = new okhttp3.u_2();

                okhttp3.internal.connection.g_2 serviceCall = new okhttp3.internal.connection.g_2(httpClient, request, false);
                // A new DeviceServiceClient is passed to the second call; this handler does
                // nothing further with its outcome.
                serviceCall.e(new DeviceServiceClient());
            } else {
                Log.d("Response:http", "JWT token not found in the response.");
            }
        } else {
            String message = "Code: " + code + " Message: " + response.B;
            Log.d("Response:http", message);
        }
    }

    @Override
    public void c(@NonNull okhttp3.internal.connection.g_2 call, @NonNull IOException e) {
        // Failures are only printed: nothing is retried and AppState is left as it was.
        e.printStackTrace();
    }


    @Override
    public Q3.d_2 f(Context context, String moduleName, Q3.c remoteVarsReader) {
        Q3.d_2 result = new Q3.d_2();
        // r is tried first; f is called only when r gives 0, e.g. b = 3 gives c = 1 without
        // calling f, and b = 0 with a = 2 gives c = -1, while both 0 leave c at its initial value.
        if ((result.b = remoteVarsReader.r(context, moduleName, true)) != 0) {
            result.c = 1;
        } else if ((result.a = remoteVarsReader.f(context, moduleName)) != 0) {
            result.c = -1;
        }
        return result;
    }

    @Override
    public void e() {

    }

    @Override
    public Object q(@NonNull k4.i_2 task) {
        switch (mode) {
            // Mode 2 passes a failed task's exception to N3_2.d and a successful task's first list
            // element, or null for an empty list, to N3_2.e.
            case 2:
                k4.q_2 result;
                if (!task.g()) {
                    result = N3_2.d(task.c());
                } else {
                    // The result is cast to List without checking, so a successful task in this
                    // mode must carry a list.
                    List results = (List) task.d();
                    if (results.isEmpty()) {
                        result = N3_2.e(null);
                    } else {
                        result = N3_2.e(results.get(0));
                    }
                }
                return result;
        }
        // Every other mode only logs a failed task's exception and returns null whether the task
        // succeeded or not.
        if (!task.g()) {
            Log.e(
                    "FirebaseCrashlytics",
                    "Error fetching settings.",
                    task.c());
        }
        return null;
    }

    @Override
    public Object get() {
        return new r3.b(0);
    }

    @Override
    public void a(i.l_2 savedState, boolean value) {

    }

    @Override
    public Object apply_2(Object obj) {
        // Returns its input unchanged.
        return obj;
    }

    @Override
    public boolean B(i.l_2 savedState) {
        return false;
    }

    @Override
    public Object C() {
        return new LinkedHashSet();
    }

    @Override
    public void depositSchemaProperty(y2.d_2 objectVisitor, c0_2 propertyWriter) {

    }

    @Override
    public P_2 getFullName() {
        return P_2.NO_NAME;
    }

    @Override
    public JavaType getType() {
        return com.fasterxml.jackson.databind.type.g_2.unknownType();
    }

    @Override
    public P_2 getWrapperName() {
        return null;
    }

    @Override
    public O_2 getMetadata() {
        return O_2.STD_REQUIRED_OR_OPTIONAL;
    }

    @Override
    public String getName() {
        return "";
    }

    @Override
    public com.fasterxml.jackson.databind.introspect.m_2 getMember() {
        return null;
    }

    @Override
    public Annotation getAnnotation(Class<?> aClass) {
        return null;
    }

    @Override
    public Annotation getContextAnnotation(Class<?> aClass) {
        return null;
    }

    @Override
    public E_2 findPropertyInclusion(com.fasterxml.jackson.databind.cfg.q_2 config, Class<?> aClass) {
        return null;
    }

    @Override
    public com.fasterxml.jackson.annotation.t_2 findPropertyFormat(com.fasterxml.jackson.databind.cfg.q_2 config, Class<?> aClass) {
        return com.fasterxml.jackson.annotation.t_2.empty();
    }

}
