package com.zalratec.astrology.model;

import java.io.Serializable;

/**
 * A user's rashi (moon sign), 0 = Aries to 11 = Pisces.
 */
public final class RasiDetails implements Serializable {
    public int rasiIndex;
}
