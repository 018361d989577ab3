/*
 * Immutable, serializable record of an exposure as it starts, holding the side that moves first,
 * the blade move time, the exposure time and a start timestamp taken at construction.
 */
package org.galvirio.ccs.subsystems.shutter.status;

import java.io.Serializable;

import org.galvirio.ccs.subsystem.shutter.common.ShutterSide;

/**
 * Status reported at starting of a single exposure
 */
public class TakeExposureStatus implements Serializable {

    private final double exposureTime;
    private final ShutterSide firstSide;
    private final double moveTime;
    private final long startTime;

    public TakeExposureStatus(ShutterSide firstSide, double moveTime, double exposureTime) {
        this.firstSide = firstSide;
        this.moveTime = moveTime;
        this.exposureTime = exposureTime;
        // The millisecond clock times 1000 yields microseconds, so an object built at 2500 ms
        // reports 2500000.
        startTime = System.currentTimeMillis() * 1000;
    }

    public double getExposureTime() {
        return exposureTime;
    }

    public ShutterSide getFirstSide() {
        return firstSide;
    }

    public double getMoveTime() {
        return moveTime;
    }

    public long getStartTime() {
        return startTime;
    }

}
