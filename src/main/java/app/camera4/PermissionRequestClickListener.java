/*
 * Click listener that asks for the stored permissions with request code 2. Both mode branches make
 * the same call, so the result reaches the activity's permission callback with code 2 whatever
 * mode was given.
 */
package app.camera4;

import androidx.core.app.ActivityCompat;

import android.app.Activity;
import android.view.View;

public final class PermissionRequestClickListener implements View.OnClickListener {
	public final int mode;
	public final Activity activity;
	public final String[] permissions;

	public PermissionRequestClickListener(Activity activity, String[] strArr, int i) {
		this.mode = i;
		this.activity = activity;
		this.permissions = strArr;
	}

	@Override
	public final void onClick(View view) {
		switch (this.mode) {
			case 0:
				ActivityCompat.requestPermissions(this.activity, this.permissions, 2);
				return;
			default:
				ActivityCompat.requestPermissions(this.activity, this.permissions, 2);
				return;
		}
	}
}
