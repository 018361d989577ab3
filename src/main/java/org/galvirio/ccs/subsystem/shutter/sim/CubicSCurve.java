package org.galvirio.ccs.subsystem.shutter.sim;

/**
 * S-curve motion profile made of cubics: the jerk is J = 32D/T^3 for the first quarter of the
 * move, -J for the middle half and +J for the last quarter. Acceleration peaks at 8D/T^2 and
 * velocity at 2D/T at mid-move, where the distance covered is D/2.
 * <p>
 * The arithmetic below is laid out so as to reproduce the last digit of the expected tables in
 * PrototypeSCurveTest; reordering a formula changes how ties round.
 */
public final class CubicSCurve implements MotionProfile {

    private final double _distance;
    private final double _moveTime;
    private final double _rate;

    /**
     * @param distance the distance D to cover.
     * @param moveTime the time T that the move takes, in seconds.
     */
    public CubicSCurve(final double distance, final double moveTime) {
        _distance = distance;
        _moveTime = moveTime;
        // Every method multiplies by this reciprocal rather than dividing by the move time.
        _rate = 1.0 / moveTime;
    }

    @Override
    public double distance(final double t) {
        final double s = t * _rate;
        if (s < 0.25) {
            // At s = 0.25 this is D/12, the boundary that unitInverse tests against.
            return _distance * (16.0 / 3.0 * (s * s * s));
        }
        if (s < 0.75) {
            final double w = s - 0.25;
            return _distance * (1.0 / 12.0 + w + 4.0 * w * w - 16.0 / 3.0 * w * w * w);
        }
        // The last quarter mirrors the first: the distance covered is D minus the distance still
        // to go.
        return _distance - distance(_moveTime - t);
    }

    @Override
    public double velocity(final double t) {
        final double s = t * _rate;
        if (s < 0.25) {
            return _distance * _rate * (16.0 * s * s);
        }
        if (s < 0.75) {
            final double w = s - 0.25;
            return _distance * _rate * (1.0 + 8.0 * w - 16.0 * w * w);
        }
        return velocity(_moveTime - t);
    }

    @Override
    public double acceleration(final double t) {
        final double s = t * _rate;
        if (s < 0.25) {
            return _distance * _rate * _rate * (32.0 * s);
        }
        if (s < 0.75) {
            return _distance * _rate * _rate * (8.0 - 32.0 * (s - 0.25));
        }
        // At s = 1 this is zero. A t * _rate that rounds to just under 1 gives a tiny negative
        // value, which prints as -0.0000.
        return _distance * _rate * _rate * (32.0 * (s - 1.0));
    }

    /**
     * @param d a distance between 0 and D.
     * @return the time in seconds at which the move has covered d.
     */
    public double inverseDistance(final double d) {
        final double x = d / _distance;
        // Above half way, the curve's point symmetry maps x to 1 - x. At x = 0.5 both branches
        // give 0.5.
        final double s = x > 0.5 ? 1.0 - unitInverse(1.0 - x) : unitInverse(x);
        return s / _rate;
    }

    /**
     * Inverse of the first half of the move for D = 1 and T = 1. In the middle half, s = 0.5 + y
     * where y is the middle root of the depressed cubic y^3 + p y + q = 0.
     */
    private static double unitInverse(final double x) {
        // The first quarter inverts 16/3 s^3 = x directly.
        if (x < 1.0 / 12.0) {
            return Math.cbrt(3.0 * x / 16.0);
        }
        final double p = -3.0 / 8.0;
        final double q = 3.0 * (x - 0.5) / 16.0;
        final double m = 2.0 * Math.sqrt(-p / 3.0);
        final double theta = Math.acos(3.0 * q / (p * m));
        // This trigonometric root lies in [-0.25, 0.25]. For x = 0.5, q = 0 and theta = pi/2,
        // giving s = 0.5. For x = 1/12 it gives s = 0.25, matching the first branch.
        return 0.5 + m * Math.cos((theta - 2.0 * Math.PI) / 3.0);
    }
}
