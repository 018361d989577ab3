package org.galvirio.ccs.bus;

import java.io.Serializable;

/**
 * Stand-in for the control system framework's bus status message. The framework is not served by
 * any package registry; this base class only makes the prototype's bus messages Serializable, as
 * the framework's does, so that they can travel on the bus.
 */
public class Status implements Serializable {

    private static final long serialVersionUID = 1L;

}
