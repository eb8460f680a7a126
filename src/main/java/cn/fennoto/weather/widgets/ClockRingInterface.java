/*
 * Declares one callback, clockClose, with no arguments or result.
 */
package cn.fennoto.weather.widgets;

public interface ClockRingInterface {
        void clockClose();
    }
