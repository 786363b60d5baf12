/*
 * Shows adapter-supplied children in a horizontal gallery where each child's tilt, opacity and
 * saturation follow its offset from the middle of the view, while its size switches between two
 * fixed enlargements. Construction installs a QuavovexSelCoverFlowAdapter, sets a one-pixel
 * overlap and reads six tuning values from styled attributes. getChildStaticTransformation then
 * maps each child's offset to a factor in [-1, 1] and derives the effects from it. Only adapters
 * extending QuavovexSelCoverFlowBaseAdapter are accepted, and the touch listener goes to the
 * view's own adapter.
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

import app.coverflow.QuavovexSelCoverFlowAdapter;
import app.coverflow.QuavovexSelCoverFlowBaseAdapter;
import app.coverflow.CoverFlowBaseAdapter;
import app.coverflow.ReflectionLayout;
import app.connection.MultiComponentHelper;

public class QuavovexSelCoverFlow extends Gallery {

    public float reflectionRatio = .4f;
    /**
     * Integer.MAX_VALUE means the transformation derives the distance from the view and child
     * widths; any other value is used as the offset at which the factor reaches ±1.
     */
    public int actionDistance;
    public float scaleDownGravity = 0.5f;
    public int maxRotation = 75;
    public int reflectionGap = 20;
    public boolean reflectionEnabled = false;
    public float unselectedAlpha, unselectedSaturation, unselectedScale;

    public final Camera camera;
    public final QuavovexSelCoverFlowAdapter adapter = new QuavovexSelCoverFlowAdapter();

    public QuavovexSelCoverFlow(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The adapter field is already initialized here because field initializers run before the
        // constructor body, so it passes the type check in setAdapter.
        setAdapter(adapter);
        camera = new Camera();
        // Spacing of -1 overlaps neighbouring children by a single pixel.
        setSpacing(-1);

        TypedArray attributes = getContext().obtainStyledAttributes(attrs, RippleStyleable.attributes);
        actionDistance = attributes.getInteger(0, Integer.MAX_VALUE);
        // When an attribute is missing, scaleDownGravity becomes 1 and maxRotation 45, overriding
        // the field initializers.
        scaleDownGravity = attributes.getFloat(2, 1f);
        maxRotation = attributes.getInteger(1, 45);
        unselectedAlpha = attributes.getFloat(3, 0.3f);
        unselectedSaturation = attributes.getFloat(4, 0f);
        unselectedScale = attributes.getFloat(5, 0.75f);
        // No attribute may be read from the TypedArray after it is recycled.
        attributes.recycle();
    }

    private int getCenterOfCoverflow() {
        // Midpoint between the paddings: width 800 with 10 left and 30 right gives 760 / 2 + 10 =
        // 390.
        return (getWidth() - getPaddingLeft() - getPaddingRight()) / 2 + getPaddingLeft();
    }

    public int getActionDistance() {
        return actionDistance;
    }

    @Override
    public final boolean getChildStaticTransformation(View child, Transformation transformation) {

        // A child that is not a ReflectionLayout makes this cast throw ClassCastException.
        ReflectionLayout reflectionView = (ReflectionLayout) child;

        reflectionView.invalidate();

        final int coverFlowWidth = getWidth();
        final int coverFlowCenter = coverFlowWidth / 2;
        final int childWidth = reflectionView.getWidth();
        final int childHeight = reflectionView.getHeight();

        int childLeft = reflectionView.getLeft();
        // This is the child's horizontal center, not its right edge.
        final int childRight = childLeft + (childWidth / 2);

        // With the marker value, view width 800 and child width 240 give (800 + 240) / 2 = 520.
        final int distance = actionDistance == Integer.MAX_VALUE ? (int) ((coverFlowWidth + childWidth) / 2.0f) : actionDistance;

        // Continuing the example, a child with left edge 660 has center 780, offset 380 from the
        // view center 400, and factor about 0.73; offsets of 520 or more clamp to ±1.
        float rotation = Math.min(1.0f, Math.max(-1.0f, (1.0f / distance) * (childRight - coverFlowCenter)));

        transformation.clear();
        transformation.setTransformationType(Transformation.TYPE_BOTH);

        /* Alpha */
        if (unselectedAlpha != 1) {
            // Factor 0.73 with unselectedAlpha 0.3 gives about 0.49, which is halved to roughly
            // 0.24; a child with factor 0 gets alpha 1.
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
            // Saturation moves linearly from 1 at the center to unselectedSaturation at factor ±1.
            reflectionView.setSaturation(saturation);
        }

        final Matrix matrix = transformation.getMatrix();

        /* Rotation */
        if (maxRotation != 0) {
            // Use the camera if we have rotation.
            camera.save();
            // Factor 0.73 with maxRotation 45 gives -32.85, truncated to -32 degrees around the Y
            // axis.
            camera.rotateY((int) (-rotation * maxRotation));
            // The camera matrix lands in the transformation's matrix; save and restore stop
            // rotations from building up on the shared camera.
            camera.getMatrix(matrix);
            camera.restore();
        }

        /* Scale */
        if (unselectedScale != 1) {
            float centerYMod = 1.7f;
            // v reaches exactly 1 when the factor is 0, which is the case that selects the larger
            // scale below.
            float v = Math.abs(rotation) * (unselectedScale - 1 - .01f) + 1;
            // the centered item is scaled up more than the others
            float scale = v == 1 ? 1.59f : 1.19f;
            float cX = childWidth / 2.0f;
            // The vertical pivot is the height divided by 1.7, so a 340-pixel child scales about y
            // = 200.
            float cY = childHeight / centerYMod;
            // Translating the pivot to the origin before the camera matrix and back after scaling
            // makes rotation and scale share the pivot (cX, cY).
            matrix.preTranslate(-cX, -cY);
            matrix.postScale(scale, scale);
            matrix.postTranslate(cX, cY);
        }

        // True tells Gallery to apply the built transformation when drawing this child.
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
     *                       that coverImage will still be animated (defaults to {@link Integer#MAX_VALUE}).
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
        // Adapters not extending QuavovexSelCoverFlowBaseAdapter, including null, throw here
        // before Gallery sees them.
        if (!(adapter instanceof QuavovexSelCoverFlowBaseAdapter)) {
            throw new ClassCastException("QuavovexSelCoverFlow only works in conjunction with a " + QuavovexSelCoverFlowBaseAdapter.class.getSimpleName());
        }
        super.setAdapter(adapter);
    }

    public void setOnTouchListner(MultiComponentHelper touchListner) {
        // The listener is stored on the adapter from the field initializer, not on the one
        // getAdapter returns.
        adapter.listener = touchListner;
    }

    public void setReflectionEnabled(boolean extendedState) {
        reflectionEnabled = extendedState;
        // Notifying the adapter makes the gallery request its children again so the new setting
        // can take effect.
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
        // Zero or less, or anything above 0.5, throws and keeps the previous ratio; 0.5 itself is
        // allowed.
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
        // The super call keeps Gallery's own unselected alpha in step with the field the
        // transformation reads.
        super.setUnselectedAlpha(unselectedAlpha);
        this.unselectedAlpha = unselectedAlpha;
    }

    public void setUnselectedSaturation(float unselectedSaturation) {
        this.unselectedSaturation = unselectedSaturation;
    }

    public void setUnselectedScale(float unselectedScale) {
        this.unselectedScale = unselectedScale;
    }
}
