package org.galvirio.ccs.subsystems.shutter.simulator.motor;

/**
 * One sample of a simulated move: position in [0,1], its velocity and acceleration, and the time
 * in milliseconds since the epoch at which the motor is there.
 */
public class MotorPosition {

    private final double position;
    private final double velocity;
    private final double acceleration;
    /**
     * Absolute epoch milliseconds. Callers take differences, so samples 250 ms apart give 0.250 s
     * after dividing by 1000.0.
     */
    private final long timeMillis;

    public MotorPosition(double position, double velocity, double acceleration, long timeMillis) {
        this.position = position;
        this.velocity = velocity;
        this.acceleration = acceleration;
        this.timeMillis = timeMillis;
    }

    public double getPosition() {
        return position;
    }

    public double getVelocity() {
        return velocity;
    }

    public double getAcceleration() {
        return acceleration;
    }

    public long getTimeMillis() {
        return timeMillis;
    }

}
