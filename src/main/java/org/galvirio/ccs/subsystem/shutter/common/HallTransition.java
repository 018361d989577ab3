package org.galvirio.ccs.subsystem.shutter.common;

import java.io.Serializable;
import java.time.Duration;

import org.galvirio.ccs.utilities.taitime.CCSTimeStamp;

/**
 * A Hall switch turning on or off during a blade set motion. The natural order is time order.
 * <p>
 * Instances of this class are immutable.
 */
public final class HallTransition implements Serializable, Comparable<HallTransition> {

    /**
     * Changing this makes previously serialized transitions unreadable.
     */
    private static final long serialVersionUID = 1L;
    private final CCSTimeStamp _time;
    private final int _sensorId;
    private final boolean _isOn;

    public HallTransition(final CCSTimeStamp time, final int sensorId, final boolean isOn) {
        _time = time;
        _sensorId = sensorId;
        _isOn = isOn;
    }

    public CCSTimeStamp time() {
        return _time;
    }

    public int sensorId() {
        return _sensorId;
    }

    public boolean isOn() {
        return _isOn;
    }

    @Override
    public int compareTo(final HallTransition other) {
        // Negative when this transition is earlier. Two transitions at the same time compare as
        // equal whatever their sensor or state.
        return _time.durationSince(other._time).compareTo(Duration.ZERO);
    }
}
