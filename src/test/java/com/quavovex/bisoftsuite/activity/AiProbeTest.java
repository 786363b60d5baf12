package com.quavovex.bisoftsuite.activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AiProbeTest {
    @Test public void aiMain() { Robolectric.buildActivity(com.quavovex.bisoftsuite.AIMainActivity.class).setup(); }
    @Test public void aiFirst() { Robolectric.buildActivity(AiModeFirstActivity.class).setup(); }
    @Test public void appMain() { Robolectric.buildActivity(AppModeMainActivity.class).setup(); }
    @Test public void appSave() { Robolectric.buildActivity(AppModeSaveActivity.class).setup(); }
    @Test public void detection() { Robolectric.buildActivity(com.quavovex.bisoftsuite.fragments.appmode.DetectionActivity.class).setup(); }
    @Test public void livePreview() { Robolectric.buildActivity(com.quavovex.bisoftsuite.fragments.appmode.emotion.LivePreviewActivity.class).setup(); }
}
