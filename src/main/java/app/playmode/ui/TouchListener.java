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
import com.quavovex.bisoftsuite.util.ToastHelper;

public final class TouchListener implements View.OnTouchListener {
    public final Object target;
    public final int kind;
    public final int index;
    public final View view;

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
                if (!animatronicsRemoteActivity.action10Running && !animatronicsRemoteActivity.action12Running) {
                    if (motionEvent.getAction() == 0) {
                        if (!animatronicsRemoteActivity.arrowHeld) {
                            animatronicsRemoteActivity.arrowHeld = true;
                            ImageView imageView = (ImageView) view2;
                            imageView.invalidate();
                            animatronicsRemoteActivity.onArrowDown();
                            imageView.playSoundEffect(0);
                            AppState.commandSent = Boolean.FALSE;
                            animatronicsRemoteActivity.arrowTouchActive = true;
                            animatronicsRemoteActivity.raReady = true;
                            if (i == 0) {
                                animatronicsRemoteActivity.firstArrowPressed = true;
                            } else if (i == 1) {
                                animatronicsRemoteActivity.secondArrowPressed = true;
                            } else if (i == 2) {
                                animatronicsRemoteActivity.thirdArrowPressed = true;
                            } else if (i == 3) {
                                animatronicsRemoteActivity.fourthArrowPressed = true;
                            }
                            animatronicsRemoteActivity.actionClicked = false;
                            if (animatronicsRemoteActivity.arrowMode) {
                                animatronicsRemoteActivity.updateArrows();
                                if (animatronicsRemoteActivity.firstArrowPressed) {
                                    for (ImageView imageView2 : new ImageView[]{animatronicsRemoteActivity.secondArrow, animatronicsRemoteActivity.thirdArrow, animatronicsRemoteActivity.fourthArrow}) {
                                        imageView2.setImageResource(R.drawable.androidarrow);
                                        imageView2.setAlpha(0.5f);
                                        imageView2.setEnabled(false);
                                    }
                                } else if (animatronicsRemoteActivity.secondArrowPressed) {
                                    for (ImageView imageView3 : new ImageView[]{animatronicsRemoteActivity.firstArrow, animatronicsRemoteActivity.thirdArrow, animatronicsRemoteActivity.fourthArrow}) {
                                        imageView3.setImageResource(R.drawable.androidarrow);
                                        imageView3.setAlpha(0.5f);
                                        imageView3.setEnabled(false);
                                    }
                                } else if (animatronicsRemoteActivity.fourthArrowPressed) {
                                    for (ImageView imageView4 : new ImageView[]{animatronicsRemoteActivity.firstArrow, animatronicsRemoteActivity.secondArrow, animatronicsRemoteActivity.thirdArrow}) {
                                        imageView4.setImageResource(R.drawable.androidarrow);
                                        imageView4.setAlpha(0.5f);
                                        imageView4.setEnabled(false);
                                    }
                                } else if (animatronicsRemoteActivity.thirdArrowPressed) {
                                    for (ImageView imageView5 : new ImageView[]{animatronicsRemoteActivity.firstArrow, animatronicsRemoteActivity.secondArrow, animatronicsRemoteActivity.fourthArrow}) {
                                        imageView5.setImageResource(R.drawable.androidarrow);
                                        imageView5.setAlpha(0.5f);
                                        imageView5.setEnabled(false);
                                    }
                                }
                                AnimatronicsRemoteActivity.sendBytes(new byte[]{82, 97});
                            }
                            animatronicsRemoteActivity.updateArrows();
                            animatronicsRemoteActivity.refreshUi();
                            z = true;
                        }
                    } else if (motionEvent.getAction() == 1) {
                        animatronicsRemoteActivity.arrowHeld = false;
                        new Handler().postDelayed(new DelayedTask2(animatronicsRemoteActivity, i, 0), 0);
                    }
                } else {
                    ToastHelper.cancel();
                    ToastHelper.show(animatronicsRemoteActivity, "Please wait for the action to complete.");
                }
                return z;
            default:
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
