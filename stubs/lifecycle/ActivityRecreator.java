package lifecycle;

import java.lang.reflect.Method;

// Stand-in for AndroidX ActivityRecreator's reflective handles on ActivityThread.performStopActivity (null where the platform lacks them).
public final class ActivityRecreator {
    public static final Method performStopActivity3Params = find(boolean.class, String.class);
    public static final Method performStopActivity2Params = find(boolean.class);

    private static Method find(Class<?>... extra) {
        try {
            Class<?>[] params = new Class<?>[extra.length + 1];
            params[0] = android.os.IBinder.class;
            System.arraycopy(extra, 0, params, 1, extra.length);
            Method method = Class.forName("android.app.ActivityThread").getDeclaredMethod("performStopActivity", params);
            method.setAccessible(true);
            return method;
        } catch (Throwable t) {
            return null;
        }
    }
}
