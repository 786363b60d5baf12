/*
 * Handles a click that swaps which of two buttons is active on a play screen, with the mode
 * deciding which screen type host must be. Mode 0 reuses layout parameters supplied by the caller
 * and queues two follow-up actions on the activity's layouts. The other modes make the second
 * button the clickable one and compute new sizes and margins from static screen dimensions. They
 * also post slide animations on two layouts and schedule delayed tasks at 150 and 400
 * milliseconds. The two Object fields are cast to LayoutParams in mode 0 but to RelativeLayout
 * otherwise, so the caller must pass the type that matches the mode.
 */
package app.playmode.ui;

import app.listeners.PlayModeTaskRunnable;
import app.listeners.SlideAnimationRunnable;

import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import com.quavovex.bisoftsuite.activity.PCV1PlayMode;
import com.quavovex.bisoftsuite.fragments.Crawlee.CrawleeJoystick;
import com.quavovex.bisoftsuite.main.landMode.programType.playMode.CodableRemoteActivity;

import app.remoteplay.JoystickActionRunnable;
import app.remoteplay.SlideRunnable;
import app.remoteplay.StateUpdateRunnable;

import e.i_2;

public final class ButtonClickHandler implements android.view.View.OnClickListener {
    public final int mode;
    public final i_2 host;
    public final Button button1;
    public final Button button2;
    /**
     * Cast on click to RelativeLayout.LayoutParams in mode 0 and to a RelativeLayout in every
     * other mode; a mismatched type throws ClassCastException.
     */
    public final Object paramsA;
    public final Object paramsB;

    public ButtonClickHandler(final i_2 ctx, final Button first, final Button second, final Object a, final Object b, int mode) {
        this.host = ctx;
        this.button1 = first;
        this.button2 = second;
        this.paramsA = a;
        this.paramsB = b;
        this.mode = mode;
    }

    @Override
    public void onClick(final android.view.View widget) {
        i_2 screen = host;
        View firstView = button1;
        View secondView = button2;
        Object layoutA = paramsA;
        Object layoutB = paramsB;
        switch (mode) {
            case 0: {
                CodableRemoteActivity owner = (CodableRemoteActivity) screen;
                owner.sendPacket();
                ((Button) firstView).setClickable(true);
                ((Button) secondView).setClickable(false);
                ((Button) firstView).setBackgroundResource(2131232037);
                ((Button) firstView).setLayoutParams((RelativeLayout.LayoutParams) layoutA);
                ((Button) secondView).setBackgroundResource(2131231291);
                ((Button) secondView).setLayoutParams((RelativeLayout.LayoutParams) layoutB);
                // post puts each action on the view's message queue, so both run after this click
                // handler returns, in the order posted.
                owner.hiddenLayout.post(new ActivityActionRunnable(owner, 6));
                owner.panelLayout.post(new ActivityActionRunnable(owner, 7));
                break;
            }
            case 1: {
                PCV1PlayMode owner = (PCV1PlayMode) screen;
                owner.resetAll();
                // Both delayed tasks are posted from the same thread, so the 150 ms task runs
                // before the 400 ms one.
                new Handler().postDelayed(new PlayModeTaskRunnable(owner, 3), 150L);
                new Handler().postDelayed(new DelayedTask(13), 400L);
                ((Button) firstView).setClickable(false);
                ((Button) secondView).setClickable(true);
                ((RelativeLayout) layoutA).post(new SlideAnimationRunnable(owner, (RelativeLayout) layoutA, 0));
                ((Button) firstView).setBackgroundResource(2131231292);
                // Sizes and margins are scaled from a 926x428 reference layout
                int width = (int) ((PCV1PlayMode.screenWidth * 48) / 926.0f);
                // Height is scaled from screen width, not height, so the button keeps its aspect
                // ratio. For a width of 1852 the button is 96 by 100 pixels with a left margin of
                // 1696, and a height of 856 gives a top margin of 420. Each float result is
                // truncated toward zero by the int cast.
                int height = (int) ((PCV1PlayMode.screenWidth * 50) / 926.0f);
                RelativeLayout.LayoutParams params1 = new RelativeLayout.LayoutParams(width, height);
                params1.setMargins((int) ((PCV1PlayMode.screenWidth * 848) / 926.0f), (int) ((PCV1PlayMode.screenHeight * 210) / 428.0f), 0, 0);
                ((Button) firstView).setLayoutParams(params1);
                ((Button) secondView).setBackgroundResource(2131231299);
                int width2 = (int) ((PCV1PlayMode.screenWidth * 18) / 926.0f);
                int height2 = (int) ((PCV1PlayMode.screenWidth * 20) / 926.0f);
                RelativeLayout.LayoutParams params2 = new RelativeLayout.LayoutParams(width2, height2);
                // Horizontal values scale with width and vertical ones with height; for a 1852 by
                // 856 screen the smaller button is 36 by 40 pixels at left 1724 and top 358.
                params2.setMargins((int) ((PCV1PlayMode.screenWidth * 862) / 926.0f), (int) ((PCV1PlayMode.screenHeight * 179) / 428.0f), 0, 0);
                ((Button) secondView).setLayoutParams(params2);
                RelativeLayout layout = (RelativeLayout) layoutB;
                // Mode 1 slides layoutA with code 0 and layoutB with code 1.
                layout.post(new SlideAnimationRunnable(owner, layout, 1));
                break;
            }
            // Any mode other than 0 and 1 lands here and needs host to be a CrawleeJoystick; the
            // sizing repeats mode 1 but reads that class's static dimensions.
            default: {
                CrawleeJoystick owner = (CrawleeJoystick) screen;
                new Handler().postDelayed(new StateUpdateRunnable(2), 150L);
                new Handler().postDelayed(new JoystickActionRunnable(owner, 4), 400L);
                ((Button) firstView).setClickable(false);
                ((Button) secondView).setClickable(true);
                ((RelativeLayout) layoutA).post(new SlideRunnable(owner, (RelativeLayout) layoutA, 1));
                ((Button) firstView).setBackgroundResource(2131231292);
                // Sizes and margins are scaled from a 926x428 reference layout
                int width3 = (int) ((CrawleeJoystick.screenWidth * 48) / 926.0f);
                int height3 = (int) ((CrawleeJoystick.screenWidth * 50) / 926.0f);
                RelativeLayout.LayoutParams params3 = new RelativeLayout.LayoutParams(width3, height3);
                params3.setMargins((int) ((CrawleeJoystick.screenWidth * 848) / 926.0f), (int) ((CrawleeJoystick.screenHeight * 210) / 428.0f), 0, 0);
                ((Button) firstView).setLayoutParams(params3);
                ((Button) secondView).setBackgroundResource(2131231299);
                int width4 = (int) ((CrawleeJoystick.screenWidth * 18) / 926.0f);
                int height4 = (int) ((CrawleeJoystick.screenWidth * 20) / 926.0f);
                RelativeLayout.LayoutParams params4 = new RelativeLayout.LayoutParams(width4, height4);
                params4.setMargins((int) ((CrawleeJoystick.screenWidth * 862) / 926.0f), (int) ((CrawleeJoystick.screenHeight * 179) / 428.0f), 0, 0);
                ((Button) secondView).setLayoutParams(params4);
                // The slide codes are reversed relative to mode 1: layoutA got 1 above and layoutB
                // gets 0 here.
                RelativeLayout layout2 = (RelativeLayout) layoutB;
                layout2.post(new SlideRunnable(owner, layout2, 0));
                break;
            }
        }
    }
}
