package org.galvirio.ccs.subsystem.shutter.sim;

import java.time.Duration;

import org.galvirio.ccs.utilities.taitime.CCSTimeStamp;

/**
 * One sample of a predicted trajectory: where the blade set should be at a given time.
 * <p>
 * Instances of this class are immutable.
 */
public final class PredictedPosition {

    /**
     * The time is only exposed relative to another stamp, through timeDiff.
     */
    private final CCSTimeStamp _time;
    private final double _position;
    private final double _velocity;
    private final double _acceleration;

    public PredictedPosition(
            final CCSTimeStamp time,
            final double position,
            final double velocity,
            final double acceleration) {
        _time = time;
        _position = position;
        _velocity = velocity;
        _acceleration = acceleration;
    }

    public double getPosition() {
        return _position;
    }

    public double getVelocity() {
        return _velocity;
    }

    public double getAcceleration() {
        return _acceleration;
    }

    /**
     * @param stamp another time.
     * @return the time from that stamp to this sample.
     */
    public Duration timeDiff(final CCSTimeStamp stamp) {
        // Positive when this sample is later than stamp. A sample at t0 plus 0.5 s gives 0.5 s
        // from t0.
        return _time.durationSince(stamp);
    }
}
