/*
 * Opens PlodeWebView with a URL saved under plode_url in the MyPrefs preferences and a
 * selected_device extra. It checks that the WebView loaded exactly that URL with JavaScript on,
 * and that the back icon finishes the activity.
 */
package com.quavovex.bisoftsuite.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PlodeWebViewTest {

    // The kit's web page is the one saved under plode_url (a page on this machine); back leaves.
    @Test
    public void loadsThePageSavedInPlodeUrl() {
        Context context = RuntimeEnvironment.getApplication();
        // commit() writes synchronously, so the URL is stored before the activity is created and
        // reads it.
        context.getSharedPreferences("MyPrefs", Context.MODE_PRIVATE).edit()
                .putString("plode_url", "http://127.0.0.1:8099/plode/index.html").commit();
        Intent intent = new Intent(context, PlodeWebView.class).putExtra("selected_device", "Playtrons");
        PlodeWebView activity = Robolectric.buildActivity(PlodeWebView.class, intent).setup().get();

        assertEquals("http://127.0.0.1:8099/plode/index.html", shadowOf(activity.webView).getLastLoadedUrl());
        assertTrue(activity.webView.getSettings().getJavaScriptEnabled());

        activity.backIcon.performClick();
        assertTrue(activity.isFinishing());
    }
}
