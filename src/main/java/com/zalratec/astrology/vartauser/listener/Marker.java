/*
 * Declares an empty interface; implementing it adds no methods.
 */
package com.zalratec.astrology.vartauser.listener;

public interface Marker {
}
