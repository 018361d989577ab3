/*
 * Immutable, serializable pair of positions for the PLUSX and MINUSX blade sets, which toString
 * turns into a single line of text.
 */
package org.galvirio.ccs.subsystems.shutter.status;

import java.io.Serializable;

public class BladePositionResult implements Serializable {

    private final double plusx;
    private final double minusx;

    public BladePositionResult(double plusx, double minusx) {
        this.plusx = plusx;
        this.minusx = minusx;
    }

    public double getPlusx() {
        return plusx;
    }

    public double getMinusx() {
        return minusx;
    }

    @Override
    public String toString() {
        // Each position is printed with three decimals in a field six characters wide, so 1.5
        // becomes " 1.500".
        return String.format("Blade set PLUSX at %6.3f, blade set MINUSX at %6.3f.", plusx, minusx);
    }

}
