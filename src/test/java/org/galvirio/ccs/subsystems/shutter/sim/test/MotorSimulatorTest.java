package org.galvirio.ccs.subsystems.shutter.sim.test;

import java.time.Duration;

import org.junit.Assert;
import org.junit.Test;
import org.galvirio.ccs.subsystem.shutter.sim.CubicSCurve;
import org.galvirio.ccs.subsystem.shutter.sim.MotionProfile;
import org.galvirio.ccs.subsystem.shutter.sim.PredictedPosition;
import org.galvirio.ccs.subsystem.shutter.sim.PredictedTrajectory;
import org.galvirio.ccs.utilities.taitime.CCSTimeStamp;

public class MotorSimulatorTest {

    // May try many sets of these numbers.
    public static final double[] MOVE_TIME = new double[]{0.73, 1.0, 2.0};
    public static final double DISTANCE = 1.0;
    public static final double START_POSITION = 0.0;
    public static final int NUM_SAMPLES = 41;

    // For output format.
    private static final String FMT = "%+8.4f  %+8.4f  %+8.4f";

    /**
     * Make a nicely formatted string which identifies a position, velocity, and
     * acceleration so we can compare the predicted profiled positions against
     * the profile function.
     *
     * @param position The position value.
     * @param velocity The velocity value.
     * @param acceleration The acceleration value.
     * @return A nice formatted string.
     */
    private static String format(double position, double velocity, double acceleration) {
        return String.format(FMT, position, velocity, acceleration);
    }

    // For repeatable and consistent results use the same start time.
    private static final CCSTimeStamp T0 = CCSTimeStamp.currentTime();

    /**
     * Get a predicted trajectory for the set of test conditions.
     *
     * @param moveTime The move time.
     * @return The standard predicted trajectory-
     */
    public static PredictedTrajectory standardTrajectory(final double moveTime) {

        // 41 samples give 40 equal steps from 0 to moveTime inclusive. For 0.73 s the step is
        // 0.73e9 / 40 = 18,250,000 ns. The long cast truncates, so for other move times the last
        // sample can land a few nanoseconds short of moveTime.
        Duration dt = Duration.ofNanos((long) (1_000_000_000 * moveTime / (NUM_SAMPLES - 1)));
        MotionProfile profile = new CubicSCurve(DISTANCE, moveTime);
        return new PredictedTrajectory(START_POSITION, T0, dt, NUM_SAMPLES, profile);
    }

    /**
     * Check the generic predicted trajectory returned by the simulator against
     * the target profiler for the same operating point using an f(x) S-Curve
     * implementation.
     */
    @Test
    public void checkSCurveMotion() {

        for (double moveTime : MOVE_TIME) {
            PredictedTrajectory sim = standardTrajectory(moveTime);

            for (PredictedPosition pos : sim.getPositions()) {

                MotionProfile profile = new CubicSCurve(DISTANCE, moveTime);

                String motor = format(pos.getPosition(), pos.getVelocity(), pos.getAcceleration());

                // Elapsed time since T0 in seconds, the unit the profile functions take.
                double t = pos.timeDiff(T0).toNanos() * 1.0e-9;
                String prof = format(profile.distance(t), profile.velocity(t), profile.acceleration(t));

                // Comparing formatted strings makes the tolerance the 4-decimal rounding of FMT,
                // so float noise below that is ignored.
                Assert.assertEquals("Failed for move time = " + moveTime, prof, motor);
            }
        }
    }

}
