/*
 * Click handler for the remote-play screen, where id picks one action. Most ids store a command
 * number in the activity's selectedCommand and then call applySelectedCommand, which reads it, so
 * the assignment has to come first. Id 3 leaves the screen through onBackPressed. Ids 13 and 15
 * send the two bytes 82, 97 through writeDataWithResponse. Two id ranges reach the same command
 * numbers.
 */
package app.remoteplay;

import android.view.View;

import com.quavovex.bisoftsuite.fragments.Crawlee.RemotePlayActivity;

public final class RemotePlayClickListener implements View.OnClickListener{

    /**
     * Ids 0 to 2 give commands 8 to 10, ids 4 to 12 give 1 to 9, id 14 gives 1, ids 16 to 20 give
     * 2 to 6 and any other id gives 7; for example id 7 and id 18 both give command 4.
     */
    public final int id;
    public final RemotePlayActivity activity;

    public RemotePlayClickListener(final RemotePlayActivity remotePlayActivity, final int id) {
        this.id = id;
        this.activity = remotePlayActivity;
    }

    @Override
    public final void onClick(final View view) {
        final int id = this.id;
        final RemotePlayActivity activity = this.activity;
        switch (id) {
            // Commands 8 and 9 are reached both from ids 0 and 1 and from ids 11 and 12; command
            // 10 only from id 2.
            case 0: {
                activity.selectedCommand = 8;
                activity.applySelectedCommand();
                return;
            }
            case 1: {
                activity.selectedCommand = 9;
                activity.applySelectedCommand();
                return;
            }
            case 2: {
                activity.selectedCommand = 10;
                activity.applySelectedCommand();
                return;
            }
            // Closes the screen the same way as the system back key; no command is set.
            case 3: {
                final int screenWidth = RemotePlayActivity.screenWidth;
                activity.onBackPressed();
                return;
            }
            case 4: {
                activity.selectedCommand = 1;
                activity.applySelectedCommand();
                return;
            }
            case 5: {
                activity.selectedCommand = 2;
                activity.applySelectedCommand();
                return;
            }
            case 6: {
                activity.selectedCommand = 3;
                activity.applySelectedCommand();
                return;
            }
            case 7: {
                activity.selectedCommand = 4;
                activity.applySelectedCommand();
                return;
            }
            case 8: {
                activity.selectedCommand = 5;
                activity.applySelectedCommand();
                return;
            }
            case 9: {
                activity.selectedCommand = 6;
                activity.applySelectedCommand();
                return;
            }
            case 10: {
                activity.selectedCommand = 7;
                activity.applySelectedCommand();
                return;
            }
            case 11: {
                activity.selectedCommand = 8;
                activity.applySelectedCommand();
                return;
            }
            case 12: {
                activity.selectedCommand = 9;
                activity.applySelectedCommand();
                return;
            }
            // Writes bytes directly instead of selecting a command, so selectedCommand keeps
            // whatever value it had before.
            case 13: {
                final int screenWidth2 = RemotePlayActivity.screenWidth;
                activity.writeDataWithResponse(new byte[] { 82, 97 });
                return;
            }
            case 14: {
                activity.selectedCommand = 1;
                activity.applySelectedCommand();
                return;
            }
            case 15: {
                final int screenWidth3 = RemotePlayActivity.screenWidth;
                activity.writeDataWithResponse(new byte[] { 82, 97 });
                return;
            }
            case 16: {
                activity.selectedCommand = 2;
                activity.applySelectedCommand();
                return;
            }
            case 17: {
                activity.selectedCommand = 3;
                activity.applySelectedCommand();
                return;
            }
            case 18: {
                activity.selectedCommand = 4;
                activity.applySelectedCommand();
                return;
            }
            case 19: {
                activity.selectedCommand = 5;
                activity.applySelectedCommand();
                return;
            }
            case 20: {
                activity.selectedCommand = 6;
                activity.applySelectedCommand();
                return;
            }
            // Any id not listed, including negative ones, ends here with command 7.
            default: {
                activity.selectedCommand = 7;
                activity.applySelectedCommand();
            }
        }
    }
}
