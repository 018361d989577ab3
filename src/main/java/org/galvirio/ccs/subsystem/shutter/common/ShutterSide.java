package org.galvirio.ccs.subsystem.shutter.common;

/**
 * The two blade sets of the shutter.
 */
public enum ShutterSide {

    /**
     * EnumMap keys iterate in this order, PLUSX before MINUSX.
     */
    PLUSX,
    MINUSX;

}
