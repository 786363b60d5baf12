package lifecycle;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

// Stand-in for AndroidX ActivityRecreator's lifecycle check: remembers the activity it watches (current).
public class LifecycleCallback implements Application.ActivityLifecycleCallbacks {
    public Object current;

    public LifecycleCallback(Activity activity) {
        this.current = activity;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    /**
     * Empty here; AndroidX's check records the watched activity's start and on pause may queue its
     * stop.
     */
    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        if (current == activity) {
            current = null;
        }
    }
}
