/*
 * Bus status that pairs a HallTransition with an integer index. Both are fixed by the constructor.
 */
package org.galvirio.ccs.subsystems.shutter.status;

import org.galvirio.ccs.bus.Status;
import org.galvirio.ccs.subsystem.shutter.common.HallTransition;

public class HallTransitionStatus extends Status {

    private HallTransition transition;
    private int index;

    /**
     * The index comes first in the argument list, before the transition.
     */
    public HallTransitionStatus(int index, HallTransition transition) {
        this.index = index;
        this.transition = transition;
    }

    public int getIndex() {
        return index;
    }

    public HallTransition getTransition() {
        return transition;
    }

}
