/*
 * Runs the splash screen. It builds Google sign-in options from GoogleSignInOptions.Z plus the
 * server_client_id resource, creates signInClient, plays a reveal after 300 ms and schedules
 * SplashDelay mode 0 at 2300 ms. googleSignUp either moves straight to CalneLixActivity, when
 * loggedInUser is non-null and MyPrefsFile holds an id, or launches the sign-in intent under
 * request code 123. That result reaches handleSignInAccount, which fills SignInStore and the
 * preferences before switching screens. Request code 1 and the permission results 144 or 100 lead
 * to SplashDelay modes 1 and 2.
 */
package com.quavovex.bisoftsuite.main.landMode;

import checks.Preconditions;

import app.util.CompatHelper;

import androidx.core.app.ActivityCompat;

import app.ui.listeners.ClickHandler;

import app.auth.SignInStore;

import auth.AuthApis;

import connection.ConnectionState;

import splash.SplashDelay;
import splash.SplashReveal;

import android.accounts.Account;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.quavovex.bisoftsuite.main.landMode.calneLix.CalneLixActivity;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.SignInButton;
import com.google.android.gms.common.api.Scope;
import com.google.android.gms.common.api.f_2;
import com.google.android.gms.common.api.k_2;
import com.google.android.gms.internal.clearcut.m0_2;
import com.google.android.gms.internal.mlkit_vision_common.ScreenSize;
import com.google.android.gms.internal.mlkit_vision_common.v2_2;
import com.google.android.gms.internal.mlkit_vision_face.X2_2;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;

import tasks.LocationTask;

import landmode.quavovex.kotlin.R;

import org.json.JSONObject;

public class SplashActivity extends Activity implements k_2 {

    public static final int DEFAULT_CODE;
    public m0_2 signInClient;
    public String loggedInUser = "";
    public SignInButton signInButton;
    /**
     * Holds a value from 0 to 9999, which googleSignUp also saves as random_key in MyPrefsFile.
     */
    public int randomKey = 0;

    static {
        DEFAULT_CODE = 0;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(landmode.quavovex.kotlin.R.layout.landmode_activity_splash);

        GoogleSignInOptions gso = GoogleSignInOptions.Z;
        HashSet<Scope> allScopes = new HashSet<>();
        new HashMap<>();

        // Every part of GoogleSignInOptions.Z is copied out so the options can be rebuilt with
        // this app's client id.
        Preconditions.checkNotNull(gso);
        allScopes.addAll(gso.y);
        String serverClientId = gso.F;
        Account account = gso.B;
        String gHostedDomain = gso.G;
        HashMap accountStatusMap = GoogleSignInOptions.X(gso.X);
        String gLogSessionid = gso.Y;

        String clientId = getString(landmode.quavovex.kotlin.R.string.server_client_id);
        Preconditions.checkNotEmpty(clientId);
        // checkArgument gets the condition that the base options carry no server client id or the
        // same one as the resource.
        Preconditions.checkArgument("two different server client ids provided", serverClientId == null || serverClientId.equals(clientId));

        // Adding Z0 twice is harmless because allScopes is a set.
        allScopes.add(GoogleSignInOptions.Z0);
        allScopes.add(GoogleSignInOptions.Z0);
        // b1 is dropped only when c1 is also among the scopes.
        if (allScopes.contains(GoogleSignInOptions.c1)) {
            Scope scopeGamesLite = GoogleSignInOptions.b1;
            if (allScopes.contains(scopeGamesLite)) {
                allScopes.remove(scopeGamesLite);
            }
        }

        // Z0 was just added, so allScopes is never empty here and a1 is always added.
        if (account == null || !allScopes.isEmpty()) {
            allScopes.add(GoogleSignInOptions.a1);
        }

        GoogleSignInOptions signInOptions =
                new GoogleSignInOptions(3, new ArrayList<>(allScopes),
                        account, true, gso.D, gso.E, clientId,
                        gHostedDomain, accountStatusMap, gLogSessionid);

        CompatHelper connectionCallbacks = new CompatHelper(1);

        // The client pairs AuthApis.signInApi with the rebuilt options and a CompatHelper in mode
        // 1 as connection callbacks.
        signInClient = new m0_2(this, AuthApis.signInApi, signInOptions, connectionCallbacks);

        ScreenSize.measure(this);

        signInButton = findViewById(landmode.quavovex.kotlin.R.id.sign_in_button);

        View splashBG = findViewById(R.id.splash_BG);
        View splashHandFinal = findViewById(R.id.splash_Hand_final);
        ImageView splashHand = findViewById(R.id.splash_Hand);
        ImageView splashSurface = findViewById(R.id.splash_Surface);
        TextView splashSlogan = findViewById(R.id.splash_slogan);

        // The hand and surface start at zero alpha; SplashReveal receives them 300 ms later.
        splashHand.setAlpha(0f);
        splashSurface.setAlpha(0f);

        new Handler().postDelayed(new SplashReveal(this, splashBG, splashHandFinal,
                splashHand, splashSurface, splashSlogan), 300);

        // SplashDelay mode 0 fires 2300 ms after creation, 2 s after the reveal is scheduled.
        new Handler().postDelayed(new SplashDelay(this, DEFAULT_CODE), 2300);
        signInButton.setOnClickListener(new ClickHandler(this, 1));
    }

    public void googleSignUp() {
        loggedInUser = v2_2.b(this);

        String id = getSharedPreferences("MyPrefsFile", MODE_PRIVATE).
                getString("id", null);
        // Both a non-null result from v2_2.b and a stored id are needed to skip sign-in; with
        // either one missing, the sign-in intent is launched.
        if (loggedInUser != null && id != null) {
            Toast.makeText(this, "Logged in as " + loggedInUser, Toast.LENGTH_SHORT).show();
            startActivity(new Intent(this, CalneLixActivity.class));
            finish();
        } else {
            // The intent from signInClient.f() comes back through onActivityResult with code 123.
            startActivityForResult(signInClient.f(), 123);
            // Zero-padding does not change the int: nextInt giving 42 formats to "0042" and parses
            // back to 42.
            randomKey = Integer.parseInt(String.format("%04d", new SecureRandom().nextInt(10000)));
            SharedPreferences preferences = getSharedPreferences("MyPrefsFile", MODE_PRIVATE);

            SharedPreferences.Editor editor = preferences.edit();

            // Store the random key in the preferences
            editor.putInt("random_key", randomKey);

            // Apply the changes
            editor.apply();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Under code 1, RESULT_OK requests coarse and fine location under code 144;
        // RESULT_CANCELED runs googleSignUp or shows the sign-in button, depending on v2_2.a; any
        // other result code does nothing.
        if (requestCode == 1) {
            if (resultCode == Activity.RESULT_OK) {
                ActivityCompat.requestPermissions(this,
                        new String[]{
                                android.Manifest.permission.ACCESS_COARSE_LOCATION,
                                android.Manifest.permission.ACCESS_FINE_LOCATION,
                        }, 144);

                // Wait for 500ms for permission dialog to dismiss
                new Handler().postDelayed(new SplashDelay(this, 1), 500);
            } else if (resultCode == Activity.RESULT_CANCELED) {
                if (v2_2.a(this) != null) {
                    googleSignUp();
                } else {
                    signInButton.setVisibility(View.VISIBLE);
                }
            }
        } else if (requestCode == 123) {
            // X2_2.a turns the returned intent into a task; if getResult throws f_2, it is
            // swallowed and the splash stays up with no further step.
            LocationTask task = X2_2.a(data);
            try {
                GoogleSignInAccount account = (GoogleSignInAccount) task.getResult(f_2.class);
                handleSignInAccount(account);
            } catch (f_2 ignored) {
            }
        }
    }

    public void handleSignInAccount(GoogleSignInAccount account) {
        SignInStore store = SignInStore.getInstance(this);
        // The account is written while holding the store's own lock, so code that synchronizes on
        // that store sees it.
        synchronized (store) {
            store.account = account;
        }

        // Save into preferences
        SharedPreferences sharedPreferences = getSharedPreferences("MyPrefsFile", MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        // Saving id here is what later lets googleSignUp skip the sign-in screen.
        editor.putString("email", account.C );
        editor.putString("id", account.y);
        editor.putString("name", account.D);
        editor.apply();


        String key = "deletion_id";
        SharedPreferences cacheData = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        // deletion_id is set to 1 only when it is absent, and commit writes it before the next
        // step; an existing value is left unchanged.
        int tempID = cacheData.getInt(key, -1);
        if (tempID == -1){
            SharedPreferences.Editor prefEditor = cacheData.edit();
            prefEditor.putInt(key, 1);
            prefEditor.commit();
        }


        Context context2 = getApplicationContext();
        String current_signed_in_user = v2_2.b(context2);
        // The profile is saved only when account.C differs from what v2_2.b returns for the
        // application context.
        if (!account.C.equals(current_signed_in_user)) {
            try {
                String dName = account.D; //display Name
                String fName = account.Z0; //family Name
                // String.valueOf turns a null E into the text "null" instead of throwing.
                String pUrl = String.valueOf(account.E);

                JSONObject profileInfo = new JSONObject();
                profileInfo .put("display name", dName);
                profileInfo .put("family_name", fName);
                profileInfo .put("photo_url", pUrl);

                JSONObject jsonUserProfile = new JSONObject();
                // Stored shape: {"is_sent":false,"profile_info":{display name, family_name,
                // photo_url},"email":...} under current_user2 in the default preferences.
                jsonUserProfile.put("is_sent", false);
                jsonUserProfile.put("profile_info",profileInfo);
                jsonUserProfile.put("email", account.C);
                String str = jsonUserProfile.toString();

                SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context2);
                SharedPreferences.Editor editor2 = preferences.edit();
                // Store the user profile in shared preferences
                editor2.putString("current_user2", str);
                // Apply the changes
                editor2.commit();
            }
            catch (Exception e) {
                // A JSON or preference failure is printed only; the screen change below still
                // happens.
                e.printStackTrace();
            }
        }
        // Every path through this method ends by opening CalneLixActivity and finishing the
        // splash, so going back does not return here.
        startActivity(new Intent(this, CalneLixActivity.class));
        finish();
    }

    @Override
    public void onConnectionFailed(ConnectionState connectionState) {
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String[] permissions,
                                           int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // Whether the permissions were granted or not, codes 144 and 100 both lead to SplashDelay
        // mode 2 after 50 ms.
        if (requestCode == 144 || requestCode == 100) {
            // Wait for 50ms for the permission dialog to dismiss
            new Handler().postDelayed(new SplashDelay(this, 2), 50);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
    }
}
