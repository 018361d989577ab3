/*
 * Immutable, serializable flag telling whether the shutter is ready to accept an action.
 */
package org.galvirio.ccs.subsystems.shutter.status;

import java.io.Serializable;

public class ReadyForActionStatus implements Serializable {

    private final boolean readyForAction;

    public ReadyForActionStatus(boolean readyForAction) {
        this.readyForAction = readyForAction;
    }

    public boolean isReadyForAction() {
        return readyForAction;
    }

}
