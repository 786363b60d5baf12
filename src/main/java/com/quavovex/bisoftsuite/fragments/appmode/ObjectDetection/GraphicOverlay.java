/*
 * View that keeps a set of graphics and walks it in onDraw while holding lock. Code that changes
 * graphics must synchronize on the same object, or a draw may run during the change. With an empty
 * set, the view draws only what View itself draws.
 */
package com.quavovex.bisoftsuite.fragments.appmode.ObjectDetection;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;

import java.util.HashSet;
import java.util.Iterator;

import app.bluetooth.receiver.UiHelper;

public class GraphicOverlay extends View {
    public final Object lock = new Object();

    public final HashSet graphics = new HashSet<>();

    public GraphicOverlay(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        synchronized (this.lock) {
            Iterator iterator = this.graphics.iterator();
            // No graphic can be drawn here, so any stored element fails the draw.
            if (iterator.hasNext()) {
                UiHelper.throwIfNotNull(iterator.next());
                throw null;
            }
        }
    }
}
