package app.constraint;

import android.content.Context;
import android.graphics.Canvas;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * A guideline view. It is never drawn, always measures 0 x 0 and its visibility stays
 * {@link View#GONE}. Its position is kept in its layout params, as a begin offset, an end offset
 * or a percent.
 */
public final class GuidelineView extends View {
    public GuidelineView(Context context) {
        super(context);
        // The overridden setVisibility ignores every call, so GONE can only be set through super,
        // and this is the only place that does it.
        super.setVisibility(View.GONE);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Always 0 x 0, whatever the parent's measure specs ask for.
        setMeasuredDimension(0, 0);
    }

    @Override
    public void draw(Canvas canvas) {
        // Nothing to draw.
    }

    @Override
    public void setVisibility(int visibility) {
        // Visibility stays as set in the constructor.
    }

    /**
     * Set the relative position of this guideline based on the percent.
     *
     * @param ratio the percent position
     */
    public void setGuidelinePercent(float ratio) {
        // Each setter assumes the layout params are GuidelineParams and throws ClassCastException
        // otherwise. The params are passed back through setLayoutParams so the change leads to a
        // new layout.
        ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) getLayoutParams();
        params.guidePercent = ratio;
        setLayoutParams(params);
    }

    /**
     * Set the end offset of this guideline.
     *
     * @param margin the offset from the end
     */
    public void setGuidelineEnd(int margin) {
        ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) getLayoutParams();
        params.guideEnd = margin;
        setLayoutParams(params);
    }

    /**
     * Set the begin offset of this guideline.
     *
     * @param margin the offset from the begin
     */
    public void setGuidelineBegin(int margin) {
        ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) getLayoutParams();
        params.guideBegin = margin;
        setLayoutParams(params);
    }

}
