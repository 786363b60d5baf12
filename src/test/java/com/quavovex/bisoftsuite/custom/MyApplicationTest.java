/*
 * Checks that the Robolectric application is the app's own MyApplication, that it records itself
 * in the static instance field, and that starting it installs a CrashHandler as the default
 * uncaught exception handler.
 */
package com.quavovex.bisoftsuite.custom;

import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.robolectric.RuntimeEnvironment;

import com.quavovex.bisoftsuite.utility.CrashHandler;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MyApplicationTest {

    @Test
    public void applicationInstallsCrashHandler() {
        MyApplication app = (MyApplication) RuntimeEnvironment.getApplication();
        assertSame(app, MyApplication.instance);
        assertTrue(Thread.getDefaultUncaughtExceptionHandler() instanceof CrashHandler);
    }
}
