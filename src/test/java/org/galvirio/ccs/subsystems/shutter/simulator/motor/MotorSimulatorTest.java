/*
 * Drives a MotorSimulator with a listener that records each sample and counts stop notices. It
 * checks a forward move and then a backward move that starts where the first ended, and that bad
 * targets, times and start positions are refused before any sample is sent.
 */
package org.galvirio.ccs.subsystems.shutter.simulator.motor;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.Assert;
import org.junit.Test;

public class MotorSimulatorTest {

    /**
     * Thread-safe containers, so the test sees the listener's writes whichever thread makes them.
     */
    private final List<MotorPosition> positions = new CopyOnWriteArrayList<>();
    private final AtomicInteger stops = new AtomicInteger();

    private MotorSimulator listenedSimulator() {
        MotorSimulator sim = new MotorSimulator();
        sim.addMotorListener(new MotorListener() {
            @Override
            public void positionChanged(MotorPosition position) {
                positions.add(position);
            }

            @Override
            public void motorStopped() {
                stops.incrementAndGet();
            }
        });
        return sim;
    }

    private MotorPosition last() {
        return positions.get(positions.size() - 1);
    }

    /**
     * The timeout bounds both waits for a move to complete.
     */
    @Test(timeout = 5000)
    public void moveEndsAtRestOnTargetThenStopsOnceAndTargetIsNextStart() throws InterruptedException {
        MotorSimulator sim = listenedSimulator();
        sim.simulateMovement(0.5f, 0.2);
        // Target 0.5 lies above the start 0.0, so not retracting; below, 0.25 lies under 0.5.
        Assert.assertFalse(sim.isRetracting());
        sim.waitForMovementToComplete();
        Assert.assertEquals(0.0, positions.get(0).getPosition(), 0.0);
        // Zero deltas require the last sample to land exactly on the target and at rest.
        Assert.assertEquals(0.5, last().getPosition(), 0.0);
        Assert.assertEquals(0.0, last().getVelocity(), 0.0);
        Assert.assertEquals(0.0, last().getAcceleration(), 0.0);
        Assert.assertEquals(1, stops.get());
        Assert.assertEquals(0.5, sim.getInitialMotorPosition(), 0.0);

        // Cleared so the first and last samples belong to the second move; stops is not reset,
        // hence 2 below.
        positions.clear();
        sim.simulateMovement(0.25f, 0.1);
        Assert.assertTrue(sim.isRetracting());
        sim.waitForMovementToComplete();
        Assert.assertEquals(0.5, positions.get(0).getPosition(), 0.0);
        Assert.assertEquals(0.25, last().getPosition(), 0.0);
        Assert.assertEquals(2, stops.get());
    }

    @Test
    public void refusesTargetOutsideUnitRangeAndNonPositiveTime() {
        MotorSimulator sim = listenedSimulator();
        Assert.assertThrows(IllegalArgumentException.class, () -> sim.simulateMovement(1.5f, 0.1));
        Assert.assertThrows(IllegalArgumentException.class, () -> sim.simulateMovement(-0.5f, 0.1));
        Assert.assertThrows(IllegalArgumentException.class, () -> sim.simulateMovement(0.5f, 0.0));
        Assert.assertThrows(IllegalArgumentException.class, () -> sim.setInitialMotorPosition(1.1));
        // No refused call may reach the listener.
        Assert.assertTrue(positions.isEmpty());
    }
}
