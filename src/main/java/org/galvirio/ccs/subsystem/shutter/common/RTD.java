/*
 * Declares three enum constants, RTD0 to RTD2, in fixed order.
 */
package org.galvirio.ccs.subsystem.shutter.common;

public enum RTD {

    /**
     * Ordinals follow declaration order: RTD0 is 0, RTD2 is 2.
     */
    RTD0,
    RTD1,
    RTD2;

}
