/*
 * On OK, removes every checked name from the shared static FaceActivity.recognitions, then hands
 * the trimmed collection back to the activity with false and shows a short toast.
 */
package face;

import android.content.DialogInterface;
import android.widget.Toast;

import com.quavovex.bisoftsuite.fragments.appmode.FaceActivity;

/** The OK button of the "delete recognitions" list: the checked names are removed and the rest saved. */
public final class FaceSelectionListener implements DialogInterface.OnClickListener {
    public final FaceActivity activity;
    public final boolean[] checkedItems;
    public final String[] names;

    public FaceSelectionListener(FaceActivity activity, boolean[] checkedItems, String[] names) {
        this.activity = activity;
        this.checkedItems = checkedItems;
        this.names = names;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // checkedItems and names are parallel arrays, where index i of one matches index i of the
        // other, so names must be at least as long as checkedItems.
        for (int i = 0; i < this.checkedItems.length; i++) {
            if (this.checkedItems[i]) {
                FaceActivity.recognitions.remove(this.names[i]);
            }
        }
        this.activity.updateRecognitions(FaceActivity.recognitions, false);
        Toast.makeText(this.activity.context, "Recognitions Updated", Toast.LENGTH_SHORT).show();
    }
}
