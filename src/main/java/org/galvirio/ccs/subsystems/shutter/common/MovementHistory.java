/*
 * Holds the blade set that a movement history belongs to, fixed when it is built.
 */
package org.galvirio.ccs.subsystems.shutter.common;

import java.io.Serializable;

import org.galvirio.ccs.subsystem.shutter.common.ShutterSide;

/**
 * The history of one blade set's movement.
 */
public class MovementHistory implements Serializable {

    private final ShutterSide side;

    public MovementHistory(ShutterSide side) {
        this.side = side;
    }

    public ShutterSide getSide() {
        return side;
    }

}
