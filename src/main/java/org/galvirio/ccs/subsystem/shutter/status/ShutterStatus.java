/*
 * Holds one snapshot of the shutter controller's state. Booleans are stored as 0/1 ints, the PTP
 * state as its enum ordinal and the creation time as a TAI double, so each field is a plain
 * number; the getters convert back to booleans, enums and maps. The constructor checks the two RTD
 * maps and copies every map it keeps. The nested ShutterAxisStatus does the same 0/1 encoding for
 * the readings of one blade-set axis, and instances are looked up by side through getAxisStatus.
 */
package org.galvirio.ccs.subsystem.shutter.status;

import java.io.Serializable;
import java.util.EnumMap;
import java.util.Map;
import java.util.TreeMap;

import org.galvirio.ccs.bus.annotations.DataAttributes;
import org.galvirio.ccs.subsystem.shutter.common.RTD;
import org.galvirio.ccs.subsystem.shutter.common.ShutterSide;
import org.galvirio.ccs.utilities.taitime.CCSTimeStamp;

public final class ShutterStatus implements Serializable {

    private static final long serialVersionUID = 7L;

    @DataAttributes(description = "Type of motion profile. 0 = S-curve.", units = "unitless")
    private final int motionProfile;
    @DataAttributes(description = "Hall switch positions calibrated? 0 = no, 1 = yes.", units = "unitless")
    private final int isCalibrated;
    @DataAttributes(description = "The state of the shutter controller's state machine.", units = "unitless")
    private final int smState;
    /**
     * EnumMap keyed by blade-set side. It is the only non-constant field without a DataAttributes
     * annotation.
     */
    private final Map<ShutterSide, ShutterAxisStatus> axstatus;
    @DataAttributes(description = "0 for shutter safety checks disable, 1 for enabled.", units = "unitless")
    private final int isSafetyOn;
    @DataAttributes(description = "RTD temperatures.", units = "Celsius")
    private final Map<RTD, Double> temperature;
    /**
     * Per-RTD flag held as Integer 0 or 1 rather than Boolean; getTempIsSafe turns each value back
     * into a Boolean.
     */
    @DataAttributes(description = "RTD temperature in safe range? 0 = no, 1 = yes.", units = "unitless")
    private final Map<RTD, Integer> tempIsSafe;
    @DataAttributes(description = "Is brake power on? 0 = no, 1 = yes.", units = "unitless")
    private final int brakePowerIsOn;
    @DataAttributes(description = "The time at which this message was created or last updated. The output of CCSTimeStamp.getTAIDouble().", units = "s")
    private final double creationTime;
    /**
     * Ordinal of a PtpDeviceState, for example 9 for SLAVE and 0 for NO_OPERATION; getPtpState
     * decodes it with fromStateNumber.
     */
    @DataAttributes(description = "The state of the PTP module.", units = "unitless")
    private final int ptpState;
    @DataAttributes(description = "The current number of leap seconds from the PTP module.", units = "count")
    private final int leapSeconds;
    @DataAttributes(description = "Is the PTP leap-second count valid? 0 = no, 1 = yes.", units = "unitless")
    private final int leapIsValid;

    /**
     * Preconditions: temperature and tempIsSafe must be non-null with exactly three entries, and
     * tempIsSafe needs a value for every RTD constant. A null axes, creationTime or ptpState makes
     * construction fail with a NullPointerException.
     */
    public ShutterStatus(final int motionProfile,
            final boolean isCalibrated,
            final int smState,
            final Map<ShutterSide, ShutterAxisStatus> axes,
            final boolean isSafetyOn,
            final Map<RTD, Double> temperature,
            final Map<RTD, Boolean> tempIsSafe,
            final boolean brakePowerIsOn,
            final CCSTimeStamp creationTime,
            final PtpDeviceState ptpState,
            final int leapSeconds,
            final boolean leapIsValid
    ) {
        this.motionProfile = motionProfile;
        this.isCalibrated = isCalibrated ? 1 : 0;
        this.smState = smState;
        // Copying shields this object from later changes to the caller's map. The EnumMap copy
        // constructor also throws IllegalArgumentException when given an empty map that is not
        // itself an EnumMap.
        this.axstatus = new EnumMap<>(axes);
        this.isSafetyOn = isSafetyOn ? 1 : 0;

        // Only the entry count is checked, not which keys are present, so three entries under any
        // keys pass here.
        if (temperature == null || temperature.size() != 3) {
            throw new IllegalArgumentException(
                    "Temperature map is null or has size != 3"
            );
        }
        if (tempIsSafe == null || tempIsSafe.size() != 3) {
            throw new IllegalArgumentException(
                    "Temp-is-safe map is null or has size != 3"
            );
        }
        this.temperature = new TreeMap<>(temperature);
        this.tempIsSafe = new TreeMap<>();
        // Each RTD constant is looked up in the caller's map and the Boolean is unboxed. An RTD
        // with no entry yields null, and unboxing it throws NullPointerException, so this loop is
        // what actually enforces the keys.
        for (RTD rtd : RTD.values()) {
            this.tempIsSafe.put(rtd, tempIsSafe.get(rtd) ? 1 : 0);
        }
        this.brakePowerIsOn = brakePowerIsOn ? 1 : 0;
        // Only the TAI seconds value is kept, not the CCSTimeStamp itself, and getCreationTime
        // returns that double.
        this.creationTime = creationTime.getTAIDouble();
        // A null ptpState throws NullPointerException with the message "Argument must be
        // non-null." before any field is set from it.
        this.ptpState = PtpDeviceState.toStateNumber(ptpState);
        this.leapSeconds = leapSeconds;
        this.leapIsValid = leapIsValid ? 1 : 0;
    }

    public int getMotionProfile() {
        return motionProfile;
    }

    public boolean isCalibrated() {
        return isCalibrated == 1;
    }

    public int getSmState() {
        return smState;
    }

    public ShutterAxisStatus getAxisStatus(final ShutterSide side) {
        return axstatus.get(side);
    }

    public boolean isSafetyOn() {
        return isSafetyOn == 1;
    }

    /**
     * Returns a fresh TreeMap on each call, so a caller that edits the result leaves the stored
     * temperatures unchanged.
     */
    public Map<RTD, Double> getTemperature() {
        return new TreeMap<>(temperature);
    }

    /**
     * Rebuilds a Boolean map from the stored 0/1 values. The TreeMap orders the entries by the
     * natural order of RTD, which for an enum is declaration order.
     */
    public Map<RTD, Boolean> getTempIsSafe() {
        Map<RTD, Boolean> result = new TreeMap<>();
        for (RTD rtd : RTD.values()) {
            result.put(rtd, tempIsSafe.get(rtd) == 1);
        }
        return result;
    }

    public boolean brakePowerIsOn() {
        return brakePowerIsOn == 1;
    }

    public double getCreationTime() {
        return creationTime;
    }

    /**
     * The stored value came from toStateNumber on a real constant, so fromStateNumber finds it in
     * range and does not throw here.
     */
    public PtpDeviceState getPtpState() {
        return PtpDeviceState.fromStateNumber(ptpState);
    }

    /**
     * The raw ordinal, for callers that want the number sent over the bus rather than the enum.
     */
    public int getPtpStateAsInt() {
        return this.ptpState;
    }

    public int getLeapSeconds() {
        return this.leapSeconds;
    }

    /**
     * Tested with != 0 while the other flags use == 1. The constructor stores only 0 or 1, so both
     * tests agree.
     */
    public boolean isLeapValid() {
        return this.leapIsValid != 0;
    }

    /**
     * Flags appear as 0/1 ints here. Creation time, PTP state and the leap fields are not printed.
     */
    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("ShutterStatus{motionProfile=").append(motionProfile);
        sb.append(", isCalibrated=").append(isCalibrated);
        sb.append(", smState=").append(smState);
        sb.append(", axstatus=").append(axstatus);
        sb.append(", isSafetyOn=").append(isSafetyOn);
        sb.append(", temperature=").append(temperature);
        sb.append(", tempIsSafe=").append(tempIsSafe);
        sb.append(", brakePowerIsOn=").append(brakePowerIsOn);
        sb.append('}');
        return sb.toString();
    }

    /**
     * Readings for one blade-set axis, holding booleans as 0/1 ints in the same way as the
     * enclosing class.
     */
    public static final class ShutterAxisStatus implements Serializable {

        private static final long serialVersionUID = 3L;

        @DataAttributes(description = "The actual blade set axis encoder reading.", units = "mm")
        private final double actPos;
        @DataAttributes(description = "The actual blade set velocity from the encoder.", units = "mm/s")
        private final double actVel;
        @DataAttributes(description = "The requested blade set acceleration.", units = "mm/s2")
        private final double setAcc;
        @DataAttributes(description = "Is the motor enabled? 0 = no, 1 = yes.", units = "unitless")
        private final int enabled;
        @DataAttributes(description = "Is the motor brake engaged? 0 = no, 1 = yes.", units = "unitless")
        private final int brakeEngaged;
        @DataAttributes(description = "Is the blade set at its low motion limit? 0 = no, 1 = yes. ", units = "unitless")
        private final int lowLimit;
        @DataAttributes(description = "Is the blade set at its high motion limit? 0 = no, 1 = yes. ", units = "unitless")
        private final int highLimit;
        @DataAttributes(description = "Has the axis been calibrated? 0 = no, 1 = yes.", units = "unitless")
        private final int isHomed;
        @DataAttributes(description = "Beckhoff error code for last operation. 0 = OK.", units = "unitless")
        private final int errorID;
        @DataAttributes(description = "Temperature of the motor controller chip. ", units = "Celsius")
        private final double ctrlTemp;
        @DataAttributes(description = "Is the temperature of the motor controller in the safe range? 0 = no, 1 = yes.", units = "unitless")
        private final int hasSafeTemp;

        /**
         * No argument is validated: doubles and errorID are stored as given, and each boolean is
         * stored as 1 for true or 0 for false.
         */
        public ShutterAxisStatus(final double actPos,
                final double actVel,
                final double setAcc,
                final boolean enabled,
                final boolean brakeEngaged,
                final boolean lowLimit,
                final boolean highLimit,
                final boolean isHomed,
                final int errorID,
                final double ctrlTemp,
                final boolean hasSafeTemp
        ) {
            this.actPos = actPos;
            this.actVel = actVel;
            this.setAcc = setAcc;
            this.enabled = enabled ? 1 : 0;
            this.brakeEngaged = brakeEngaged ? 1 : 0;
            this.lowLimit = lowLimit ? 1 : 0;
            this.highLimit = highLimit ? 1 : 0;
            this.isHomed = isHomed ? 1 : 0;
            this.errorID = errorID;
            this.ctrlTemp = ctrlTemp;
            this.hasSafeTemp = hasSafeTemp ? 1 : 0;
        }

        @Override
        public String toString() {
            // Prints the 0/1 int form of each flag, not true or false.
            return "AxisStatus{" + "actPos=" + actPos + ", actVel="
                    + actVel + ", setAcc=" + setAcc + ", enabled=" + enabled
                    + ", brakeEngaged=" + brakeEngaged + ", lowLimit="
                    + lowLimit + ", highLimit=" + highLimit + ", isHomed="
                    + isHomed + ", errorID=" + errorID
                    + ", ctrlTemp=" + ctrlTemp + ", hasSafeTemp="
                    + hasSafeTemp + "}";
        }

        // in mm
        public double getActPos() {
            return actPos;
        }

        // in mm/s
        public double getActVel() {
            return actVel;
        }

        // in mm/s^2
        public double getSetAcc() {
            return setAcc;
        }

        /**
         * Compares the stored int with 1. The constructor stores only 0 or 1, so true maps back to
         * true.
         */
        public boolean isEnabled() {
            return enabled == 1;
        }

        public boolean isBrakeEngaged() {
            return brakeEngaged == 1;
        }

        public boolean atLowLimit() {
            return lowLimit == 1;
        }

        public boolean atHighLimit() {
            return highLimit == 1;
        }

        public boolean isHomed() {
            return isHomed == 1;
        }

        public int getErrorID() {
            return errorID;
        }

        public double getCtrlTemp() {
            return ctrlTemp;
        }

        /**
         * Same 0/1 decoding as the other flag getters, applied to the controller-chip temperature
         * check.
         */
        public boolean hasSafeTemp() {
            return hasSafeTemp == 1;
        }
    }
}
