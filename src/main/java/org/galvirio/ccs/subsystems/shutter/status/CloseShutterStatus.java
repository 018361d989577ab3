/*
 * Immutable, serializable record of a shutter close as it starts: which side moves first, the move
 * time, and a start timestamp captured when the object is constructed.
 */
package org.galvirio.ccs.subsystems.shutter.status;

import java.io.Serializable;

import org.galvirio.ccs.subsystem.shutter.common.ShutterSide;

/**
 * Status reported at starting of closing one side of the shutter.
 */
public class CloseShutterStatus implements Serializable {

    private final ShutterSide firstSide;
    private final double moveTime;
    private final long startTime;

    public CloseShutterStatus(ShutterSide firstSide, double moveTime) {
        this.moveTime = moveTime;
        this.firstSide = firstSide;
        // Milliseconds since the epoch times 1000 gives a value in microseconds whose last three
        // digits are zero; 1700 ms becomes 1700000.
        startTime = System.currentTimeMillis() * 1000;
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
