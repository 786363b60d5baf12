/*
 * Forwarding layer: each method calls the matching u3_2 helper and adds no logic of its own.
 */
package com.google.android.gms.internal.mlkit_vision_common;

import android.graphics.Point;
import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.View;

// The point helpers of u3_2 under readable names.
public final class GeometryUtils {

    /**
     * Distance rounded to whole pixels; pointDistance gives the exact double.
     */
    public static int distance(Point p, Point q) {
        return u3_2.g(p, q);
    }

    public static double pointDistance(Point p, Point q) {
        return u3_2.a(p, q);
    }

    public static Point getEventPoint(MotionEvent event) {
        return u3_2.b(event);
    }

    /**
     * pointerId is a pointer id, not an index; u3_2.c looks the index up first.
     */
    public static Point getPointerPoint(MotionEvent event, int pointerId) {
        return u3_2.c(event, pointerId);
    }

    public static Point subtractPoints(Point p, Point q) {
        return u3_2.d(p, q);
    }

    public static Rect getViewBounds(View view) {
        return u3_2.h(view);
    }
}
