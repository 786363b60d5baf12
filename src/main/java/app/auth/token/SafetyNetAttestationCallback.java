/*
 * Decides whether a SafetyNet attestation is good enough to pass on during sign-in. Only a JWS
 * result whose claims hold basicIntegrity true and no advice is wrapped in a BarGraphFragment2 and
 * given to the callback's onResult. Every other outcome is logged and handed to
 * AccessoriesFragment.startFallback with the same auth, state, activity and callback. That covers
 * a failed task, a missing response or JWS, unparseable claims, failed integrity and present
 * advice.
 */
package app.auth.token;

import common.DelayedToggleRunnable;

import tasks.AppModeState;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Log;

import androidx.fragment.app.FragmentActivity;

import attestation.AttestationResultImpl;

import com.google.firebase.auth.FirebaseAuth;

import java.util.Map;

import safetynet.AttestationPayload;
import safetynet.SafetyNetResponse;

public final class SafetyNetAttestationCallback implements tasks.SuccessListener, tasks.FailureListener {

    /**
     * The exception is only logged by message. The callback gets no onError here, and the fallback
     * flow takes over instead.
     */
    @Override
    public final void onFailure(Exception e) {
        AccessoriesFragment accessories = AccessoriesFragment.instance;
        Log.e("s", "Problem retrieving SafetyNet Token: " + e.getMessage());
        // Throws NullPointerException when helper is null, before the static fallback runs.
        helper.getClass();
        AccessoriesFragment.startFallback(
                auth,
                state,
                (FragmentActivity) activity,
                callback
        );
    }

    /** The Activity associated with the authentication flow. */
    public final Activity activity;

    public final AuthState state;

    public final AccessoriesFragment helper;

    public final FirebaseAuth auth;

    public SafetyNetAttestationCallback(
            AccessoriesFragment helper, FirebaseAuth auth, AuthState authStateModel, FragmentActivity activity,
            tasks.AuthCallback resultCallback) {
        this.helper = helper;
        this.auth = auth;
        this.state = authStateModel;
        this.activity = activity;
        this.callback = resultCallback;
    }

    /**
     * Sets the same fields as the other constructor, but takes the callback second instead of
     * last.
     */
    public SafetyNetAttestationCallback(
            AccessoriesFragment helper, tasks.AuthCallback resultCallback, FirebaseAuth auth,
            AuthState authStateModel, FragmentActivity activity) {
        this.helper = helper;
        this.callback = resultCallback;
        this.auth = auth;
        this.state = authStateModel;
        this.activity = activity;
    }

    @Override
    public final void onSuccess(Object result) {
        tasks.AuthCallback callback = this.callback;
        SafetyNetResponse attestationResponse = (SafetyNetResponse) result;
        if (attestationResponse != null) {
            AttestationPayload parsedResponse =
                    ((AttestationResultImpl) attestationResponse.result).payload;
            // A null payload or an empty JWS result goes to the else branch, which logs and then
            // falls through to the fallback.
            if (!TextUtils.isEmpty(parsedResponse == null ? null : parsedResponse.jwsResult)) {
                AttestationPayload currentResponse =
                        ((AttestationResultImpl) attestationResponse.result).payload;
                String jwsResult = currentResponse == null ? null : currentResponse.jwsResult;
                DelayedToggleRunnable claims = null;
                if (!TextUtils.isEmpty(jwsResult)) {
                    // parseClaims sits outside the try, so only a ClassCastException while reading
                    // claims sets claims to null. Anything parseClaims throws leaves onSuccess
                    // without reaching the fallback.
                    Map payload = AppModeState.parseClaims(jwsResult);
                    try {
                        claims = new DelayedToggleRunnable();
                        Object basicIntegrity = payload.get("basicIntegrity");
                        // A missing basicIntegrity claim counts as false. A non-Boolean value
                        // throws ClassCastException and ends in the unable-to-parse log.
                        boolean basicResponse = basicIntegrity != null && ((Boolean) basicIntegrity);
                        claims.basicIntegrity = basicResponse;
                        String advice = (String) payload.get("advice");
                        // Missing advice becomes the empty string, so the isEmpty test below
                        // treats it as no advice.
                        if (advice == null) {
                            advice = "";
                        }
                        claims.advice = advice;
                    } catch (ClassCastException exception) {
                        claims = null;
                    }
                }
                if (claims == null) {
                    Log.e("r2", "Unable to parse SafetyNet AttestationResponse");
                } else if (!claims.basicIntegrity) {
                    Log.e("r2", "SafetyNet Attestation fails basic integrity.");
                } else {
                    // For example, basicIntegrity true with advice absent reaches onResult and
                    // returns. basicIntegrity true with any non-empty advice logs that advice and
                    // falls through to the fallback.
                    if (TextUtils.isEmpty(claims.advice)) {
                        AttestationPayload res =
                                ((AttestationResultImpl) attestationResponse.result).payload;
                        BarGraphFragment2 attest =
                                new BarGraphFragment2(res == null ? null : res.jwsResult, null);
                        callback.onResult(attest);
                        return;
                    }
                    Log.e("r2", "SafetyNet Attestation has advice: \n" + claims.advice);
                }
            } else {
                Log.e("r2", "No SafetyNet AttestationResponse passed.");
            }
        } else {
            Log.e("r2", "No SafetyNet AttestationResponse passed.");
        }
        // Reached by every path except the successful return above.
        helper.getClass();
        AccessoriesFragment.startFallback(
                auth,
                state,
                (FragmentActivity) activity,
                callback
        );
    }

    /** Receives the attestation result or is handed on to the fallback flow. */
    public final tasks.AuthCallback callback;
}
