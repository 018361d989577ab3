/*
 * Bus status reporting, for one index, whether a movement has finished, together with its
 * MovementHistory. All three values come only from the constructor.
 */
package org.galvirio.ccs.subsystems.shutter.status;

import org.galvirio.ccs.bus.Status;
import org.galvirio.ccs.subsystems.shutter.common.MovementHistory;

public class MovementStatus extends Status {

    private MovementHistory history;
    private int index;
    private boolean movementComplete;

    /**
     * The arguments are index, completion flag and then history.
     */
    public MovementStatus(int index, boolean movementComplete, MovementHistory history) {
        this.index = index;
        this.movementComplete = movementComplete;
        this.history = history;
    }

    public int getIndex() {
        return index;
    }

    public MovementHistory getHistory() {
        return history;
    }

    public boolean isMovementComplete() {
        return movementComplete;
    }

}
