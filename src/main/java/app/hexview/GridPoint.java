/*
 * A mutable pair of ints with getters and setters, so one instance can be moved to another cell
 * rather than replaced.
 */
package app.hexview;

/**
 * A cell of the hexagonal grid, by column and row.
 */
public final class GridPoint {
    private int x;
    private int y;

    public GridPoint(int x, int y) {
        this.x = x;
        this.y = y;
    }

    public int getX() {
        return x;
    }

    public int getY() {
        return y;
    }

    public void setX(int x) {
        this.x = x;
    }

    public void setY(int y) {
        this.y = y;
    }
}
