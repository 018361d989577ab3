/*
 * Bus status for an image request: the index of the first blade set, the move time in seconds and
 * the exposure time. The constructor sets all three values and the getters only read them.
 */
package org.galvirio.ccs.subsystems.shutter.status;

import org.galvirio.ccs.bus.Status;

public class TakeImageStatus extends Status {

    private double moveTimeSeconds;
    private double exposureTime;
    private int firstBladeSetIndex;

    /**
     * The index comes first, then move time, then exposure time.
     */
    public TakeImageStatus(int firstBladeSetIndex, double moveTimeSeconds, double exposureTime) {
        this.firstBladeSetIndex = firstBladeSetIndex;
        this.moveTimeSeconds = moveTimeSeconds;
        this.exposureTime = exposureTime;
    }

    public double getExposureTime() {
        return exposureTime;
    }

    public int getfirstBladeSetIndex() {
        return firstBladeSetIndex;
    }

    public double getMoveTime() {
        return moveTimeSeconds;
    }

}
