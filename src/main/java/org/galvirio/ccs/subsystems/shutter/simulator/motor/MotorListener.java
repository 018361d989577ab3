/*
 * Receives each position of a motor move in turn, then a stop notice.
 */
package org.galvirio.ccs.subsystems.shutter.simulator.motor;

public interface MotorListener {
    void positionChanged(MotorPosition position);
    void motorStopped();
}
