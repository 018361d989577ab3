/*
 * Immutable, serializable record of a shutter open as it starts, holding the side that moves
 * first, the move time and a start timestamp set at construction.
 */
package org.galvirio.ccs.subsystems.shutter.status;

import java.io.Serializable;

import org.galvirio.ccs.subsystem.shutter.common.ShutterSide;

/**
 * Status reported at starting of opening one side of the shutter.
 */
public class OpenShutterStatus implements Serializable {

    private final ShutterSide firstSide;
    private final double moveTime;
    private final long startTime;

    public OpenShutterStatus(ShutterSide firstSide, double moveTime) {
        this.moveTime = moveTime;
        this.firstSide = firstSide;
        // Microsecond value: milliseconds since the epoch times 1000, the same scaling the close,
        // move and exposure statuses use.
        startTime = System.currentTimeMillis() * 1000;
    }

    public ShutterSide getfirstSide() {
        return firstSide;
    }

    public double getMoveTime() {
        return moveTime;
    }

    public long getStartTime() {
        return startTime;
    }

}
