package app.aimodule;

import android.view.View;

import app.list.ItemAdapter;
import app.callbacks.Dispatcher;
import app.state.AppState;

import com.quavovex.bisoftsuite.AIModule;

/**
 * Kind 0 hides the search layout. Any other kind fills recyclerView with AppState.labelArray.
 */
public final class ModuleUiTask implements Runnable {
    public final AIModule module;
    public final int kind;

    public ModuleUiTask(AIModule module, int id) {
        this.kind = id;
        this.module = module;
    }

    @Override
    public final void run() {
        final AIModule module = this.module;
        switch(this.kind) {
            case 0:
                module.searchLayout.setVisibility(View.GONE);
                return;
            default:
                int mode = AIModule.MODE_DEFAULT;
                module.getClass();
                String[] labels = AppState.labelArray;
                Dispatcher dispatcher = new Dispatcher(module, 16);
                // A new adapter is built on each run, replacing any earlier adapter on recyclerView.
                ItemAdapter itemAdapter = new ItemAdapter(1);
                itemAdapter.items = labels;
                itemAdapter.listener = dispatcher;
                module.recyclerView.setAdapter(itemAdapter);
        }
    }
}
