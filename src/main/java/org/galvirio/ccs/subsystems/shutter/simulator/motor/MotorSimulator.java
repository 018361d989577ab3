package org.galvirio.ccs.subsystems.shutter.simulator.motor;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Precomputes a move as samples spaced PERIOD ms apart and replays them to listeners from a timer
 * thread.
 */
public class MotorSimulator {

    private ArrayList<MotorListener> listeners = new ArrayList<>();

    /**
     * Tick interval in milliseconds. It sets both the timer rate and the time spacing between
     * precomputed samples.
     */
    static final int PERIOD = 50;

    private double velocity;
    private double acceleration;
    private double initialPosition;
    private List<MotorPosition> motorPositions = new ArrayList<>();
    private int index;
    private boolean retracting;

    public void addMotorListener(MotorListener l) {
        listeners.add(l);
    }

    public void removeMotorListener(MotorListener l) {
        listeners.remove(l);
    }

    /**
     * 
     * Simulates a movement of the shutter blade motor from its current
     * position (initialPosition) to targetPosition, taking moveTimeSeconds.
     * The acceleration ramps up, reverses and ramps back to zero, so the
     * velocity rises smoothly and falls back to zero at the end of the move.
     * The target position MUST be between 0 and 1: rescaling to different
     * positions, and to different movement directions, should be choreographed
     * by the upstream caller, since it has knowledge of what it means.
     * The positions are computed in advance, and a background timer
     * distributes them to the listeners every PERIOD milliseconds. The method
     * returns without waiting for the movement to complete.
     * 
     * @param targetPosition
     *            the final position of the motor between 0 and 1
     * @param moveTimeSeconds
     *            how long the move should take
     * @throws java.lang.IllegalArgumentException
     *            unless
     *            0<=targetPosition<=1 and moveTimeSeconds>0
     */
    public void simulateMovement(final float targetPosition, double moveTimeSeconds) throws IllegalArgumentException {
        if (targetPosition < 0f || targetPosition > 1f) {
            throw new IllegalArgumentException("Illegal targetPosition " + targetPosition + " outside [0,1]");
        }

        if (moveTimeSeconds <= 0) {
            throw new IllegalArgumentException("Illegal moveTimeSeconds" + moveTimeSeconds + "<=0");
        }
        // This must be set before the move ends, because initialPosition still holds the start of
        // the move here.
        retracting = (targetPosition < initialPosition);
        System.out.println("===================================================");
        System.out.println("MotorSimulator: currentPosition " + initialPosition + " target position " + targetPosition);
        // Truncated to whole milliseconds, e.g. 1.2345 s gives 1234 ms.
        final int moveTime = (int) (1000 * moveTimeSeconds);
        // The list is filled before the timer starts, so the first tick already finds every
        // sample.
        computeMotorPositions(targetPosition, moveTime);
        index = 0;
        final Timer timer = new Timer();
        // With no delay, the first sample is sent at once. After the last sample, the next tick
        // sends the stop, so stop comes one PERIOD after the final sample.
        timer.scheduleAtFixedRate(new TimerTask() {
            @Override
            public void run() {
                if (index < motorPositions.size()) {
                    fireMotorChangedEvent(motorPositions.get(index));
                } else {
                    fireMotorStoppedEvent();
                    // The target becomes the start of the next move only after the stop has been
                    // sent.
                    initialPosition = targetPosition;
                    velocity = 0;
                    acceleration = 0;
                    timer.cancel();
                    motorPositions.clear();
                    // This wakes threads blocked in waitForMovementToComplete.
                    synchronized (MotorSimulator.this) {
                        MotorSimulator.this.notifyAll();
                    }

                }
                index++;
            }
        }, 0, PERIOD);
    }

    private void computeMotorPositions(float targetPosition, int moveTime) {
        double distance = targetPosition - initialPosition;
        long start = System.currentTimeMillis();
        long end = start + moveTime;
        System.out.println("MotorSimulator: start " + start + " end " + end);
        // This is the fraction of the move covered per tick. For example, a 1000 ms move gives
        // 0.05, about 20 steps.
        double delta = (double) PERIOD / moveTime;
        long time = start;
        double position = initialPosition;
        motorPositions.add(new MotorPosition(initialPosition, 0, 0, start));
        // Summing x in floating point can end one step early. The closing sample appended below
        // covers that.
        for (double x = delta; x <= 1; x += delta) {
            acceleration = calculateAcceleration(x);
            // The factors 4 and 2 normalise the profile: velocity peaks at 1 mid-move, and twice
            // the integral of velocity over [0,1] is 1, so position travels exactly distance.
            velocity += (4 * acceleration) * delta;
            position += (2 * velocity) * delta * distance;
            time += PERIOD;
            System.out.println("MotorSimulator: " +x+" "+position+" "+velocity+" "+acceleration+" "+time);
            motorPositions.add(new MotorPosition(position, velocity, acceleration, time));
        }
        // The final sample snaps to the exact target at rest, absorbing the stepping error.
        motorPositions.add(new MotorPosition(targetPosition, 0, 0, start + moveTime));
    }

    /**
     * Ramps from 0 to 1 over the first quarter, from 1 to -1 over the middle half, and from -1 to
     * 0 over the last quarter. For example, phase 0.5 gives 0.
     */
    private static double calculateAcceleration(double phase) {
        if (phase < 0.25) {
            return 4 * phase;
        } else if (phase < .75) {
            return 1 - 4 * (phase - 0.25);
        } else {
            return 4 * phase - 4;
        }
    }

    public double getInitialMotorPosition() {
        return initialPosition;
    }

    public void setInitialMotorPosition(double position) {
        if (position < 0d || position > 1d) {
            throw new IllegalArgumentException("Illegal targetPosition " + position + " outside [0,1]");
        }
        this.initialPosition = position;
    }

    private void fireMotorChangedEvent(MotorPosition p) {
        // Iterating a copy lets listeners add or remove themselves during a callback.
        List<MotorListener> safeClone = new ArrayList<>(listeners);
        for (MotorListener l : safeClone) {
            l.positionChanged(p);
        }
    }

    private void fireMotorStoppedEvent() {
        List<MotorListener> safeClone = new ArrayList<>(listeners);
        for (MotorListener l : safeClone) {
            l.motorStopped();
        }

    }

    /**
     * @return the retracting
     */
    public boolean isRetracting() {
        return retracting;
    }

    /**
     * Returns only on a notifyAll issued after the wait begins.
     */
    synchronized void waitForMovementToComplete() throws InterruptedException {
        wait();
    }
    
}
