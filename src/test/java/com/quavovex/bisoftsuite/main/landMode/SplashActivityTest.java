/*
 * Runs the splash screen on its own. It always starts with a sign-in button. With Bluetooth on and
 * an internet-capable network, the button starts the sign-in action for a result, and an account
 * result leads to CalneLixActivity with the email stored. With a network lacking internet, the
 * button only shows a toast.
 */
package com.quavovex.bisoftsuite.main.landMode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.os.Looper;
import android.view.View;

import com.google.android.gms.internal.clearcut.m0_2;
import com.quavovex.bisoftsuite.main.landMode.calneLix.CalneLixActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowNetworkCapabilities;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    @Test
    public void launcherStarts() {
        SplashActivity activity = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // The id comes from landmode.quavovex.kotlin.R, not from the app's own R.
        assertNotNull(activity.findViewById(landmode.quavovex.kotlin.R.id.sign_in_button));
    }

    // Splash -> sign-in button -> Google sign-in (stand-in answered with an account) -> kit selection.
    @Test
    public void signInLeadsToKitSelection() {
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        SplashActivity activity = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // The capabilities are attached to the active network after the activity exists and before
        // the button is pressed.
        ConnectivityManager cm = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkCapabilities caps = ShadowNetworkCapabilities.newInstance();
        shadowOf(caps).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        shadowOf(cm).setNetworkCapabilities(cm.getActiveNetwork(), caps);

        // The splash animation ends and, with no account used before, the sign-in button shows.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2400));
        assertEquals(View.VISIBLE, activity.signInButton.getVisibility());

        activity.signInButton.getChildAt(0).performClick(); // the button inside Play services' SignInButton
        ShadowActivity.IntentForResult signIn = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(m0_2.ACTION_SIGN_IN, signIn.intent.getAction());
        // The sign-in screen is started for result with request code 123, which receiveResult
        // answers below.
        assertEquals(123, signIn.requestCode);

        // The account's id, email and display name go in the extras of a RESULT_OK reply.
        Intent account = new Intent()
                .putExtra(m0_2.EXTRA_ID, "42")
                .putExtra(m0_2.EXTRA_EMAIL, "kid@example.org")
                .putExtra(m0_2.EXTRA_DISPLAY_NAME, "Kid");
        shadowOf(activity).receiveResult(signIn.intent, Activity.RESULT_OK, account);

        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(CalneLixActivity.class.getName(), next.getComponent().getClassName());
        // The email is stored in the MyPrefsFile preferences under the key email.
        assertEquals("kid@example.org",
                activity.getSharedPreferences("MyPrefsFile", Context.MODE_PRIVATE).getString("email", null));
    }

    // Splash -> sign-in button with a network that has no internet: the toast tells the user so.
    @Test
    public void signInWithoutInternetSaysSo() {
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        SplashActivity activity = Robolectric.buildActivity(SplashActivity.class).setup().get();
        ConnectivityManager cm = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A fresh capabilities object has no capabilities, so the active network lacks
        // NET_CAPABILITY_INTERNET.
        shadowOf(cm).setNetworkCapabilities(cm.getActiveNetwork(), ShadowNetworkCapabilities.newInstance());

        // The same 2400 ms ends the animation, so the button can be clicked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2400));
        activity.signInButton.getChildAt(0).performClick();

        assertEquals("Please enable internet connection", ShadowToast.getTextOfLatestToast());
    }
}
