/*
 * Lays out adapter-supplied children as a horizontal gallery in which each child is tilted, faded,
 * desaturated and resized according to how far its center sits from the middle of the view. The
 * constructor installs the view's own adapter and reads six tuning values from styled attributes.
 * getChildStaticTransformation then turns each child's horizontal offset into a factor between -1
 * and 1 and derives every effect from it. The reflection setters store their value and notify the
 * adapter, while the rotation, distance, alpha, saturation, scale and gravity setters store values
 * that the next transformation pass reads. Any adapter that is not a CoverFlowBaseAdapter is
 * refused.
 */
package com.quavovex.bisoftsuite.fragments.coverflow;

import app.aimodule.RippleStyleable;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Camera;
import android.graphics.Matrix;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Transformation;
import android.widget.Gallery;
import android.widget.SpinnerAdapter;

import app.coverflow.CoverFlowBaseAdapter;
import app.coverflow.CoverFlowAdapter;
import app.coverflow.ItemSelectListener;
import app.coverflow.ReflectionLayout;

public class CoverFlow extends Gallery {

    public float reflectionRatio = .4f;
    /**
     * Integer.MAX_VALUE acts as a marker: getChildStaticTransformation then uses half of the view
     * width plus the child width as the offset at which the factor reaches ±1; any other value is
     * used as that distance directly.
     */
    public int actionDistance;
    public float scaleDownGravity = 0.5f;
    public int maxRotation = 75;
    public int reflectionGap = 20;
    public boolean reflectionEnabled = false;
    /**
     * Each is the value an item takes at factor ±1; the transformation interpolates linearly from
     * 1 at the center toward it before any further adjustment.
     */
    public float unselectedAlpha, unselectedSaturation, unselectedScale;

    public final Camera camera;
    public final CoverFlowAdapter adapter = new CoverFlowAdapter();

    public CoverFlow(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Field initializers run before this body, so the adapter instance already exists when it
        // goes through the type check in setAdapter.
        setAdapter(adapter);
        camera = new Camera();
        // Negative spacing makes neighbouring children overlap by 75 pixels.
        setSpacing(-75);

        TypedArray attributes = getContext().obtainStyledAttributes(attrs, RippleStyleable.attributes);
        actionDistance = attributes.getInteger(0, Integer.MAX_VALUE);
        // These defaults apply whenever the attribute is absent, so scaleDownGravity starts at 1
        // and maxRotation at 45 rather than the declared 0.5 and 75.
        scaleDownGravity = attributes.getFloat(2, 1f);
        maxRotation = attributes.getInteger(1, 45);
        unselectedAlpha = attributes.getFloat(3, 0.3f);
        unselectedSaturation = attributes.getFloat(4, 0f);
        unselectedScale = attributes.getFloat(5, 0.75f);
        // Recycling releases the TypedArray, so no attribute may be read from it after this call.
        attributes.recycle();
    }

    private int getCenterOfCoverflow() {
        // Midpoint of the area inside the padding: width 1000 with padding 20 left and 40 right
        // gives 940 / 2 + 20 = 490.
        return (getWidth() - getPaddingLeft() - getPaddingRight()) / 2 + getPaddingLeft();
    }

    public int getActionDistance() {
        return actionDistance;
    }

    @Override
    public final boolean getChildStaticTransformation(View child, Transformation transformation) {

        // Every child must be a ReflectionLayout, otherwise this cast throws ClassCastException.
        ReflectionLayout reflectionView = (ReflectionLayout) child;

        reflectionView.invalidate();

        final int coverFlowWidth = getWidth();
        final int coverFlowCenter = coverFlowWidth / 2;
        final int childWidth = reflectionView.getWidth();
        final int childHeight = reflectionView.getHeight();

        int childLeft = reflectionView.getLeft();
        // This value is the child's horizontal center, its left edge plus half its width.
        final int childRight = childLeft + (childWidth / 2);

        // Example with the marker value: view width 1000 and child width 200 give a distance of
        // 600.
        final int distance = actionDistance == Integer.MAX_VALUE ? (int) ((coverFlowWidth + childWidth) / 2.0f) : actionDistance;

        // Offset from the center divided by the distance, clamped to [-1, 1]. Continuing the
        // example, a child with left edge 600 has center 700, offset 200 and factor about 0.33,
        // while any child 600 or more pixels off center gets ±1.
        float rotation = Math.min(1.0f, Math.max(-1.0f, (1.0f / distance) * (childRight - coverFlowCenter)));

        // Clearing resets the matrix to identity so the steps below build on a fresh
        // transformation.
        transformation.clear();
        transformation.setTransformationType(Transformation.TYPE_BOTH);

        /* Alpha */
        if (unselectedAlpha != 1) {
            // With unselectedAlpha 0.3 and factor 0.33 this gives 0.33 × -0.7 + 1 ≈ 0.77. Any
            // off-center value is then halved, so that child is drawn at about 0.38, while a child
            // with factor 0 stays fully opaque.
            final float alpha = Math.abs(rotation) * (unselectedAlpha - 1) + 1;
            if (alpha != 1) {
                child.setAlpha(alpha / 2);
            } else {
                child.setAlpha(1);
            }
        }

        /* Saturation */
        if (unselectedSaturation != 1) {
            final float saturation = Math.abs(rotation) * (unselectedSaturation - 1) + 1;
            // The default unselectedSaturation of 0 makes saturation fall from 1 at the center to
            // 0 at factor ±1.
            reflectionView.setSaturation(saturation);
        }

        final Matrix matrix = transformation.getMatrix();

        /* Rotation */
        if (maxRotation != 0) {
            // Use the camera if we have rotation.
            camera.save();
            // The angle is the negated factor times maxRotation, truncated to whole degrees.
            // Factor 0.33 with maxRotation 45 turns the child about -15 degrees around the Y axis,
            // and children left and right of center turn in opposite directions.
            camera.rotateY((int) (-rotation * maxRotation));
            // Writes the camera's 3D rotation into the transformation's own matrix; save and
            // restore keep the shared camera from accumulating rotation between children.
            camera.getMatrix(matrix);
            camera.restore();
        }

        /* Scale */
        if (unselectedScale != 1) {
            float centerYMod = 1;
            float centerXMod = 1;
            // The default unselectedScale of 0.75 with factor 0.5 gives 0.5 × -0.25 + 1 = 0.875.
            // Only a child with factor exactly 0 reaches 1, which the branch below replaces with
            // 1.5.
            float scale = Math.abs(rotation) * (unselectedScale - 1) + 1;
            // the centered item is enlarged
            if (scale == 1) {
                scale = 1.5f;
            }
            final float cX, cY;
            cX = centerXMod * (childWidth / 2.0f);
            // The pivot is the horizontal center at scaleDownGravity times the height, so the
            // default of 1 keeps the bottom edge in place while scaling.
            cY = centerYMod * (childHeight * scaleDownGravity);
            // Moving the pivot to the origin before the camera matrix, then scaling and moving
            // back, makes both the rotation and the scale happen around (cX, cY).
            matrix.preTranslate(-cX, -cY);
            matrix.postScale(scale, scale);
            matrix.postTranslate(cX, cY);
        }

        // Returning true tells Gallery to apply this transformation when drawing the child.
        return true;
    }

    public int getMaxRotation() {
        return maxRotation;
    }

    public int getReflectionGap() {
        return reflectionGap;
    }

    /**
     * Get ratio of reflection relative. Valid values are in the interval (0, 0.5].
     *
     * @return the ratio
     */
    public float getReflectionRatio() {
        return reflectionRatio;
    }

    public float getScaleDownGravity() {
        return scaleDownGravity;
    }

    public float getUnselectedAlpha() {
        return unselectedAlpha;
    }

    public float getUnselectedSaturation() {
        return unselectedSaturation;
    }

    /**
     * Get scale at non centered items. (1=same size, 0=invisible)
     *
     * @return the scale
     */
    public float getUnselectedScale() {
        return unselectedScale;
    }

    @Override
    public final void onSizeChanged(int w, int h, int oldw, int oldh) {
        getCenterOfCoverflow();
        super.onSizeChanged(w, h, oldw, oldh);
    }

    /**
     * @param actionDistance the maximum distance from the center of the cover flow to the center of any one coverImage at which
     * that coverImage will still be animated (defaults to {@link Integer#MAX_VALUE}).
     */
    public void setActionDistance(int actionDistance) {
        this.actionDistance = actionDistance;
    }

    /**
     * Set the maximum rotation of non-centered items.
     *
     * @param maxRotation the maximum rotation of a non-centered item in degrees
     */
    public void setMaxRotation(int maxRotation) {
        this.maxRotation = maxRotation;
    }

    @Override
    public void setAdapter(SpinnerAdapter adapter) {
        // Both the constructor's own adapter and any replacement must extend CoverFlowBaseAdapter;
        // anything else, including null, fails instanceof and throws before reaching Gallery.
        if (!(adapter instanceof CoverFlowBaseAdapter)) {
            throw new ClassCastException("CoverFlow only works in conjunction with a " + CoverFlowBaseAdapter.class.getSimpleName());
        }
        super.setAdapter(adapter);
    }

    public void setOnTouchListner(ItemSelectListener touchListner) {
        // Stores the listener on the adapter created by the field initializer rather than on
        // whatever getAdapter returns.
        adapter.listener = touchListner;
    }

    public void setReflectionEnabled(boolean extendedState) {
        reflectionEnabled = extendedState;
        // Notifying the adapter prompts the gallery to lay out and request its children again
        // after a reflection setting changes.
        if (getAdapter() != null) {
            ((CoverFlowBaseAdapter) getAdapter()).notifyDataSetChanged();
        }
    }

    public void setReflectionGap(int reflectionGap) {
        this.reflectionGap = reflectionGap;
        if (getAdapter() != null) {
            ((CoverFlowBaseAdapter) getAdapter()).notifyDataSetChanged();
        }
    }

    /**
     * Set ratio of reflection relative. Valid values are in the interval (0, 0.5].
     *
     * @param reflectionRatio the ratio
     */
    public void setReflectionRatio(float reflectionRatio) {
        // Zero and negatives are rejected, 0.5 is accepted and 0.51 throws, leaving the stored
        // ratio unchanged.
        if (reflectionRatio <= 0 || reflectionRatio > 0.5) {
            throw new IllegalArgumentException("reflectionRatio may only be in the interval (0, 0.5]");
        }
        this.reflectionRatio = reflectionRatio;
        if (getAdapter() != null) {
            ((CoverFlowBaseAdapter) getAdapter()).notifyDataSetChanged();
        }
    }

    public void setScaleDownGravity(float scaleDownGravity) {
        this.scaleDownGravity = scaleDownGravity;
    }

    @Override
    public void setUnselectedAlpha(float unselectedAlpha) {
        // Gallery keeps its own unselected alpha, so the super call keeps it in step with the
        // field used by getChildStaticTransformation.
        super.setUnselectedAlpha(unselectedAlpha);
        this.unselectedAlpha = unselectedAlpha;
    }

    public void setUnselectedSaturation(float unselectedSaturation) {
        this.unselectedSaturation = unselectedSaturation;
    }

    /**
     * Set scale at non centered items. (1=same size, 0=invisible)
     *
     * @param unselectedScale the scale
     */
    public void setUnselectedScale(float unselectedScale) {
        this.unselectedScale = unselectedScale;
    }
}
