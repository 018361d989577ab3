package org.galvirio.ccs.subsystem.shutter.sim;

/**
 * A blade set motion as functions of the time in seconds since the move began.
 */
public interface MotionProfile {

    /**
     * @param t seconds since the start of the move.
     * @return the distance covered by then.
     */
    double distance(double t);

    /**
     * @param t seconds since the start of the move.
     * @return the velocity at that time.
     */
    double velocity(double t);

    /**
     * @param t seconds since the start of the move.
     * @return the acceleration at that time.
     */
    double acceleration(double t);
}
