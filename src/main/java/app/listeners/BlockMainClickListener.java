/*
 * Handles clicks on the block-programming main screen, with the kind passed alongside the activity
 * choosing the action: go back, open the saved projects list, start a new program in the Scratch
 * editor, or show the help dialog for any other kind. The projects list receives a p_type extra
 * derived from the board type held by the shared AppContext and, for one board type, from the
 * firmware version stored in AppState.
 */
package app.listeners;
import core.AppContext;

import android.content.Intent;
import android.view.View;

import app.adapters.ZingModeAdapter;
import app.model.BoardType;
import app.state.AppState;
import com.quavovex.bisoftsuite.activity.BlockMainActivity;
import com.quavovex.bisoftsuite.activity.LocalProjectActivity;
import com.quavovex.bisoftsuite.fragments.scratch.ScratchmainActivity;
import com.google.android.gms.internal.mlkit_vision_common.HelpDialog;

public final class BlockMainClickListener implements View.OnClickListener {

    public final BlockMainActivity activity;
    public final int kind;

    public BlockMainClickListener(BlockMainActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        switch (kind) {
            case 0:
                activity.onBackPressed();
                break;
            case 1:
                // open My Project list with correct type based on board
                Intent intent1 = new Intent(activity, LocalProjectActivity.class);
                // For this board type, a firmware string whose value is above 1000 selects the v1
                // type: "1203" gives Scratch_PC_v1, while "1000" or an empty string gives
                // Scratch_PC. A non-numeric string makes parseInt throw NumberFormatException.
                if ((BoardType) AppContext.getInstance().boardType == BoardType.QUAVOVEX_ACE) {
                    if (!AppState.firmwareVersion.isEmpty()) {
                        if (1000 < Integer.parseInt(AppState.firmwareVersion)) {
                            intent1.putExtra("p_type", "Scratch_PC_v1");
                        } else {
                            intent1.putExtra("p_type", "Scratch_PC");
                        }
                    } else {
                        intent1.putExtra("p_type", "Scratch_PC");
                    }
                } else if ((BoardType) AppContext.getInstance().boardType == BoardType.QUAVOVEX_HUMANOID) {
                    intent1.putExtra("p_type", "Scratch_ZING");
                } else if ((BoardType) AppContext.getInstance().boardType == BoardType.QUAVOVEX_CRAWLEE) {
                    intent1.putExtra("p_type", "Scratch_CRAWLEE");
                } else if ((BoardType) AppContext.getInstance().boardType == BoardType.QUAVOVEX_ROBOKI) {
                    intent1.putExtra("p_type", "Scratch_ROBOKI");
                } else {
                    intent1.putExtra("p_type", "Scratch_PC");
                }
                activity.startActivity(intent1);
                break;
            case 2:
                // start a new program in the Scratch editor
                AppState.token = "Program";
                AppState.projectLoaded = false;
                Intent intent2 = new Intent(activity, ScratchmainActivity.class);
                activity.startActivity(intent2);
                break;
            default:
                // Every kind other than 0, 1 and 2 lands here and opens help with a
                // ZingModeAdapter of kind 7 anchored to the toggle button and third layout.
                HelpDialog.show(activity, activity.toggleButton, activity.thirdLayout, new ZingModeAdapter(7));
                break;
        }
    }
}
