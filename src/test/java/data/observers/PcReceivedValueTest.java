/*
 * Puts app mode into a PeeCee setup through the static pendingMap, links a fake robot and feeds it
 * a reply. The test then picks a list entry and expects the label to show one reply byte read as
 * unsigned.
 */
package data.observers;

import static org.junit.Assert.assertEquals;

import android.os.Looper;

import app.model.Robot;

import com.quavovex.bisoftsuite.fragments.appmode.AppSharedState;
import com.quavovex.bisoftsuite.fragments.appmode.DetectionActivity;
import com.quavovex.bisoftsuite.main.landMode.programType.playMode.PlayTestLink;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

@RunWith(RobolectricTestRunner.class)
public class PcReceivedValueTest {

    // App mode with a PeeCee: picking "BT TX2" in the detection screen's list shows the value the
    // robot last sent at that place of its reply, unsigned.
    @Test
    public void pickedBtTxShowsTheRobotsValue() throws Exception {
        Robot robot = PlayTestLink.connect("PLAYCOMPUTER", "0905");
        // The map is static and shared, so every key is set explicitly before the activity is
        // built; otherwise values left by other tests would remain.
        AppSharedState.pendingMap.put("camera", true);
        AppSharedState.pendingMap.put("mic", false);
        AppSharedState.pendingMap.put("pc", true);
        AppSharedState.pendingMap.put("face", false);
        AppSharedState.pendingMap.put("emotion", false);
        AppSharedState.pendingMap.put("object", false);
        AppSharedState.pendingMap.put("remote", false);
        DetectionActivity activity = Robolectric.buildActivity(DetectionActivity.class).setup().get();
        // (byte) 200 is stored as -56 in Java's signed byte, so the expected "200" requires the
        // screen to read the byte as unsigned.
        robot.answer(new byte[]{7, (byte) 200, 9, 10, 11});
        // The selection listener runs when the main looper is idled below, not inside
        // setSelection.
        activity.modeSpinner.setSelection(2);
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        assertEquals("200", activity.nameLabel.getText().toString());
    }
}
