/*
 * Immutable, serializable record of one shutter side moving from a starting position to a target
 * position, with its move time and a start timestamp taken when the object is built.
 */
package org.galvirio.ccs.subsystems.shutter.status;

import java.io.Serializable;

import org.galvirio.ccs.subsystem.shutter.common.ShutterSide;

/**
 * Status reported at starting a move to a position
 */
public class MoveToPositionStatus implements Serializable {

    private final double startingPosition;
    private final double targetPosition;
    private final ShutterSide side;
    private final double moveTime;
    private final long startTime;

    /**
     * The parameters put side before targetPosition, unlike the field order, so callers must pass
     * the arguments in this order.
     */
    public MoveToPositionStatus(double startingPosition, ShutterSide side, double targetPosition, double moveTime) {
        this.startingPosition = startingPosition;
        this.side = side;
        this.targetPosition = targetPosition;
        this.moveTime = moveTime;
        // Stored in microseconds as the millisecond clock times 1000, so the last three digits are
        // zero.
        startTime = System.currentTimeMillis() * 1000;
    }

    public double getStartingPosition() {
        return startingPosition;
    }

    public double getTargetPosition() {
        return targetPosition;
    }

    public double getMoveTime() {
        return moveTime;
    }

    public ShutterSide getSide() {
        return side;
    }

    public long getStartTime() {
        return startTime;
    }

}
