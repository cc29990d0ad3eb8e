package com.zalratec.astrology.model;

/**
 * x and y are public and can change after construction, so a shared instance can change under
 * other holders.
 */
public final class IntPoint {
    /**
     * The x coordinate of this point.
     */
    public int x;
    /**
     * The y coordinate of this point.
     */
    public int y;

    /**
     * Create a new point with the specified coordinates.
     *
     * @param x The x coordinate of the point
     * @param y The y coordinate of the point
     */
    public IntPoint(int x, int y) {
        this.x = x;
        this.y = y;
    }
}
