/*
 * Lets the user trace one finger stroke and then animates a car bitmap along it, turning the car
 * whenever the heading changes. onLayout must run first, because it creates the backing bitmap,
 * both paths, the paints and both animators that the touch and draw code use. Touch events build
 * the stroke, and onDraw then samples the traced path at phasePos. When the heading differs,
 * onDraw pauses the position animator and starts the angle animator, and that animator's end
 * callback resumes the position animator. animState is the state shared between onDraw and the
 * animator callbacks, and each command goes to the listener only when it differs from the last one
 * sent.
 */
package com.quavovex.bisoftsuite.custom;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathMeasure;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.LinearInterpolator;

import app.state.FloatPoint;
import app.state.DirectionListener;

import com.quavovex.bisoftsuite.R;
import com.quavovex.bisoftsuite.activity.TraceMeModeActivity;
import com.google.android.gms.internal.mlkit_vision_common.V2_2;

import app.graph.ui.StringHelpers;

import java.util.ArrayList;

import static java.lang.Math.PI;
import static java.lang.Math.abs;
import static java.lang.Math.atan2;

/**
 * Registered as the update and lifecycle listener of both of its animators, so the callbacks below
 * tell the animators apart by identity.
 */
public class DrawPathView
        extends View
        implements ValueAnimator.AnimatorUpdateListener,
        Animator.AnimatorListener
{

    /**
     * Animates phasePos from 0 to 1, the fraction of pathLength at which onDraw samples the car
     * position; it is created in onLayout.
     */
    public ObjectAnimator phaseAnimator;
    /**
     * Animates phaseAngle from 0 to 1 during a turn; onDraw uses it to blend the rotation from
     * prevAngle toward targetAngle.
     */
    public ObjectAnimator angleAnimator;
    /**
     * Holds the finished stroke and the start dot; it is created in onLayout at the view's size
     * and drawn at the start of every onDraw.
     */
    public Bitmap canvasBitmap = null;
    public final Bitmap carBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.traceme_car);
    public float lastX, lastY;
    public Canvas canvasArea = null;
    public int carWidth, carHeight;
    /**
     * drawingPath shows the stroke in progress and is reset on lift, while measurePath keeps the
     * same curves so the car position can be sampled from them.
     */
    public Path drawingPath;
    public Path measurePath;
    public Paint strokePaint;
    public Paint dotPaint;
    public Matrix drawMatrix;
    /**
     * Heading of the turn in progress, in the mapped degrees computed in onDraw; it becomes
     * prevAngle when the angle animator ends.
     */
    public float targetAngle;
    public int maxRow, maxColumn;
    /**
     * Sum of the straight distances between successive raw touch points, not the measured length
     * of the smoothed curve; onDraw multiplies it by phasePos to get the distance passed to
     * getPosTan.
     */
    public double pathLength;
    public FloatPoint curPoint;
    public DirectionListener directionListener;
    public int frameCount = 0;
    /**
     * Horizontal trend of the last two sampled x values; it is read when a turn ends to offset the
     * car vertically.
     */
    public int direction = STRAIGHT;
    public final ArrayList<FloatPoint> currentPointArray = new ArrayList<>();
    public boolean initialized = false;
    public PathMeasure pathMeasure = null;
    public boolean paused = false;
    /**
     * Car anchor, the point where the car was last placed; (-1, -1) marks that no position exists
     * yet, and the first frame of a run checks for it.
     */
    public final FloatPoint pointBack = new FloatPoint(-1, -1);
    /**
     * Shared state: DRAWING or MOVING lets onDraw start a turn, ROTATING freezes the position, and
     * PASSED tells onDraw that a turn just ended.
     */
    public int animState = ANIM_DRAWING;
    public float phasePos;
    public float phaseAngle;
    public float prevAngle = 0;
    public FloatPoint startPoint;
    /**
     * Last command sent to the listener, kept so that repeated frames do not resend the same
     * command.
     */
    public int listenerState = DIRECTION_OFF;
    /**
     * onDraw samples and draws the car only while this is true; this class only ever clears it.
     */
    public boolean running = false;
    /**
     * x positions sampled by onDraw, one per frame outside a turn; only the last two are compared.
     */
    public java.util.ArrayList<Float> xHistory;
    private static final int ANIM_DRAWING = 0;
    private static final int ANIM_ROTATING = 1;
    private static final int ANIM_PASSED = 2;
    private static final int ANIM_MOVING = 3;
    private static final int RIGHT = 1;
    private static final int LEFT = -1;
    private static final int STRAIGHT = 0;
    private static final int DIRECTION_OFF = 0;
    private static final int DIRECTION_STRAIGHT = 1;
    private static final int DIRECTION_LEFT = 3;
    private static final int DIRECTION_RIGHT = 4;
    private static final int DIRECTION_TOUCH_MOVING = 5;
    private static final int DIRECTION_HOLD = 6;
    /**
     * Set when the finger lifts; after that, onTouchEvent ignores all further input.
     */
    public boolean finished = false;

    public DrawPathView(Context paramContext,
                        AttributeSet paramAttributeSet)
    {
        super(paramContext, paramAttributeSet);
    }

    /**
     * Needs onLayout to have run, because both animators are dereferenced without a null check.
     */
    public final void togglePause()
    {
        if (!paused)
        {
            paused = true;
            phaseAnimator.pause();
            angleAnimator.pause();
            // The listener must be a TraceMeModeActivity, or the cast throws.
            if (directionListener != null)
            {
                if (listenerState != DIRECTION_HOLD)
                {
                    listenerState = DIRECTION_HOLD;
                    ((TraceMeModeActivity) directionListener).sendTraceCommand(listenerState);
                }
            }
        } else
        {
            paused = false;
            // During a turn the position animator stays paused, because the angle animator's end
            // callback resumes it; resuming it here would move the car while it is still rotating.
            if (animState != ANIM_ROTATING)
                phaseAnimator.resume();
            angleAnimator.resume();
        }
    }

    public ArrayList<FloatPoint> getCurrentPointArray()
    {
        return currentPointArray;
    }

    public DirectionListener getDirectionListener()
    {
        return directionListener;
    }

    public float getPhaseAngle()
    {
        return phaseAngle;
    }

    public float getPhasePos()
    {
        return phasePos;
    }

    @Override
    public final void onAnimationCancel(Animator paramAnimator)
    {
    }

    @Override
    public final void onAnimationEnd(Animator paramAnimator)
    {
        Log.e("DrawPathView", "onAnimationEnd");
        // The whole path has been driven, so the view returns to its idle state and the listener
        // is switched off.
        if (paramAnimator == phaseAnimator)
        {
            Log.e("DrawPathView", "onAnimationEnd mAnimatorPos");
            Log.i("animation", "runOver");
            running = false;
            paused = false;
            animState = ANIM_DRAWING;
            // Restores the sentinel so that the first frame of the next run places the car at
            // startPoint.
            pointBack.x = - 1.0f;
            pointBack.y = - 1.0f;
            if (directionListener != null)
            {
                if (listenerState != DIRECTION_OFF)
                {
                    listenerState = DIRECTION_OFF;
                    ((TraceMeModeActivity) directionListener).sendTraceCommand(listenerState);
                }
            }
        } else if (paramAnimator == angleAnimator)
        {
            Log.e("DrawPathView", "onAnimationEnd mAnimatorAngle");
            Log.i("animation", "angleOver");
            animState = ANIM_PASSED;
            // The completed turn becomes the baseline, so the next heading difference is measured
            // from the car's current rotation.
            prevAngle = targetAngle;
            pointBack.x = curPoint.x;
            // shift the car slightly depending on the horizontal direction of travel
            if(direction == LEFT)
            {
                pointBack.y = curPoint.y + V2_2.a(MyApplication.instance, 3);
                Log.e("132", "" + (int) (45.0F / MyApplication.instance.getResources().getDisplayMetrics().density + 0.5F));
            }
            else if(direction == RIGHT)
                pointBack.y = curPoint.y - V2_2.a(MyApplication.instance, 3);
            else
                pointBack.y = curPoint.y;
            Log.e("DrawPathView", "pointBack.x:" + pointBack.x);
            // Resumes the position animator that onDraw paused when it started this turn.
            phaseAnimator.resume();
        }

        invalidate();
    }

    @Override
    public final void onAnimationRepeat(Animator paramAnimator)
    {
    }

    @Override
    public final void onAnimationStart(Animator paramAnimator)
    {
        Log.e("DrawPathView", "onAnimationStart");
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator paramValueAnimator)
    {
        // Both animators share this counter, so a redraw is requested on every sixth update from
        // either one: updates 1 to 5 do nothing, and update 6 invalidates and resets it to 0.
        frameCount += 1;
        if (frameCount > 5)
        {
            invalidate();
            frameCount = 0;
        }
    }

    @Override
    public final void onDraw(Canvas paramCanvas)
    {
        Log.e("DrawPathView", "onDraw");
        Paint localPaint = new Paint();
        // Layers are drawn in this order: background fill, committed stroke bitmap, stroke in
        // progress, and the car last.
        paramCanvas.drawColor(-7829368);
        paramCanvas.drawBitmap(canvasBitmap, 0.0F, 0.0F, localPaint);
        paramCanvas.drawPath(drawingPath, strokePaint);
        if (!running)
        {
            return;
        } else
        {
            int i = carWidth;
            int j = carHeight;
            // Outside a turn, the car position advances; during a turn, the else branch only
            // blends the rotation.
            if (animState != ANIM_ROTATING)
            {
                float[] arrayOfFloat = new float[2];
                // getPosTan pins the distance to the range 0 to getLength(), so a product past the
                // end of the curve holds the car at the path's end.
                pathMeasure.setPath(measurePath, false);
                pathMeasure.getPosTan((float) (pathLength * getPhasePos()), arrayOfFloat, null);
                curPoint.x = arrayOfFloat[0];
                curPoint.y = arrayOfFloat[1];
                xHistory.add(curPoint.x);
                Log.e("DrawPathView", "onDraw curPoint.x" + curPoint.x);
                // A rise in x above the threshold from V2_2.a gives RIGHT, a fall beyond its
                // negative gives LEFT, and anything in between gives STRAIGHT.
                if (xHistory.size() > 1)
                {
                    if (((Float) StringHelpers.getFromEnd(1, xHistory)).floatValue() - ((Float) StringHelpers.getFromEnd(2, xHistory)).floatValue() > V2_2.a(MyApplication.instance, (float) 2.5))
                    {
                        direction = RIGHT;
                    }
                    else if (((Float) StringHelpers.getFromEnd(1, xHistory)).floatValue() - ((Float) StringHelpers.getFromEnd(2, xHistory)).floatValue() < -V2_2.a(MyApplication.instance, (float) 2.5))
                    {
                        direction = LEFT;
                    }
                    else
                    {
                        direction = STRAIGHT;
                    }
                }

                // First frame of a run: the car is drawn unrotated at the touch-down point, and
                // the sampled point becomes the anchor.
                if (pointBack.x == -1.0f && pointBack.y == -1.0f)
                {
                    prevAngle = 0;
                    pointBack.x = curPoint.x;
                    pointBack.y = curPoint.y;
                    // Subtracting carHeight / 1.5 puts the anchor two thirds of the way down the
                    // bitmap; for example, a height of 90 shifts the bitmap up by 60.
                    drawMatrix.setTranslate(startPoint.x - carWidth / 2.0f, startPoint.y - carHeight / 1.5f);
                }
                else
                {
                    if(animState == ANIM_PASSED)
                    {
                        animState = ANIM_MOVING;
                        // Uses half of targetAngle, the same value the rotating branch reaches
                        // when phaseAngle is 1, so the car does not jump when the turn ends.
                        drawMatrix.setRotate(targetAngle / 2.0f, carWidth / 2.0f, carHeight / 2.0f);
                        drawMatrix.postTranslate(pointBack.x - carWidth / 2.0f, pointBack.y - carHeight / 1.5f);
                        if (directionListener != null) {
                            if (listenerState != DIRECTION_STRAIGHT) {
                                listenerState = DIRECTION_STRAIGHT;
                                ((TraceMeModeActivity) directionListener).sendTraceCommand(listenerState);
                            }
                        }

                        // The heading for the next turn is measured from this point.
                        pointBack.x = curPoint.x;
                        pointBack.y = curPoint.y;
                    }
                    else if((animState == ANIM_MOVING) || (animState == ANIM_DRAWING))
                    {
                        // heading of the last segment in degrees, mapped to the car bitmap's orientation
                        float angle = (float) (atan2(curPoint.y - pointBack.y, curPoint.x - pointBack.x) * 180 / PI);
                        // Maps the heading so that moving straight up (atan2 gives -90) becomes 0,
                        // right (0) becomes 90, down (90) becomes 180 and left (180) becomes -90.
                        if ((angle < 135) && (angle >= 0))
                            angle = 90 + angle;
                        else if ((angle > 135 && angle <= 180))
                            angle = angle - 270;
                        else
                        {
                            if (angle < 0 && angle > -180)
                                angle = 90 + angle;
                        }

                        targetAngle = angle;
                        // avoid turning the long way round when the angles lie far apart
                        if(abs(targetAngle - prevAngle) > 180)
                        {
                            // Opposite signs: for example, prev 170 and target -170 differ by 340;
                            // since prev > 0, target becomes 190 and the turn is 20. Same signs:
                            // the larger value moves down by 360, or the smaller moves up, so prev
                            // 200 and target 10 give prev -160.
                            if ((targetAngle > 0 && prevAngle < 0) || (targetAngle < 0 && prevAngle > 0))
                            {
                                if (prevAngle > 0)
                                    targetAngle = targetAngle + 360;
                                else
                                    prevAngle = prevAngle + 360;
                            }
                            else if ((targetAngle > 0) && (prevAngle > 0))
                            {
                                if (prevAngle > targetAngle)
                                    prevAngle = prevAngle - 360;
                                else
                                    targetAngle = targetAngle - 360;
                            }
                            else if ((targetAngle < 0) && (prevAngle < 0))
                            {
                                if (prevAngle < targetAngle)
                                    prevAngle = prevAngle + 360;
                                else
                                    targetAngle = targetAngle + 360;
                            }
                        }
                        // Holds the car in place while it rotates; onAnimationEnd resumes this
                        // animator after the turn.
                        phaseAnimator.pause();
                        if (directionListener != null)
                        {
                            // A change above 4 degrees is reported as LEFT when the angle
                            // decreases and RIGHT otherwise; a smaller change is reported as
                            // TOUCH_MOVING.
                            if (Math.abs(targetAngle - prevAngle) > 4)
                            {
                                if (targetAngle < prevAngle)
                                {
                                    if (listenerState != DIRECTION_LEFT)
                                    {
                                        listenerState = DIRECTION_LEFT;
                                        ((TraceMeModeActivity) directionListener).sendTraceCommand(listenerState);
                                    }
                                }
                                else if (listenerState != DIRECTION_RIGHT)
                                {
                                    listenerState = DIRECTION_RIGHT;
                                    ((TraceMeModeActivity) directionListener).sendTraceCommand(listenerState);
                                }
                            }
                            else if (listenerState != DIRECTION_TOUCH_MOVING)
                            {
                                listenerState = DIRECTION_TOUCH_MOVING;
                                ((TraceMeModeActivity) directionListener).sendTraceCommand(listenerState);
                            }
                        }
                        // Takes 10 ms per degree, so a 45 degree turn lasts 450 ms; no difference
                        // gives a duration of 0.
                        angleAnimator.setDuration((long) (abs(targetAngle - prevAngle) * 10));
                        angleAnimator.start();
                        // This branch leaves drawMatrix unchanged, so this frame draws the car
                        // where the previous matrix placed it.
                        animState = ANIM_ROTATING;
                    }
                }
            }
            else
            {
                // Blends from prevAngle / 2 toward targetAngle / 2; for example, prev 0, target 90
                // and phaseAngle 0.5 give 0 + 45 × 0.5 = 22.5.
                if (prevAngle > targetAngle)
                {
                    drawMatrix.setRotate(prevAngle / 2.0f - abs((targetAngle - prevAngle) / 2.0f) * getPhaseAngle(), i / 2.0f, j / 2.0f);
                }
                else
                {
                    drawMatrix.setRotate(prevAngle / 2.0f + abs((targetAngle - prevAngle) / 2.0f) * getPhaseAngle(), i / 2.0f, j / 2.0f);
                }
                drawMatrix.postTranslate(pointBack.x - carWidth / 2.0f, pointBack.y - carHeight / 1.5f);
            }
            paramCanvas.drawBitmap(Bitmap.createBitmap(carBitmap, 0, 0, i, j, drawMatrix, true), drawMatrix, null);
        }
    }


    @Override
    public final void onLayout(boolean paramBoolean, int paramInt1, int paramInt2, int paramInt3, int paramInt4)
    {
        Log.e("DrawPathView", "onLayout");
        super.onLayout(paramBoolean, paramInt1, paramInt2, paramInt3, paramInt4);
        // Updated on every layout, but the bitmap below keeps the size from the first pass.
        maxColumn = (paramInt3 - paramInt1);
        maxRow = (paramInt4 - paramInt2);
        if (!initialized)
        {
            xHistory = new java.util.ArrayList();
            initialized = true;
            // Bitmap.createBitmap throws if the view is laid out with zero width or height.
            canvasBitmap = Bitmap.createBitmap(maxColumn, maxRow, Bitmap.Config.ARGB_8888);
            canvasArea = new Canvas();
            canvasArea.setBitmap(canvasBitmap);
            canvasArea.drawColor(-1);
            drawingPath = new Path();
            measurePath = new Path();
            strokePaint = new Paint(6);
            strokePaint.setColor(getResources().getColor(R.color.colorAccent));
            strokePaint.setStyle(Paint.Style.STROKE);
            strokePaint.setStrokeWidth(8.0f);
            strokePaint.setStrokeJoin(Paint.Join.ROUND);
            strokePaint.setStrokeCap(Paint.Cap.ROUND);
            strokePaint.setAntiAlias(true);
            strokePaint.setDither(true);
            dotPaint = new Paint(6);
            dotPaint.setColor(getResources().getColor(R.color.colorAccent));
            dotPaint.setStyle(Paint.Style.FILL);
            dotPaint.setAntiAlias(true);
            dotPaint.setDither(true);
            pathMeasure = new PathMeasure();
            carWidth = carBitmap.getWidth();
            carHeight = carBitmap.getHeight();
            Log.e("DrawPathView", "carWidth/carHeight:" + carWidth + "/" + carHeight);
            drawMatrix = new Matrix();
            targetAngle = 0.0f;
            prevAngle = 0.0f;
            pathLength = 0.0;
            curPoint = new FloatPoint(0, 0);
            startPoint = new FloatPoint(0, 0);
            // ObjectAnimator finds setPhasePos and setPhaseAngle from these property names, so
            // renaming either the string or the setter breaks the animation.
            phaseAnimator = ObjectAnimator.ofFloat(this, "phasePos", new float[]{0.0f, 1.0f});
            phaseAnimator.addUpdateListener(this);
            phaseAnimator.addListener(this);
            phaseAnimator.setInterpolator(new LinearInterpolator());
            angleAnimator = ObjectAnimator.ofFloat(this, "phaseAngle", new float[]{0.0f, 1.0f});
            angleAnimator.addUpdateListener(this);
            angleAnimator.addListener(this);
            angleAnimator.setInterpolator(new LinearInterpolator());
        }
    }

    @Override
    public final boolean onTouchEvent(MotionEvent paramMotionEvent)
    {
        Log.e("DrawPathView", "onTouchEvent");
        // Only one stroke can be traced, because nothing in this class clears finished.
        if(finished)
            return true;
        float x = paramMotionEvent.getX();
        float y = paramMotionEvent.getY();
        int action = paramMotionEvent.getAction();
        ArrayList localArrayList = currentPointArray;
        // The action codes 0, 1 and 2 match MotionEvent ACTION_DOWN, ACTION_UP and ACTION_MOVE;
        // any other action only triggers a redraw.
        if (action != 0)
        {
            if (action != 1)
            {
                if (action == 2)
                {
                    Log.e("DrawPathView", "Touch Move");
                    // Uses the previous point as the control point and the midpoint as the end, so
                    // the curve runs through the midpoints; for example, last (0,0) and new (10,0)
                    // end the curve at (5,0) and add 10 to pathLength.
                    float xMid = (lastX + x) / 2.0f;
                    float yMid = (lastY + y) / 2.0f;
                    pathLength += Math.sqrt((x - lastX)*(x - lastX) + (y - lastY)*(y - lastY));
                    drawingPath.quadTo(lastX, lastY, xMid, yMid);
                    measurePath.quadTo(lastX, lastY, xMid, yMid);
                    lastX = x;
                    lastY = y;
                    localArrayList.add(new FloatPoint(x, y));
                }
            } else
            {
                Log.e("DrawPathView", "onTouch Up");
                // Commits the stroke to the backing bitmap; measurePath keeps its copy for the car
                // animation.
                canvasArea.drawPath(drawingPath, strokePaint);
                drawingPath.reset();
                finished = true;
            }
        } else
        {
            Log.e("DrawPathView", "Touch Down");
            lastX = x;
            lastY = y;
            // pathLength restarts on touch-down, while measurePath is only extended with moveTo.
            pathLength = 0.0;
            canvasArea.drawCircle(x, y, 15.0f, dotPaint);
            drawingPath.moveTo(x, y);
            measurePath.moveTo(x, y);
            localArrayList.clear();
            localArrayList.add(new FloatPoint(x, y));
            // onDraw uses startPoint to place the car on the first frame of a run.
            startPoint.x = x;
            startPoint.y = y;
        }
        // Every event is consumed and redrawn, including those that arrive after the stroke is
        // finished.
        invalidate();
        return true;
    }

    public void setDirectionListener(DirectionListener paramDirectionListener)
    {
        directionListener = paramDirectionListener;
    }

    /**
     * Called by angleAnimator on each frame through the property name "phaseAngle".
     */
    public void setPhaseAngle(float paramFloat)
    {
        phaseAngle = paramFloat;
    }

    /**
     * Called by phaseAnimator on each frame through the property name "phasePos".
     */
    public void setPhasePos(float paramFloat)
    {
        phasePos = paramFloat;
    }
}
