/*
 * Checks that each PtpDeviceState maps to a number and back to itself, that SLAVE is 9, and that
 * 10 is refused with a message naming the range [0, 9].
 */
package org.galvirio.ccs.subsystem.shutter.status;

import org.junit.Assert;
import org.junit.Test;

public class PtpDeviceStateTest {

    @Test
    public void everyStateGoesToItsNumberAndBack() {
        for (PtpDeviceState state : PtpDeviceState.values()) {
            Assert.assertEquals(state,
                    PtpDeviceState.fromStateNumber(PtpDeviceState.toStateNumber(state)));
        }
        Assert.assertEquals(9, PtpDeviceState.toStateNumber(PtpDeviceState.SLAVE));
    }

    @Test
    public void numberOutsideRangeIsRefused() {
        IllegalArgumentException exc = Assert.assertThrows(IllegalArgumentException.class,
                () -> PtpDeviceState.fromStateNumber(10));
        Assert.assertEquals("10 is not in the range [0, 9]", exc.getMessage());
    }
}
