package org.galvirio.ccs.subsystem.shutter.common;

import java.io.Serializable;
import java.time.Duration;

import org.galvirio.ccs.utilities.taitime.CCSTimeStamp;

/**
 * A blade set encoder reading taken during a motion. The natural order is time order.
 * <p>
 * Instances of this class are immutable.
 */
public final class EncoderSample implements Serializable, Comparable<EncoderSample> {

    /**
     * Changing this makes previously serialized samples unreadable.
     */
    private static final long serialVersionUID = 1L;
    private final CCSTimeStamp _time;
    private final double _position;

    public EncoderSample(final CCSTimeStamp time, final double position) {
        _time = time;
        _position = position;
    }

    public CCSTimeStamp time() {
        return _time;
    }

    /**
     * @return the position read, in millimetres.
     */
    public double position() {
        return _position;
    }

    @Override
    public int compareTo(final EncoderSample other) {
        // Negative when this sample is earlier. Two samples at the same time compare as equal
        // whatever their positions.
        return _time.durationSince(other._time).compareTo(Duration.ZERO);
    }
}
