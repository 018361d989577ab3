/*
 * Bus status describing a blade-set move: current position, target position, index and move time
 * in seconds. The constructor sets every value and nothing changes it afterwards.
 */
package org.galvirio.ccs.subsystems.shutter.status;

import org.galvirio.ccs.bus.Status;

public class MoveBladeSetStatus extends Status {

    private float position;
    private float targetPosition;
    private int index;
    private double moveTimeSeconds;

    /**
     * The arguments are position, index, target and move time, which is not the field order. The
     * current position is read back through getBladeSetPosition.
     */
    public MoveBladeSetStatus(float position, int index, float targetPosition, double moveTimeSeconds) {
        this.position = position;
        this.index = index;
        this.targetPosition = targetPosition;
        this.moveTimeSeconds = moveTimeSeconds;
    }

    public float getBladeSetPosition() {
        return position;
    }

    public float getTargetPosition() {
        return targetPosition;
    }

    public double getMoveTime() {
        return moveTimeSeconds;
    }

    public int getIndex() {
        return index;
    }

}
