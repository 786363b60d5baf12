/*
 * Draws a base circle and a movable button and turns touches into an angle and a strength. A press
 * starts a main-thread loop that reports the current values every loopInterval ms; release or
 * cancel stops the loop, recentres the button and reports 0, 0. Every touch event first moves the
 * button to the finger, limited by buttonDirection, then clamps it to the base's rim before
 * redrawing.
 */
package com.quavovex.bisoftsuite.custom;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import app.state.JoystickListener;

/**
 * A round joystick. While it is touched, moveListener gets the angle (0 to 359, counter-clockwise
 * from the right) and the strength (0 to 100) every loopInterval ms; on release it gets 0, 0 and
 * the button springs back. buttonDirection below 0 moves the button only horizontally, above 0
 * only vertically, 0 both ways.
 */
public class JoystickView extends View {

    public JoystickListener moveListener;
    public int loopInterval = 50;
    public int buttonDirection = 0;
    /**
     * When false, a press makes the touch point the new centre, so the base follows the finger;
     * onSizeChanged puts it back in the middle.
     */
    public boolean fixedCenter = true;

    public final Paint basePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint buttonPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public float centerX, centerY, posX, posY;
    public float baseRadius, buttonRadius;
    public final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Reposts itself after each report, so it runs until removeCallbacks; it reads posX and posY
     * as the touch code last left them.
     */
    public final Runnable loop = new Runnable() {
        @Override
        public void run() {
            if (moveListener != null) {
                moveListener.onJoystickChanged(getAngle(), getStrength());
            }
            handler.postDelayed(this, loopInterval);
        }
    };

    public JoystickView(Context context) {
        this(context, null);
    }

    public JoystickView(Context context, AttributeSet attrs) {
        super(context, attrs);
        basePaint.setColor(Color.LTGRAY);
        buttonPaint.setColor(Color.DKGRAY);
    }

    public void setButtonDirection(int direction) {
        buttonDirection = direction;
    }

    public void setFixedCenter(boolean fixed) {
        fixedCenter = fixed;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        centerX = posX = w / 2f;
        centerY = posY = h / 2f;
        // Example for a 200x300 view: d is 100, the button radius 25 and the base radius 75, so a
        // button at the rim just reaches the view's edge.
        float d = Math.min(w, h) / 2f;
        buttonRadius = d * 0.25f;
        baseRadius = d - buttonRadius;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawCircle(centerX, centerY, baseRadius, basePaint);
        canvas.drawCircle(posX, posY, buttonRadius, buttonPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        posX = buttonDirection > 0 ? centerX : event.getX();
        posY = buttonDirection < 0 ? centerY : event.getY();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                if (!fixedCenter) {
                    centerX = posX;
                    centerY = posY;
                }
                // Removing first keeps a second press from running two loops at once.
                handler.removeCallbacks(loop);
                handler.post(loop);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                handler.removeCallbacks(loop);
                posX = centerX;
                posY = centerY;
                if (moveListener != null) {
                    moveListener.onJoystickChanged(0, 0);
                }
                break;
            default:
                break;
        }
        // The button stays inside the base circle.
        double dist = Math.hypot(posX - centerX, posY - centerY);
        // Example: with a base radius of 75, a touch 150 px right of centre puts the button 75 px
        // right of it.
        if (dist > baseRadius && dist > 0) {
            posX = (float) (centerX + (posX - centerX) * baseRadius / dist);
            posY = (float) (centerY + (posY - centerY) * baseRadius / dist);
        }
        invalidate();
        return true;
    }

    public int getAngle() {
        // Screen y grows downward, so centerY - posY makes up positive: straight up gives
        // atan2(75, 0) = 90, straight left gives 180.
        int angle = (int) Math.toDegrees(Math.atan2(centerY - posY, posX - centerX));
        // atan2 returns -180 to 180; a point straight below gives -90, which is reported as 270.
        return angle < 0 ? angle + 360 : angle;
    }

    public int getStrength() {
        if (baseRadius <= 0) {
            return 0;
        }
        // Distance as a percentage of the base radius, e.g. 37.5 of 75 gives 50; the clamp in
        // onTouchEvent keeps it at about 100 at most, and a view not yet sized gives 0.
        return (int) (100 * Math.hypot(posX - centerX, posY - centerY) / baseRadius);
    }
}
