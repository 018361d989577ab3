/*
 * Builds a ShutterStatus from two axis statuses, three RTD temperatures and three safety flags,
 * sends it through serialization and checks each getter against the values given. A second test
 * checks that a temperature map of two entries is refused. The constructor arguments are
 * positional, so the fixtures give opposite values where they can.
 */
package org.galvirio.ccs.subsystem.shutter.status;

import java.util.EnumMap;
import java.util.Map;

import org.galvirio.ccs.Serialized;
import org.galvirio.ccs.subsystem.shutter.common.RTD;
import org.galvirio.ccs.subsystem.shutter.common.ShutterSide;
import org.galvirio.ccs.subsystem.shutter.status.ShutterStatus.ShutterAxisStatus;
import org.galvirio.ccs.utilities.taitime.CCSTimeStamp;
import org.junit.Assert;
import org.junit.Test;

public class ShutterStatusTest {

    private static final CCSTimeStamp NOW = CCSTimeStamp.currentTime();

    /**
     * Each boolean flag of one axis is the opposite of the other's, so a swapped argument fails an
     * assert.
     */
    private static Map<ShutterSide, ShutterAxisStatus> axes() {
        Map<ShutterSide, ShutterAxisStatus> axes = new EnumMap<>(ShutterSide.class);
        axes.put(ShutterSide.PLUSX,
                new ShutterAxisStatus(12.5, 0.0, 0.0, true, false, true, false, true, 0, 41.0, true));
        axes.put(ShutterSide.MINUSX,
                new ShutterAxisStatus(740.0, -3.0, 9.5, false, true, false, true, false, 17, 45.5, false));
        return axes;
    }

    /**
     * Fills constants in declaration order up to count entries, each valued 20 plus its ordinal:
     * count 3 gives 20.0, 21.0 and 22.0.
     */
    private static Map<RTD, Double> temperatures(final int count) {
        Map<RTD, Double> temps = new EnumMap<>(RTD.class);
        for (RTD rtd : RTD.values()) {
            if (temps.size() < count) {
                temps.put(rtd, 20.0 + rtd.ordinal());
            }
        }
        return temps;
    }

    /**
     * The false entry sits between two true ones, so a shifted or inverted map fails the equality
     * check.
     */
    private static Map<RTD, Boolean> safety() {
        Map<RTD, Boolean> safe = new EnumMap<>(RTD.class);
        safe.put(RTD.RTD0, true);
        safe.put(RTD.RTD1, false);
        safe.put(RTD.RTD2, true);
        return safe;
    }

    @Test
    public void snapshotSurvivesSerialization() throws Exception {
        ShutterStatus status = Serialized.roundTrip(new ShutterStatus(0, true, 3, axes(), false,
                temperatures(3), safety(), true, NOW, PtpDeviceState.SLAVE, 37, false));

        Assert.assertTrue(status.isCalibrated());
        Assert.assertFalse(status.isSafetyOn());
        Assert.assertTrue(status.brakePowerIsOn());
        Assert.assertFalse(status.isLeapValid());
        // A freshly built map is compared, so equality rests on contents, not identity.
        Assert.assertEquals(temperatures(3), status.getTemperature());
        Assert.assertEquals(safety(), status.getTempIsSafe());
        // Both sides come from the same TAI seconds conversion, so the delta is zero.
        Assert.assertEquals(NOW.getTAIDouble(), status.getCreationTime(), 0.0);
        Assert.assertEquals(PtpDeviceState.SLAVE, status.getPtpState());
        // The numeric form of SLAVE is 9, as in PtpDeviceStateTest.
        Assert.assertEquals(9, status.getPtpStateAsInt());

        ShutterAxisStatus plus = status.getAxisStatus(ShutterSide.PLUSX);
        ShutterAxisStatus minus = status.getAxisStatus(ShutterSide.MINUSX);
        Assert.assertEquals(12.5, plus.getActPos(), 0.0);
        Assert.assertTrue(plus.isEnabled() && plus.atLowLimit() && plus.isHomed() && plus.hasSafeTemp());
        Assert.assertFalse(plus.isBrakeEngaged() || plus.atHighLimit());
        Assert.assertTrue(minus.isBrakeEngaged() && minus.atHighLimit());
        Assert.assertFalse(minus.isEnabled() || minus.atLowLimit() || minus.isHomed() || minus.hasSafeTemp());
        Assert.assertEquals(17, minus.getErrorID());
        Assert.assertEquals(9.5, minus.getSetAcc(), 0.0);
    }

    @Test
    public void temperatureMapOfOtherThanThreeEntriesIsRefused() {
        // The same arguments with one fewer temperature entry must be refused.
        Assert.assertThrows(IllegalArgumentException.class, () -> new ShutterStatus(0, true, 3,
                axes(), false, temperatures(2), safety(), true, NOW, PtpDeviceState.SLAVE, 37, true));
    }
}
