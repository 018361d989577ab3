/*
 * Bus status holding an exposure time and an open time, with the message type fixed in
 * getMessageType. Equality, hashing and toString all use only these two times.
 */
package org.galvirio.ccs.subsystems.shutter.status;

import java.util.Objects;

import org.galvirio.ccs.bus.Status;

public class ShutterStatus extends Status {
    
    private double exposureTime;
    private double openTime;
    private boolean isFirstBladeInOpenPosition;
    
    public ShutterStatus(double exposureTime, double openTime) {
        this.exposureTime = exposureTime;
        this.openTime = openTime;
    }
    
    public double getExposureTimeSeconds() {
        return exposureTime;
    }
    
    /**
     * This returns the openTime field, so the open time is reported as the move time.
     */
    public double getMoveTimeSeconds() {
        return openTime;
    }
    
    public String getMessageType() {
        return "org.galvirio.ccs.shutter.status";
    }
    
    /**
     * The open time is labelled openTime here even though it is read through getMoveTimeSeconds.
     */
    @Override public String toString() {
        return super.toString() + " {" +
                "exposureTime = " + getExposureTimeSeconds() + "; " +
                "openTime = " + getMoveTimeSeconds() + "}";
    }

    /**
     * Any ShutterStatus, subclasses included, counts as equal when both times match exactly.
     */
    @Override
    public boolean equals(Object obj) {
       if (!(obj instanceof ShutterStatus)) return false;
       ShutterStatus ss = (ShutterStatus) obj;
       if (ss.getExposureTimeSeconds() != this.getExposureTimeSeconds()) return false;
       if (ss.getMoveTimeSeconds() != this.getMoveTimeSeconds()) return false;
       return true;
    }

    /**
     * Matches equals: adding 0.0 turns -0.0 into 0.0, which equals counts as the same time.
     */
    @Override
    public int hashCode() {
        return Objects.hash(getExposureTimeSeconds() + 0.0, getMoveTimeSeconds() + 0.0);
    }
    
}
