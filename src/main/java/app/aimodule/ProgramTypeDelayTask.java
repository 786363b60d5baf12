/*
 * Finishes the program-type steps of ModuleSendTask kinds 3 and 4. It disconnects the
 * ProgramTypeActivity's device and, 500 ms later, posts ModuleUiTask kind 1 to fill the AIModule
 * list from AppState.labelArray.
 */
package app.aimodule;

import android.os.Handler;

import com.quavovex.bisoftsuite.AIModule;
import com.quavovex.bisoftsuite.main.landMode.programType.ProgramTypeActivity;

public final class ProgramTypeDelayTask implements Runnable {

    public final AIModule module;
    public final ProgramTypeActivity activity;
    public final int kind;
    public final Handler handler;

    public ProgramTypeDelayTask(AIModule module, ProgramTypeActivity programTypeActivity, Handler handler, int id) {
        this.kind = id;
        this.module = module;
        this.activity = programTypeActivity;
        this.handler = handler;
    }

    @Override
    public final void run() {
        final Handler handler = this.handler;
        final ProgramTypeActivity programTypeActivity = this.activity;
        AIModule module = this.module;
        // Both kinds run the same two steps; kind 1 comes from ModuleSendTask kind 3 and kind 0
        // from kind 4.
        switch (this.kind) {
            case 0:
                int mode = AIModule.MODE_DEFAULT;
                module.getClass();
                programTypeActivity.disconnectDevice();
                handler.postDelayed(new ModuleUiTask(module, 1), 500L);
                return;
            default:
                mode = AIModule.MODE_DEFAULT;
                module.getClass();
                programTypeActivity.disconnectDevice();
                handler.postDelayed(new ModuleUiTask(module, 1), 500L);
                return;
        }
    }
}
