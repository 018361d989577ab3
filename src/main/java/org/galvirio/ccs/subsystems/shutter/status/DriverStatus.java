/*
 * Bus status carrying an exposure time, an open time and whether the first blade is in the open
 * position. The constructor sets all three values, and the getters only read them back.
 */
package org.galvirio.ccs.subsystems.shutter.status;

import org.galvirio.ccs.bus.Status;

public class DriverStatus extends Status {

    private double exposureTime;
    private double openTime;
    private boolean isFirstBladeInOpenPosition;

    public DriverStatus(double exposureTime, double openTime, boolean isFirstBladeInOpenPosition) {
        this.exposureTime = exposureTime;
        this.openTime = openTime;
        this.isFirstBladeInOpenPosition = isFirstBladeInOpenPosition;
    }

    public double getExposureTime() {
        return exposureTime;
    }

    public double getOpenTime() {
        return openTime;
    }

    public boolean isFirstBladeInOpenPosition() {
        return isFirstBladeInOpenPosition;
    }

}
