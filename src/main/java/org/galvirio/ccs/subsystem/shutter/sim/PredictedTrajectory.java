package org.galvirio.ccs.subsystem.shutter.sim;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.galvirio.ccs.utilities.taitime.CCSTimeStamp;

/**
 * A motion profile sampled at equal steps from a start position and time.
 * <p>
 * Instances of this class are immutable.
 */
public final class PredictedTrajectory {

    private final List<PredictedPosition> _positions;

    /**
     * Sample i lies at startTime + i * step, at startPosition plus the profile's distance then.
     */
    public PredictedTrajectory(
            final double startPosition,
            final CCSTimeStamp startTime,
            final Duration step,
            final int sampleCount,
            final MotionProfile profile) {
        // A negative sampleCount makes this ArrayList constructor throw IllegalArgumentException;
        // zero gives an empty list.
        List<PredictedPosition> positions = new ArrayList<>(sampleCount);
        for (int i = 0; i < sampleCount; i++) {
            // Multiplying the step, rather than adding it repeatedly, keeps each time exact in
            // nanoseconds.
            final Duration elapsed = step.multipliedBy(i);
            final double t = elapsed.toNanos() * 1.0e-9;
            positions.add(new PredictedPosition(
                    startTime.plus(elapsed),
                    startPosition + profile.distance(t),
                    profile.velocity(t),
                    profile.acceleration(t)));
        }
        _positions = Collections.unmodifiableList(positions);
    }

    public List<PredictedPosition> getPositions() {
        return _positions;
    }
}
