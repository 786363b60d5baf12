package Q3;

import android.content.Context;

// Play services' DynamiteModule version reader under its shrunk name: r the remote version, f the local one.
public interface c {
    int r(Context context, String moduleName, boolean forceStaging);

    int f(Context context, String moduleName);
}
