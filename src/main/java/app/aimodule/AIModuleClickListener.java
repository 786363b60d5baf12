/*
 * Routes clicks on the AIModule screen, with one listener per control and its action fixed by id
 * at construction.
 */
package app.aimodule;

import android.content.Intent;
import android.view.View;

import com.quavovex.bisoftsuite.AIModule;
import com.quavovex.bisoftsuite.main.landMode.scanMode.IconConnectActivity;

/**
 * id picks the action. 0 dismisses dialog, 1 goes back, and any other value sets
 * isRippleDelayedBySecondActivity and opens IconConnectActivity.
 */
public final class AIModuleClickListener implements View.OnClickListener {

    public final AIModule module;
    public final int id;

    public AIModuleClickListener(AIModule module, int id) {
        this.id = id;
        this.module = module;
    }

    @Override
    public final void onClick(View view) {
        AIModule module = this.module;
        switch (this.id) {
            case 0:
                // Id 0 needs module.dialog to be set; a null dialog throws here.
                module.dialog.dismiss();
                return;
            case 1:
                int mode = AIModule.MODE_DEFAULT;
                module.onBackPressed();
                return;
            default:
                // The flag is set before startActivity, so it is already true when
                // IconConnectActivity is launched.
                module.isRippleDelayedBySecondActivity = true;
                module.startActivity(new Intent(module, IconConnectActivity.class));
        }
    }
}
