/*
 * Small static helpers for points, touch events, view bounds and name lookups. Each works only
 * from its arguments and holds no state.
 */
package com.google.android.gms.internal.mlkit_vision_common;

import android.graphics.Point;
import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.View;

/**
 * Point and name helpers of the editors: distances, sums and differences of points, touch points,
 * a view's bounds, and whether a name is one of a list.
 */
public final class u3_2 {

    // Distance between two points.
    public static double a(Point p, Point q) {
        // Math.hypot avoids overflow in the squares; for example, (0,0) to (3,4) gives 5.0.
        return Math.hypot(p.x - q.x, p.y - q.y);
    }

    // The touch point of the event.
    public static Point b(MotionEvent event) {
        // Coordinates are truncated toward zero, so 12.9 becomes 12.
        return new Point((int) event.getX(), (int) event.getY());
    }

    // The point of the given pointer.
    public static Point c(MotionEvent event, int pointerId) {
        // The pointer must be part of this event; findPointerIndex returns -1 otherwise, and getX
        // rejects that index.
        int index = event.findPointerIndex(pointerId);
        return new Point((int) event.getX(index), (int) event.getY(index));
    }

    // p minus q.
    public static Point d(Point p, Point q) {
        return new Point(p.x - q.x, p.y - q.y);
    }

    // Whether name is one of names.
    public static boolean e(String name, String... names) {
        for (String n : names) {
            // equals is called on each list entry, so every entry must be non-null; a null name
            // simply matches nothing.
            if (n.equals(name)) {
                return true;
            }
        }
        return false;
    }

    // The sum of the points.
    public static Point f(Point... points) {
        // With no points the result is (0,0).
        Point sum = new Point(0, 0);
        for (Point p : points) {
            sum.x += p.x;
            sum.y += p.y;
        }
        return sum;
    }

    // Distance between two points, rounded.
    public static int g(Point p, Point q) {
        // Math.round rounds halves up, so 2.5 becomes 3.
        return (int) Math.round(a(p, q));
    }

    // The view's bounds in its parent.
    public static Rect h(View view) {
        // Coordinates are relative to the parent view, not the screen.
        return new Rect(view.getLeft(), view.getTop(), view.getRight(), view.getBottom());
    }
}
