/*
 * Parses a move time and a target, starts a simulated motor move, then prints the cubic S-curve
 * predicted for the same move at five equal steps before printing what the simulator reported. A
 * listener registered before the move formats each motor sample into a row and adds it to a
 * blocking queue. The main thread drains that queue after the prediction, blocking on it until the
 * stop message arrives.
 */
import java.time.Duration;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

import org.galvirio.ccs.subsystem.shutter.sim.CubicSCurve;
import org.galvirio.ccs.subsystem.shutter.sim.PredictedPosition;
import org.galvirio.ccs.subsystem.shutter.sim.PredictedTrajectory;
import org.galvirio.ccs.subsystems.shutter.simulator.motor.MotorListener;
import org.galvirio.ccs.subsystems.shutter.simulator.motor.MotorPosition;
import org.galvirio.ccs.subsystems.shutter.simulator.motor.MotorSimulator;
import org.galvirio.ccs.utilities.taitime.CCSTimeStamp;

/**
 * Moves a simulated blade motor to a target over a move time, after printing the S-curve
 * trajectory predicted for that move. Usage: ShutterExample MOVE_TIME TARGET
 */
public class ShutterExample {

    /**
     * Seconds with three decimals, then signed position, velocity and acceleration; both tables
     * use it so their columns line up.
     */
    private static final String ROW = "%8.3f  %+8.4f  %+8.4f  %+9.4f%n";
    /**
     * Rows begin with a padded number, so only the stop message starts with this text.
     */
    private static final String STOPPED = "motor stopped";

    public static void main(String[] args) throws InterruptedException {
        // Exit status 2 marks a wrong argument count; 1 marks a value that could not be parsed or
        // was refused.
        if (args.length != 2) {
            System.err.println("usage: ShutterExample MOVE_TIME TARGET");
            System.exit(2);
        }
        MotorSimulator motor = new MotorSimulator();
        // Read before the move, because after a move the simulator takes the target as its next
        // start.
        double start = motor.getInitialMotorPosition();
        BlockingQueue<String> received = new LinkedBlockingQueue<>();
        motor.addMotorListener(new MotorListener() {
            // Negative until the first sample, which becomes the time origin: samples at 1000 and
            // 1250 ms print as 0.000 and 0.250.
            private long startMillis = -1;
            private double lastPosition;

            @Override
            public void positionChanged(MotorPosition p) {
                if (startMillis < 0) {
                    startMillis = p.getTimeMillis();
                }
                lastPosition = p.getPosition();
                received.add(String.format(ROW, (p.getTimeMillis() - startMillis) / 1000.0,
                        p.getPosition(), p.getVelocity(), p.getAcceleration()));
            }

            @Override
            public void motorStopped() {
                // Sent before the simulator takes the target as its new start, so the last
                // sample gives the stop position.
                received.add(STOPPED + " at " + lastPosition);
            }
        });
        double moveTime;
        float target;
        try {
            moveTime = Double.parseDouble(args[0]);
            target = Float.parseFloat(args[1]);
            // The simulator checks the move before it starts; its positions wait in the queue.
            motor.simulateMovement(target, moveTime);
        } catch (IllegalArgumentException exc) {
            // NumberFormatException is an IllegalArgumentException, so parse errors and refused
            // moves share this path.
            System.err.println("ShutterExample: " + exc.getMessage());
            System.exit(1);
            // The compiler does not know that System.exit never returns, so this return keeps
            // moveTime and target definitely assigned below.
            return;
        }

        System.out.println("Predicted trajectory (s, position, velocity, acceleration):");
        CCSTimeStamp t0 = CCSTimeStamp.currentTime();
        // With five samples at i = 0..4, the last lands on the move time: 2 s gives 0, 0.5, 1, 1.5
        // and 2 s.
        Duration step = Duration.ofNanos((long) (1.0e9 * moveTime / 4));
        // The profile covers the relative distance; the trajectory adds the start back to each
        // sample.
        PredictedTrajectory trajectory = new PredictedTrajectory(start, t0, step, 5,
                new CubicSCurve(target - start, moveTime));
        for (PredictedPosition pos : trajectory.getPositions()) {
            System.out.printf(ROW, pos.timeDiff(t0).toNanos() * 1.0e-9,
                    pos.getPosition(), pos.getVelocity(), pos.getAcceleration());
        }

        System.out.println("Simulated motor (s, position, velocity, acceleration):");
        String line;
        // take() blocks until the listener delivers a line; rows end in %n, so print adds no
        // newline.
        while (!(line = received.take()).startsWith(STOPPED)) {
            System.out.print(line);
        }
        System.out.println(line);
    }
}
