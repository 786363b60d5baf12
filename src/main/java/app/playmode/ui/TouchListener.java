/*
 * Touch handler whose kind is fixed by the constructor used. Kind 0 drives the arrow pad of
 * AnimatronicsRemoteActivity. Kind 1 makes a PortSettingsFragment text field editable once its
 * output block has text. On an arrow, a press (ACTION_DOWN) locks the pad, marks the arrow as
 * selected, and in arrow mode dims the other three arrows and sends a command. A release
 * (ACTION_UP) clears arrowHeld and posts DelayedTask2 kind 0 to clear the selected flag. The arrow
 * index is 0 up, 1 down, 2 left, 3 right, which DelayedTask2 shares.
 */
package app.playmode.ui;

import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import app.state.AppState;

import com.quavovex.bisoftsuite.R;
import com.quavovex.bisoftsuite.data.OutputBlock;
import com.quavovex.bisoftsuite.fragments.PortSettingsFragment;
import com.quavovex.bisoftsuite.main.landMode.programType.playMode.AnimatronicsRemoteActivity;
import app.toast.ToastHelper;

public final class TouchListener implements View.OnTouchListener {
    public final Object target;
    public final int kind;
    public final int index;
    public final View view;

    /**
     * Kind 1 constructor. The index is the position passed to the output block's getTextValue.
     */
    public TouchListener(PortSettingsFragment portSettingsFragment, int i, EditText editText) {
        this.kind = 1;
        this.target = portSettingsFragment;
        this.index = i;
        this.view = editText;
    }

    public TouchListener(AnimatronicsRemoteActivity animatronicsRemoteActivity, ImageView imageView, int i) {
        this.kind = 0;
        this.target = animatronicsRemoteActivity;
        this.view = imageView;
        this.index = i;
    }

    @Override // android.view.View.OnTouchListener
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        View view2 = this.view;
        int i = this.index;
        Object obj = this.target;
        boolean z = false;
        switch (this.kind) {
            case 0:
                AnimatronicsRemoteActivity animatronicsRemoteActivity = (AnimatronicsRemoteActivity) obj;
                // While a long action is pending, every touch event, releases included, shows the
                // toast and returns false.
                if (!animatronicsRemoteActivity.awaitingCompletionA && !animatronicsRemoteActivity.awaitingCompletionB) {
                    // Action 0 is MotionEvent.ACTION_DOWN and action 1 is ACTION_UP. Other
                    // actions, such as moves, are ignored.
                    if (motionEvent.getAction() == 0) {
                        // arrowHeld is shared by all four arrows, so pressing a second arrow while
                        // one is held is ignored and returns false.
                        if (!animatronicsRemoteActivity.arrowHeld) {
                            animatronicsRemoteActivity.arrowHeld = true;
                            ImageView imageView = (ImageView) view2;
                            imageView.invalidate();
                            animatronicsRemoteActivity.disableAllButtons();
                            // 0 is SoundEffectConstants.CLICK. The click sound is played here
                            // because returning true consumes the touch, so the view's normal
                            // click handling never runs.
                            imageView.playSoundEffect(0);
                            // Clearing commandSent re-arms the one-shot send in SendBytesTask2
                            // kind 0 for this press.
                            AppState.commandSent = Boolean.FALSE;
                            animatronicsRemoteActivity.isPlaying = true;
                            animatronicsRemoteActivity.idle = true;
                            if (i == 0) {
                                animatronicsRemoteActivity.upSelected = true;
                            } else if (i == 1) {
                                animatronicsRemoteActivity.downSelected = true;
                            } else if (i == 2) {
                                animatronicsRemoteActivity.leftSelected = true;
                            } else if (i == 3) {
                                animatronicsRemoteActivity.rightSelected = true;
                            }
                            animatronicsRemoteActivity.modeActive = false;
                            // Outside arrow mode no command is sent here and the other arrows stay
                            // enabled; only the images and state are refreshed below.
                            if (animatronicsRemoteActivity.arrowMode) {
                                animatronicsRemoteActivity.updateArrowImages();
                                if (animatronicsRemoteActivity.upSelected) {
                                    for (ImageView imageView2 : new ImageView[]{animatronicsRemoteActivity.arrowDown, animatronicsRemoteActivity.arrowLeft, animatronicsRemoteActivity.arrowRight}) {
                                        imageView2.setImageResource(R.drawable.androidarrow);
                                        imageView2.setAlpha(0.5f);
                                        imageView2.setEnabled(false);
                                    }
                                } else if (animatronicsRemoteActivity.downSelected) {
                                    for (ImageView imageView3 : new ImageView[]{animatronicsRemoteActivity.arrowUp, animatronicsRemoteActivity.arrowLeft, animatronicsRemoteActivity.arrowRight}) {
                                        imageView3.setImageResource(R.drawable.androidarrow);
                                        imageView3.setAlpha(0.5f);
                                        imageView3.setEnabled(false);
                                    }
                                } else if (animatronicsRemoteActivity.rightSelected) {
                                    for (ImageView imageView4 : new ImageView[]{animatronicsRemoteActivity.arrowUp, animatronicsRemoteActivity.arrowDown, animatronicsRemoteActivity.arrowLeft}) {
                                        imageView4.setImageResource(R.drawable.androidarrow);
                                        imageView4.setAlpha(0.5f);
                                        imageView4.setEnabled(false);
                                    }
                                } else if (animatronicsRemoteActivity.leftSelected) {
                                    for (ImageView imageView5 : new ImageView[]{animatronicsRemoteActivity.arrowUp, animatronicsRemoteActivity.arrowDown, animatronicsRemoteActivity.arrowRight}) {
                                        imageView5.setImageResource(R.drawable.androidarrow);
                                        imageView5.setAlpha(0.5f);
                                        imageView5.setEnabled(false);
                                    }
                                }
                                AnimatronicsRemoteActivity.sendToProgram(new byte[]{82, 97});
                            }
                            animatronicsRemoteActivity.updateArrowImages();
                            animatronicsRemoteActivity.updateState();
                            // Returning true only for an accepted press claims the gesture, so the
                            // matching ACTION_UP is delivered to this listener.
                            z = true;
                        }
                    } else if (motionEvent.getAction() == 1) {
                        animatronicsRemoteActivity.arrowHeld = false;
                        // A zero-delay post still runs after this touch callback returns, so the
                        // selected flag stays set until the current event has finished.
                        new Handler().postDelayed(new DelayedTask2(animatronicsRemoteActivity, i, 0), 0);
                    }
                } else {
                    ToastHelper.cancel();
                    ToastHelper.show(animatronicsRemoteActivity, "Please wait for the action to complete.");
                }
                return z;
            default:
                // A null text counts as length 0. Only a non-empty value makes the field
                // focusable, and returning false leaves the EditText to handle the touch itself.
                char[] textValue = ((OutputBlock) ((PortSettingsFragment) obj).dataSource).getTextValue(i);
                if ((textValue != null ? textValue.length : 0) > 0) {
                    EditText editText = (EditText) view2;
                    editText.setFocusableInTouchMode(true);
                    editText.setFocusable(true);
                }
                return false;
        }
    }
}
