/*
 * Stand-in for com.solar.calc.events.SunEventTime (outside code that no Maven registry serves):
 * the clock time of a sun event, in UTC, as SunEventCalculator returns it.
 */
package com.solar.calc.events;

public class SunEventTime {

    private final int hour;
    private final int minute;
    private final int second;

    public SunEventTime(int hour, int minute, int second) {
        this.hour = hour;
        this.minute = minute;
        this.second = second;
    }

    public int getHour() {
        return hour;
    }

    public int getMinute() {
        return minute;
    }

    public int getSecond() {
        return second;
    }
}
