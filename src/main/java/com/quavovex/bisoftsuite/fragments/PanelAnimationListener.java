/*
 * Runs one step of the accessories panel transition when an animation ends, chosen by the mode
 * fixed at construction. The steps are: show the main panel and its title; hide the list and slide
 * the main panel out; show the list with the current component's description; or, for any other
 * mode, schedule a delayed follow-up while fading the list out. Every branch uses the owner's
 * views and animations, so those must be set before the animation that carries this listener ends.
 */
package com.quavovex.bisoftsuite.fragments;

import android.os.Handler;
import android.view.View;
import android.view.animation.Animation;

import core.AppContext;
import app.dispatch.DispatchRunnable;
import app.model.BoardType;
import state.AiState;

public final class PanelAnimationListener implements Animation.AnimationListener {
    public final AccessoriesFragment owner;
    public final int mode;

    public PanelAnimationListener(AccessoriesFragment owner, int mode) {
            this.mode = mode;
            this.owner = owner;
    }

    @Override
    public void onAnimationStart(Animation animation) {}

    @Override
    public void onAnimationRepeat(Animation animation) {}

    @Override
    public void onAnimationEnd(Animation animation) {
        // Modes 0 to 2 each have a case. Any other value, such as 3 or a negative number, falls
        // through to default.
        switch (mode) {
            case 0: {
                AccessoriesFragment fragment = this.owner;
                fragment.assemblyLayout.setVisibility(View.VISIBLE);
                // Two models get fixed names. All others use AiState.deviceName as it is, and
                // string concatenation turns a null name into "null".
                if (AppContext.getInstance().boardType == BoardType.QUAVOVEX_ACE) {
                        fragment.titleText.setText("Select the Internal Accessories of PeeCee");
                        return;
                } else if (AppContext.getInstance().boardType == BoardType.QUAVOVEX_CRAWLEE) {
                        fragment.titleText.setText("Select the Internal Accessories of Crawl-e");
                        return;
                } else {
                        fragment.titleText.setText("Select the Internal Accessories of " + AiState.deviceName);
                        return;
                }
            }
            case 1: {
                AccessoriesFragment fragment = this.owner;
                // panelInAnim is cleared before the list panel is hidden and the main panel
                // slides in.
                fragment.panelInAnim = null;
                fragment.selectionLayout.setVisibility(View.GONE);
                fragment.assemblyLayout.startAnimation(fragment.panelOutAnim);
                break;
            }
            case 2: {
                AccessoriesFragment fragment = this.owner;
                fragment.selectionLayout.setVisibility(View.VISIBLE);
                // The description is set only while counter is a valid index into the text list.
                // For example, with 4 texts, a counter of 4 skips it and the title keeps its
                // previous text.
                if (fragment.counter.intValue() < fragment.availableComponents.getComponentTextList().length) {
                        fragment.titleText.setText(AccessoriesFragment.getDescription(fragment, fragment.availableComponents.getComponentTextList()[fragment.counter.intValue()]));
                }
                // This check runs after the description is written, so when no components remain,
                // its message replaces that text.
                if (fragment.availableComponents.getCount() == 0) {
                        fragment.titleText.setText("All components are selected.");
                        return;
                }
                break;
            }
            default: {
                AccessoriesFragment fragment = this.owner;
                // new Handler() binds to the current thread's Looper, so DispatchRunnable(this,
                // 26) runs on that thread about 300 ms later, after the hide and fade below have
                // started.
                new Handler().postDelayed(new DispatchRunnable(this, 26), 300L);
                fragment.assemblyLayout.setVisibility(View.GONE);
                fragment.selectionLayout.startAnimation(fragment.fadeOutAnim);
                break;
            }
        }
    }

    // Unused no-op hooks
    private final void onAnimationRepeatMode0(Animation animation) {
    }

    private final void onAnimationRepeatMode1(Animation animation) {
    }

    private final void onAnimationRepeatMode2(Animation animation) {
    }

    private final void onAnimationRepeatMode3(Animation animation) {
    }

    private final void onAnimationStartMode0(Animation animation) {
    }

    private final void onAnimationStartMode1(Animation animation) {
    }

    private final void onAnimationStartMode2(Animation animation) {
    }

    private final void onAnimationStartMode3(Animation animation) {
    }
}
