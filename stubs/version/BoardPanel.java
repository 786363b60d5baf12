package version;

import android.content.Context;

// Stand-in for Play services' DynamiteModule.VersionPolicy: picks a module version from what the checker reports.
public interface BoardPanel {
    VersionResult checkVersion(Context context, String moduleId, VersionChecker checker);
}
