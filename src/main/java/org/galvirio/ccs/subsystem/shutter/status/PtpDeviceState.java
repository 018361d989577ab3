package org.galvirio.ccs.subsystem.shutter.status;

import java.util.Objects;

/**
 * Enumeration for the states of a PTP device.
 */
public enum PtpDeviceState {

    /**
     * State numbers are the ordinals, so NO_OPERATION is 0 and SLAVE is 9. Inserting or reordering
     * constants changes the number of every later state.
     */
    NO_OPERATION,
    INITIALIZING,
    FAULTY,
    DISABLED,
    LISTENING,
    PRE_MASTER,
    MASTER,
    PASSIVE,
    UNCALIBRATED,
    SLAVE;

    private static final long serialVersionUID = 1L;

    /**
     * Parse state number.
     * <p>
     * @param n state number.
     * <p>
     * @return PTP device state.
     * <p>
     * @throws IllegalArgumentException n is not valid.
     */
    public static PtpDeviceState fromStateNumber(final int n)
            throws IllegalArgumentException {
        try {
            // Negative numbers also fail here. For example, 10 gives "10 is not in the range [0,
            // 9]".
            return values()[n];
        } catch (IndexOutOfBoundsException exc) {
            throw new IllegalArgumentException(
                String.format(
                    "%d is not in the range [0, %d]", n,
                    values().length - 1
                )
            );
        }
    }

    /**
     * Convert a PTP device state to a state number.
     * <p>
     * @param state PTP state.
     * <p>
     * @return state number.
     */
    public static int toStateNumber(final PtpDeviceState state) {
        return Objects.requireNonNull(state, "Argument must be non-null.").ordinal();
    }
}
