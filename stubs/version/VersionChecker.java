package version;

import android.content.Context;

// Stand-in for Play services' DynamiteModule.VersionPolicy.IVersions: the installed and the remote version of a module.
public interface VersionChecker {
    int getInstalledVersion(Context context, String moduleId);

    int getRemoteVersion(Context context, String moduleId, boolean forceStaging);
}
