/*
 * Static helpers for permission checks and an executor bound to the main thread. checkOpPermission
 * works in three steps: a denied runtime permission returns PERMISSION_DENIED at once, a
 * permission with no app op counts as granted, and otherwise the op is noted for the given package
 * or the uid's first package.
 */
package app.compat;

import C3.G_2;

import android.app.AppOpsManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Handler;
import android.os.Process;

import com.quavovex.bisoftsuite.R;

import java.util.concurrent.Executor;

public abstract class PermissionHelper {
	public static final Object EMPTY = null;

	public static int checkOpPermission(Context context, String str, int i, int i2, String packageName) {
		if (context.checkPermission(str, i, i2) == PackageManager.PERMISSION_DENIED) {
			return PackageManager.PERMISSION_DENIED;
		}
		String permissionToOp = AppOpsManager.permissionToOp(str);
		if (permissionToOp == null) {
			return PackageManager.PERMISSION_GRANTED;
		}
		if (packageName == null) {
			// With no package name, the first package registered for uid i2 is used. If the uid
			// has no packages, the result is PERMISSION_DENIED.
			String[] packagesForUid = context.getPackageManager().getPackagesForUid(i2);
			if (packagesForUid == null || packagesForUid.length <= 0) {
				return PackageManager.PERMISSION_DENIED;
			}
			packageName = packagesForUid[0];
		}
		// noteProxyOpNoThrow returns 0 (MODE_ALLOWED) only when the op is allowed. Any other mode,
		// such as ignored, errored or default, maps to -2 rather than PERMISSION_DENIED.
		if (context.getSystemService(AppOpsManager.class).noteProxyOpNoThrow(permissionToOp, packageName) != 0) {
			// the app op was denied
			return -2;
		}
		return PackageManager.PERMISSION_GRANTED;
	}

	public static int checkSelfPermission(Context context, String permission) {
		if (permission == null) {
			throw new IllegalArgumentException("permission is null");
		}
		// The check uses this process's own pid and uid, after null is rejected above.
		return context.checkPermission(permission, Process.myPid(), Process.myUid());
	}

	public static Drawable loadErrorIcon(Context context) {
		return context.getDrawable(R.drawable.ic_alert_circle);
	}

	public static Executor getMainExecutor(Context context) {
		// Context.getMainExecutor is available only from API 28, so older devices build one with a
		// Handler on the main looper.
		if (Build.VERSION.SDK_INT >= 28) {
			return context.getMainExecutor();
		}
		return new G_2(new Handler(context.getMainLooper()), 1);
	}
}
