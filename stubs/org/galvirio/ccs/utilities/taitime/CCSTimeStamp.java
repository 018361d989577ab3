package org.galvirio.ccs.utilities.taitime;

import java.io.Serializable;
import java.time.Duration;
import java.time.Instant;

/**
 * Stand-in for the control system framework's time stamp: an instant on the TAI scale, exact to
 * the nanosecond. TAI is taken as UTC plus the 37 leap seconds in force since 2017.
 */
public final class CCSTimeStamp implements Serializable {

    private static final long serialVersionUID = 1L;
    private static final long LEAP_SECONDS = 37;

    private final Instant tai;

    private CCSTimeStamp(final Instant tai) {
        this.tai = tai;
    }

    /**
     * @return the current time, from the system clock.
     */
    public static CCSTimeStamp currentTime() {
        return new CCSTimeStamp(Instant.now().plusSeconds(LEAP_SECONDS));
    }

    /**
     * @return TAI seconds since 1970.
     */
    public double getTAIDouble() {
        return tai.getEpochSecond() + tai.getNano() * 1.0e-9;
    }

    /**
     * @param step the time to add.
     * @return the stamp that lies step after this one.
     */
    public CCSTimeStamp plus(final Duration step) {
        return new CCSTimeStamp(tai.plus(step));
    }

    /**
     * @param earlier another stamp.
     * @return the time from earlier to this stamp, negative when earlier is later.
     */
    public Duration durationSince(final CCSTimeStamp earlier) {
        return Duration.between(earlier.tai, tai);
    }

    @Override
    public String toString() {
        return tai + " TAI";
    }
}
