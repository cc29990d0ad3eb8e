package com.zalratec.astrology.model;

import java.io.Serializable;

/**
 * Holds an angle as degrees, minutes and seconds
 */

public final class Angle implements Serializable {

    /**
     * Direction of the angle
     */
    public int direction;
    /**
     * Degrees
     */
    public double degrees;
    /**
     * Minutes
     */
    public int minutes;
    /**
     * Seconds
     */
    public int seconds;
}
