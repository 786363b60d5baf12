/*
 * Follows the settings navigation with Robolectric. Each click's launched Intent is taken from the
 * shadow activity and passed to buildActivity for the next screen, so every hop uses the exact
 * Intent the app built. The second test toggles the visibility of the Operation row's section.
 */
package com.quavovex.bisoftsuite.main.landMode.setting;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import app.model.BoardType;
import core.AppContext;

import com.quavovex.bisoftsuite.R;
import com.quavovex.bisoftsuite.main.landMode.scanMode.IconConnectActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class AccountSettingTest {

    // The connect screen's settings toggle opens the settings; their About row opens About with the app version.
    @Test
    public void settingsOpenFromTheConnectScreenAndLeadToAbout() {
        // boardType lives on the shared AppContext instance and has to be set before the connect
        // screen is built.
        AppContext.getInstance().boardType = BoardType.QUAVOVEX_HUMANOID;
        ActivityController<IconConnectActivity> connect = Robolectric.buildActivity(IconConnectActivity.class).setup();
        connect.get().secondToggle.performClick();
        // getNextStartedActivity removes and returns the latest started Intent, so it is captured
        // before the connect screen is destroyed.
        Intent next = shadowOf(connect.get()).getNextStartedActivity();
        connect.pause().stop().destroy();
        assertEquals(AccountSetting.class.getName(), next.getComponent().getClassName());

        // Building from the captured Intent hands its extras to the settings screen, as a real
        // launch would.
        AccountSetting settings = Robolectric.buildActivity(AccountSetting.class, next).setup().get();
        settings.findViewById(R.id.layoutAbout).performClick();
        next = shadowOf(settings).getNextStartedActivity();
        assertEquals(About.class.getName(), next.getComponent().getClassName());

        ActivityController<About> about = Robolectric.buildActivity(About.class, next).setup();
        // The expected text is the localized version label, then ": V", then the version string,
        // so changing the app version breaks this assertion.
        assertEquals(settings.getString(R.string.version) + ": V2.4.8", about.get().versionText.getText().toString());
        about.pause().stop().destroy();
    }

    // The Operation row opens its section (the language choice) and a second tap closes it.
    @Test
    public void operationRowOpensAndClosesItsSection() {
        // This screen is built without an Intent, unlike in the first test.
        ActivityController<AccountSetting> settings = Robolectric.buildActivity(AccountSetting.class).setup();
        View operation = settings.get().findViewById(R.id.operation);
        View section = settings.get().findViewById(R.id.languageLayout);
        // The section starts GONE, so it is the first click that shows it.
        assertEquals(View.GONE, section.getVisibility());

        operation.performClick();
        assertEquals(View.VISIBLE, section.getVisibility());
        assertEquals(View.VISIBLE, settings.get().languageSpinner.getVisibility());
        // The second click sets it back to GONE rather than INVISIBLE, which shows the row acts as
        // a toggle.
        operation.performClick();
        assertEquals(View.GONE, section.getVisibility());
        settings.pause().stop().destroy();
    }
}
