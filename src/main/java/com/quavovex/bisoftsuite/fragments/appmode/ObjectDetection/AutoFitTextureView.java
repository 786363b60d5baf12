/*
 * TextureView that follows an aspect ratio once both ratio fields are nonzero; until then it keeps
 * the size from the default measure.
 */
package com.quavovex.bisoftsuite.fragments.appmode.ObjectDetection;

import android.content.Context;
import android.util.AttributeSet;
import android.view.TextureView;

public class AutoFitTextureView extends TextureView {
    public int ratioHeight = 0;
    public int ratioWidth = 0;

    public AutoFitTextureView(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width;
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        if (this.ratioWidth != 0) {
            int i = this.ratioHeight;
            if (!(i == 0)) {
                // Compares the available width with the width the ratio needs at full height. With
                // ratioWidth 4 and ratioHeight 3 in 1080x1920, the needed width is 1920*4/3 =
                // 2560, so the height becomes 1080*3/4 = 810.
                if (width < height * this.ratioWidth / i) {
                    setMeasuredDimension(width, (width * this.ratioHeight) / this.ratioWidth);
                    return;
                } else {
                    setMeasuredDimension(widthMeasureSpec, heightMeasureSpec);
                    return;
                }
            }
        }
    }
}
