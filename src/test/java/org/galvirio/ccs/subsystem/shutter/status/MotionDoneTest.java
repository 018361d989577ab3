/*
 * Tests MotionDone and its Builder: samples come back sorted by time and survive serialization,
 * and a record with neither kind of sample is dummy. Building with components missing fails with
 * one message naming them all. Bad durations are refused by a plain builder but kept by one made
 * with the no-throw flag, which also builds a partial record.
 */
package org.galvirio.ccs.subsystem.shutter.status;

import java.time.Duration;
import java.util.Arrays;
import java.util.Collections;

import org.galvirio.ccs.Serialized;
import org.galvirio.ccs.subsystem.shutter.common.EncoderSample;
import org.galvirio.ccs.subsystem.shutter.common.HallTransition;
import org.galvirio.ccs.subsystem.shutter.common.ShutterSide;
import org.galvirio.ccs.utilities.taitime.CCSTimeStamp;
import org.junit.Assert;
import org.junit.Test;

public class MotionDoneTest {

    /**
     * Every sample time is an offset from this one stamp, so order depends only on the offsets.
     */
    private static final CCSTimeStamp T0 = CCSTimeStamp.currentTime();

    private static CCSTimeStamp at(final long millis) {
        return T0.plus(Duration.ofMillis(millis));
    }

    /** A builder with every component but the sample lists. */
    private static MotionDone.Builder builder(final boolean noThrow) {
        // Every component but the two sample lists is set, so each test decides those itself.
        return new MotionDone.Builder(noThrow)
                .side(ShutterSide.PLUSX)
                .startTime(T0)
                .startPosition(0.0)
                .targetPosition(750.0)
                .endPosition(749.9)
                .targetDuration(Duration.ofMillis(1000))
                .actualDuration(Duration.ofMillis(1002))
                .ptpState(PtpDeviceState.SLAVE)
                .leapSeconds(37)
                .leapIsValid(true);
    }

    @Test
    public void samplesComeBackInTimeOrderAndSurviveSerialization() throws Exception {
        // Added out of time order (20, 10, 15 ms; 900, 100 ms) so the asserts below check sorting.
        MotionDone.Builder bld = builder(false)
                .addEncoderSample(new EncoderSample(at(20), 30.0))
                .addEncoderSample(new EncoderSample(at(10), 10.0))
                .addEncoderSample(new EncoderSample(at(15), 20.0))
                .hallTransitions(Arrays.asList(
                        new HallTransition(at(900), 2, false),
                        new HallTransition(at(100), 1, true)));
        MotionDone motion = bld.build();
        // Building again after adding a fifth sample must leave the record built above at three
        // samples.
        bld.addEncoderSample(new EncoderSample(at(5), 0.0)).build();
        Assert.assertEquals(3, motion.encoderSamples().size());
        MotionDone copy = Serialized.roundTrip(motion);

        // Text equality stands for a whole-record comparison after the round trip.
        Assert.assertEquals(motion.toString(), copy.toString());
        Assert.assertEquals(3, copy.encoderSamples().size());
        for (int i = 0; i < 3; i++) {
            // Sorted by time, i = 0, 1, 2 gives 10.0 at 10 ms, 20.0 at 15 ms and 30.0 at 20 ms.
            Assert.assertEquals(10.0 * (i + 1), copy.encoderSamples().get(i).position(), 0.0);
        }
        // The transition at 100 ms comes first although it was added second.
        Assert.assertEquals(1, copy.hallTransitions().get(0).sensorId());
        Assert.assertTrue(copy.hallTransitions().get(0).isOn());
        Assert.assertEquals(2, copy.hallTransitions().get(1).sensorId());
        Assert.assertEquals(749.9, copy.endPosition(), 0.0);
        Assert.assertEquals(PtpDeviceState.SLAVE, copy.ptpState());
        Assert.assertFalse(copy.isDummy());
    }

    @Test
    public void onlyRecordWithNoSamplesAtAllIsDummy() {
        MotionDone motion = builder(false)
                .encoderSamples(Collections.emptyList())
                .hallTransitions(Collections.emptyList())
                .build();
        Assert.assertTrue(motion.isDummy());
        MotionDone encoderOnly = builder(false)
                .addEncoderSample(new EncoderSample(at(10), 10.0))
                .hallTransitions(Collections.emptyList())
                .build();
        // One encoder sample with no Hall transitions is enough to make a record not dummy.
        Assert.assertFalse(encoderOnly.isDummy());
    }

    @Test
    public void missingComponentsAreNamedInOneMessage() {
        IllegalStateException exc = Assert.assertThrows(IllegalStateException.class,
                () -> new MotionDone.Builder().side(ShutterSide.MINUSX).leapSeconds(37).build());
        // Names appear in a fixed order; side and leapSeconds are absent because they were set.
        Assert.assertEquals("Missing components of MotionDone: startPosition, startTime,"
                + " targetPosition, targetDuration, endPosition, actualDuration, encoderSamples,"
                + " hallTransitions, ptpState, leapIsValid.", exc.getMessage());
    }

    @Test
    public void badInputIsRefusedAndWithNoThrowOnlyLogged() {
        // A plain builder throws from the setter itself, before build.
        Assert.assertThrows(IllegalArgumentException.class,
                () -> new MotionDone.Builder().targetDuration(Duration.ZERO));
        Assert.assertThrows(IllegalArgumentException.class,
                () -> new MotionDone.Builder().actualDuration(Duration.ofMillis(-1)));
        // With no-throw, the same zero duration is kept, as checked below.
        MotionDone logged = builder(true)
                .targetDuration(Duration.ZERO)
                .encoderSamples(Collections.emptyList())
                .hallTransitions(Collections.emptyList())
                .build();
        Assert.assertEquals(Duration.ZERO, logged.targetDuration());
        // With no-throw, a record is built even with only side set; the unset end position reads
        // as NaN.
        MotionDone partial = new MotionDone.Builder(true).side(ShutterSide.PLUSX).build();
        Assert.assertTrue(partial.isDummy());
        Assert.assertTrue(Double.isNaN(partial.endPosition()));
    }
}
