/*
 * Hosts one child view, scales it down by a factor taken from the reflection ratio and gap, and
 * paints it through an offscreen bitmap with a saturation colour filter. onMeasure computes the
 * factor via updateChildSize, onLayout sizes the bitmap and centres the child, and dispatchDraw
 * redraws a dirty child into the bitmap before drawing that bitmap. The adapters set the public
 * reflection fields and then call updateChildSize.
 */
package app.coverflow;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.view.View;
import android.view.ViewGroup;

public final class ReflectionLayout extends ViewGroup {
    public final ColorMatrix colorMatrix;

    /**
     * Draws into reflectionBitmap. onLayout replaces both together when the size changes.
     */
    public Canvas reflectionCanvas;

    public Bitmap reflectionBitmap;

    public final Paint paint;

    public float saturation;

    public float scale;

    public int reflectionGap;

    public float reflectionRatio;

    public boolean reflectionEnabled;

    public ReflectionLayout(Context context) {
        super(context);
        reflectionEnabled = false;
        paint = new Paint();
        colorMatrix = new ColorMatrix();
        // saturation starts at 0, so this call differs from it and installs the filter. A
        // saturation of 1 leaves colours unchanged.
        setSaturation(1.0f);
    }

    public final void setSaturation(float v) {
        if (v != saturation) {
            saturation = v;
            colorMatrix.setSaturation(v);
            Paint paint = this.paint;
            ColorFilter filter = new ColorMatrixColorFilter(this.colorMatrix);
            paint.setColorFilter(filter);
        }

    }

    // The child is drawn into an offscreen bitmap, which is then painted with the saturation filter.
    @Override
    public final void dispatchDraw(Canvas canvas) {
        View view = getChildAt(0);
        // The child is redrawn into the bitmap only when it is dirty; otherwise the previous image
        // is drawn again.
        if (view != null && view.isDirty()) {
            view.draw(this.reflectionCanvas);
        }

        int viewWidth = getWidth();
        // Centres the bitmap horizontally using the child's width: a layout 400 wide with a
        // 286-wide child gives x = 57.
        int viewPosition = (viewWidth - view.getWidth()) / 2;
        canvas.drawBitmap(this.reflectionBitmap, (float) viewPosition, 0.0F, this.paint);
    }

    @Override
    public final void onLayout(boolean changed, int l, int t, int r, int b) {
        if (changed) {
            int width = this.getMeasuredWidth();
            int height = this.getMeasuredHeight();
            // The bitmap matches this layout's size, not the child's, and is reallocated only when
            // its dimensions differ.
            if (this.reflectionBitmap == null || this.reflectionBitmap.getWidth() != width || this.reflectionBitmap.getHeight() != height) {
                this.reflectionBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
                this.reflectionCanvas = new Canvas(this.reflectionBitmap);
            }

            View child = this.getChildAt(0);
            int childWidth = child.getMeasuredWidth();
            // The child is centred horizontally: width 400 and child 286 give left 57 and right
            // 343.
            int childPosition = (width - childWidth) / 2;
            int childHeight = child.getMeasuredHeight();
            child.layout(childPosition, 0, width - childPosition, childHeight);
        }

    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Runs after super.onMeasure because updateChildSize reads the measured size that call has
        // just set.
        this.updateChildSize();
        // The layout's own width shrinks by the child's factor, so with reflection on the wrapper
        // is as narrow as its child.
        if (this.reflectionEnabled) {
            int newWidth = (int) ((float) this.getMeasuredWidth() * this.scale);
            int newHeight = this.getMeasuredHeight();
            this.setMeasuredDimension(newWidth, newHeight);
        }

    }

    // Shrinks the child so that the reflection and its gap fit below it.
    public final void updateChildSize() {
        View child = this.getChildAt(0);
        if (child != null) {
            float scale = 1.0F;
            int newHeight = this.getMeasuredHeight();
            if (this.reflectionEnabled) {
                float percent = 1.0F - this.reflectionRatio;
                // For example, height 300, ratio 0.25 and gap 10 give (225 - 10) / 300, which is
                // about 0.717.
                scale = ((float) newHeight * percent - (float) this.reflectionGap) / (float) newHeight;
            }
            this.scale = scale;

            int newWidth = (int) ((float) this.getMeasuredWidth() * this.scale);
            // 1073741824 is MeasureSpec.EXACTLY. Despite the variable names, the first spec passed
            // is the width (measured width × scale) and the second is the height (measured height
            // × scale), so the child shrinks in both directions.
            int widthSpec = MeasureSpec.makeMeasureSpec((int) ((float) newHeight * this.scale), 1073741824);
            int heightSpec = MeasureSpec.makeMeasureSpec(newWidth, 1073741824);
            child.measure(heightSpec, widthSpec);
        }

    }
}
