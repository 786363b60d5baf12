package Z;

import android.content.Context;

import androidx.core.content.ContextCompat;

import java.util.concurrent.Executor;

// ContextCompat under its shrunk name.
public final class a_2 {

    public static int b(Context context, String permission) {
        return ContextCompat.checkSelfPermission(context, permission);
    }

    public static Executor d(Context context) {
        return ContextCompat.getMainExecutor(context);
    }
}
