/*
 * Fills B and y with int[] arrays of six corners, so readers must cast them back to int[].
 */
package com.google.android.gms.internal.measurement;

/**
 * The six corners of a hex cell (pointy top, as HexView draws its cells) around a centre: B the x
 * and y the y coordinates, in the order HexView's background path runs.
 */
public final class U3_2 {

    public Object B;
    public Object y;

    public U3_2(double centerX, double centerY, double radius) {
        double half = Math.sqrt(3) * radius / 2;
        double[] dx = {0, half, half, 0, -half, -half};
        double[] dy = {-radius, -radius / 2, radius / 2, radius, radius / 2, -radius / 2};
        int[] xs = new int[6];
        int[] ys = new int[6];
        for (int i = 0; i < 6; i++) {
            xs[i] = (int) (centerX + dx[i]);
            // E.g. centre (0, 0) and radius 10 give half 8.66 and corners (0,-10), (8,-5), (8,5),
            // (0,10), (-8,5), (-8,-5), since the int cast truncates toward zero.
            ys[i] = (int) (centerY + dy[i]);
        }
        this.B = xs;
        this.y = ys;
    }
}
