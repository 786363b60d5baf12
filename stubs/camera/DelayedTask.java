package camera;

import android.content.Context;

// Stand-in for CameraX's DisplayInfoManager: one per process, holding the app context.
public final class DelayedTask {
    private static DelayedTask instance;
    public final Context context;

    private DelayedTask(Context context) {
        this.context = context;
    }

    public static synchronized DelayedTask getInstance(Context context) {
        if (instance == null) {
            instance = new DelayedTask(context.getApplicationContext() != null ? context.getApplicationContext() : context);
        }
        return instance;
    }
}
