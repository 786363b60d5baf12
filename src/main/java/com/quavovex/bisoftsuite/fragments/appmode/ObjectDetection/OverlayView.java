/*
 * View that, on each draw, runs every registered FrameTransformer after the default drawing, so
 * each one's matrix is recomputed for the current canvas size.
 */
package com.quavovex.bisoftsuite.fragments.appmode.ObjectDetection;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;

import com.quavovex.bisoftsuite.fragments.appmode.FrameTransformer;

import java.util.LinkedList;

public class OverlayView extends View {
    public final LinkedList<FrameTransformer> transformers = new LinkedList<>();

    public OverlayView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public final synchronized void draw(Canvas canvas) {
        super.draw(canvas);

        for (FrameTransformer transformer : transformers) {
            transformer.drawOn(canvas);
        }
    }
}
