package com.zalratec.astrology.util;

/**
 * This class has nothing
 */
public final class EmptyUtil {
}
