/*
 * Checks the messages of this package: HallTransitionStatus and MovementHistoryStatus keep their
 * fields through serialization, and ShutterStatus equality rests on both of its times. It also
 * checks the text of ShutterStatus and BladePositionResult. This ShutterStatus is the two-argument
 * one, apart from the status package's.
 */
package org.galvirio.ccs.subsystems.shutter.status;

import org.galvirio.ccs.Serialized;
import org.galvirio.ccs.subsystem.shutter.common.HallTransition;
import org.galvirio.ccs.subsystem.shutter.common.ShutterSide;
import org.galvirio.ccs.subsystems.shutter.common.MovementHistory;
import org.galvirio.ccs.utilities.taitime.CCSTimeStamp;
import org.junit.Assert;
import org.junit.Test;

public class PrototypeStatusTest {

    @Test
    public void messagesSurviveSerialization() throws Exception {
        CCSTimeStamp now = CCSTimeStamp.currentTime();
        HallTransitionStatus hall = Serialized.roundTrip(
                new HallTransitionStatus(4, new HallTransition(now, 2, true)));
        Assert.assertEquals(4, hall.getIndex());
        Assert.assertEquals(2, hall.getTransition().sensorId());
        Assert.assertTrue(hall.getTransition().isOn());
        // Compared as text because CCSTimeStamp defines no equals; its text prints the instant to
        // the nanosecond.
        Assert.assertEquals(now.toString(), hall.getTransition().time().toString());

        MovementHistoryStatus history = Serialized.roundTrip(
                new MovementHistoryStatus(true, false, new MovementHistory(ShutterSide.MINUSX)));
        Assert.assertEquals(ShutterSide.MINUSX, history.getSide());
        Assert.assertTrue(history.isFirstMovement());
        Assert.assertFalse(history.isLastMovement());
    }

    @Test
    public void shutterStatusComparesAndPrintsItsTwoTimes() {
        ShutterStatus status = new ShutterStatus(15.0, 0.73);
        Assert.assertEquals(status, new ShutterStatus(15.0, 0.73));
        // Changing either time alone makes the statuses unequal.
        Assert.assertNotEquals(status, new ShutterStatus(15.0, 1.0));
        Assert.assertNotEquals(status, new ShutterStatus(30.0, 0.73));
        // Only the ending is fixed here, so endsWith is used.
        Assert.assertTrue(status.toString().endsWith(" {exposureTime = 15.0; openTime = 0.73}"));
    }

    @Test
    public void bladePositionResultPrintsBothBladeSets() {
        // Each position is padded to a fixed width with three decimals: 0.25 prints as " 0.250".
        Assert.assertEquals("Blade set PLUSX at  0.250, blade set MINUSX at  0.750.",
                new BladePositionResult(0.25, 0.75).toString());
    }
}
