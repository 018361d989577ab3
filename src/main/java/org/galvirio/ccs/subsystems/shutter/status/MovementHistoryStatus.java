/*
 * Wraps one section of a shutter side's movement history, together with flags that mark whether
 * this section is the first or the last of a sequence; the side is taken from the history itself.
 */
package org.galvirio.ccs.subsystems.shutter.status;

import java.io.Serializable;

import org.galvirio.ccs.subsystems.shutter.common.MovementHistory;
import org.galvirio.ccs.subsystem.shutter.common.ShutterSide;

/**
 * Status reported for one section of movement history
 */
public class MovementHistoryStatus implements Serializable {

    private final MovementHistory history;
    private final boolean firstMovement;
    private final boolean lastMovement;

    public MovementHistoryStatus(boolean firstMovement, boolean lastMovement, MovementHistory history) {
        this.firstMovement = firstMovement;
        this.lastMovement = lastMovement;
        this.history = history;
    }

    /**
     * The side is read from the wrapped history rather than stored here, so a null history makes
     * this throw NullPointerException.
     */
    public ShutterSide getSide() {
        return history.getSide();
    }

    public MovementHistory getHistory() {
        return history;
    }

    public boolean isFirstMovement() {
        return firstMovement;
    }

    public boolean isLastMovement() {
        return lastMovement;
    }

}
