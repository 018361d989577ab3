package org.galvirio.ccs.subsystem.shutter.status;

import java.io.Serializable;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.logging.Logger;

import org.galvirio.ccs.bus.annotations.DoNotTrend;
import org.galvirio.ccs.bus.annotations.SkipEncoding;
import org.galvirio.ccs.subsystem.shutter.common.EncoderSample;
import org.galvirio.ccs.subsystem.shutter.common.HallTransition;
import org.galvirio.ccs.subsystem.shutter.common.ShutterSide;
import org.galvirio.ccs.utilities.taitime.CCSTimeStamp;

/**
 * This data structure contains information about a completed blade set motion.
 * <p>
 * Instances of this class are immutable.
 */
@SkipEncoding
@DoNotTrend
public final class MotionDone implements Serializable {

    /**
     * Change this when the serialized fields change, so that old serialized forms are rejected
     * rather than misread.
     */
    private static final long serialVersionUID = 2L;
    private final ShutterSide _side;
    private final CCSTimeStamp _startTime;
    private final double _startPosition;
    private final Duration _targetDuration;
    private final double _targetPosition;
    private final double _endPosition;
    private final Duration _actualDuration;
    private final List<HallTransition> _hallTransitions;
    private final List<EncoderSample> _encoderSamples;
    private final PtpDeviceState _ptpState;
    private final int _leapSeconds;
    private final boolean _leapIsValid;

    /**
     * Only Builder calls this. It passes unmodifiable views of sorted lists, so the accessors can
     * return the lists directly without copying.
     */
    private MotionDone(
            final ShutterSide side,
            final CCSTimeStamp startTime,
            final double startPosition,
            final Duration targetDuration,
            final double targetPosition,
            final double endPosition,
            final Duration actualDuration,
            final List<HallTransition> hallTransitions,
            final List<EncoderSample> encoderSamples,
            final PtpDeviceState ptpState,
            final int leapSeconds,
            final boolean leapIsValid) {
        _side = side;
        _startPosition = startPosition;
        _startTime = startTime;
        _targetPosition = targetPosition;
        _targetDuration = targetDuration;
        _endPosition = endPosition;
        _actualDuration = actualDuration;
        _encoderSamples = encoderSamples;
        _hallTransitions = hallTransitions;
        _ptpState = ptpState;
        _leapSeconds = leapSeconds;
        _leapIsValid = leapIsValid;
    }

    /**
     * Get a enum value specifying which blade set corresponds to this message.
     * <p>
     * @return the blade set side.
     * <p>
     * @see ShutterSide
     */
    public ShutterSide side() {
        return _side;
    }

    /**
     * Get the start position of the motion in millimetres.
     * <p>
     * @return the start position of the motion in millimetres.
     */
    public double startPosition() {
        return _startPosition;
    }

    /**
     * Get a {@linkplain CCSTimeStamp} instance corresponding to the exact start
     * time of the motion.
     * <p>
     * @return a {@linkplain CCSTimeStamp} instance corresponding to the exact
     * start time of the motion.
     */
    public CCSTimeStamp startTime() {
        return _startTime;
    }

    /**
     * Get the nominal target position of the motion, in millimetres.
     * <p>
     * @return the nominal target position of the motion, in millimetres.
     */
    public double targetPosition() {
        return _targetPosition;
    }

    /**
     * Get a {@link Duration} instance corresponding to the nominal target
     * duration of the motion.
     * <p>
     * @return a {@link Duration} instance corresponding to the nominal target
     * duration of the motion.
     */
    public Duration targetDuration() {
        return _targetDuration;
    }

    /**
     * Get the position in millimetres at which the blade set stopped moving to
     * finish this motion.
     * <p>
     * @return the position in millimetres at which the blade set stopped moving
     * to finish this motion.
     */
    public double endPosition() {
        return _endPosition;
    }

    /**
     * Get a {@link Duration} instance corresponding to the actual duration of
     * the motion.
     * <p>
     * @return a {@link Duration} instance corresponding to the actual duration
     * of the motion.
     */
    public Duration actualDuration() {
        return _actualDuration;
    }

    /**
     * Get an immutable {@link List} containing all the encoder samples recorded
     * during this motion.
     * <p>
     * @return an immutable {@link List} containing all the encoder samples.
     * @see EncoderSample
     */
    public List<EncoderSample> encoderSamples() {
        return _encoderSamples;
    }

    /**
     * Get an immutable {@link List} containing all the Hall-switch transitions
     * recorded during the motion.
     * <p>
     * @return an immutable {@link List} containing all the Hall-switch
     * transitions recorded during the motion.
     * @see HallTransition
     */
    public List<HallTransition> hallTransitions() {
        return _hallTransitions;
    }

    /**
     * Get the state of the PTP module.
     * <p>
     * @return the state of the PTP module.
     */
    public PtpDeviceState ptpState() {
        return _ptpState;
    }

    /**
     * Get the number of leap seconds reported by the PTP module. If
     * {@link #isLeapValid()} returns <code>false</code> then this number 
     * should be treated with suspicion.
     * <p>
     * @return the number of leap seconds as reported by the PTP module.
     */
    public int leapSeconds() {
        return _leapSeconds;
    }

    /**
     * Is the leap seconds value reported by the PTP module valid.
     * <p>
     * @return whether the leap seconds value reported by the PTP module is 
     * valid.
     */
    public boolean isLeapValid() {
        return _leapIsValid;
    }

    /**
     * Only the sizes of the Hall-transition and encoder-sample lists are printed, so the text
     * stays short however many samples the motion produced.
     */
    @Override
    public String toString() {
        StringBuilder bld = new StringBuilder("MotionDone{");
        bld.append("side=");
        bld.append(side());
        bld.append(", startTime=");
        bld.append(startTime());
        bld.append(", startPosition=");
        bld.append(startPosition());
        bld.append(", targetDuration=");
        bld.append(targetDuration());
        bld.append(", targetPosition=");
        bld.append(targetPosition());
        bld.append(", endPosition=");
        bld.append(endPosition());
        bld.append(", actualDuration=");
        bld.append(actualDuration());
        bld.append(", no. of Hall transitions=");
        bld.append(hallTransitions().size());
        bld.append(", no. of encoder samples=");
        bld.append(encoderSamples().size());
        bld.append(", PTP state=").append(_ptpState);
        bld.append(", leap seconds=").append(_leapSeconds);
        bld.append(", leap is valid=").append(_leapIsValid);
        bld.append("}");
        return bld.toString();
    }

    /**
     * Calculate whether the data encapsulated within the MotionDone instance is
     * a dummy i.e. it contains neither Hall transitions nor encoder samples.
     * <p>
     * @return whether the data encapsulated within the MotionDone instance is a
     * dummy.
     */
    public boolean isDummy() {
        // A motion counts as a dummy only when both lists are empty. A single Hall transition or
        // encoder sample is enough to make it real.
        return hallTransitions().isEmpty() && encoderSamples().isEmpty();
    }

    /**
     * Collects the components of a MotionDone one at a time. Every component must be set before
     * build(), and the lists may also be filled one element at a time. With noThrow set, invalid
     * durations and missing components are logged as warnings instead of raising exceptions.
     */
    public static final class Builder {

        private static final Logger LOG
                = Logger.getLogger(Builder.class.getName());

        /**
         * Numeric and boolean components are boxed so that build() can tell a component never set
         * (null) from one set to 0 or false. With noThrow, build() gives a missing position NaN,
         * missing leap seconds 0 and a missing leap validity false.
         */
        private ShutterSide _side;
        private Double _startPosition;
        private CCSTimeStamp _startTime;
        private Double _targetPosition;
        private Duration _targetDuration;
        private Double _endPosition;
        private Duration _actualDuration;
        private List<EncoderSample> _encoderSamples;
        private List<HallTransition> _hallTransitions;
        private PtpDeviceState _ptpState;
        private Integer _leapSeconds;
        private Boolean _leapIsValid;
        /**
         * Fixed at construction. When false, targetDuration, actualDuration and build throw on bad
         * input. When true, they log a warning and carry on.
         */
        private final boolean noThrow;

        public Builder() {
            noThrow = false;
        }

        public Builder(final boolean noThrow) {
            this.noThrow = noThrow;
        }

        public Builder side(final ShutterSide side) {
            _side = side;
            return this;
        }

        public Builder startPosition(final double pos) {
            _startPosition = pos;
            return this;
        }

        public Builder startTime(final CCSTimeStamp time) {
            _startTime = time;
            return this;
        }

        public Builder targetPosition(final double pos) {
            _targetPosition = pos;
            return this;
        }

        public Builder endPosition(final double pos) {
            _endPosition = pos;
            return this;
        }

        public Builder targetDuration(final Duration dur) {
            // Zero is rejected as well as negative: Duration.ZERO fails, Duration.ofNanos(1)
            // passes. A null duration throws NullPointerException here regardless of noThrow. In
            // noThrow mode the bad value is still stored.
            if (dur.isNegative() || dur.isZero()) {
                if (!noThrow) {
                    throw new IllegalArgumentException("Non-positive duration.");
                }
                LOG.warning("Non-positive duration.");
            }
            _targetDuration = dur;
            return this;
        }
        
        public Builder actualDuration(final Duration dur) {
            // Same rule as targetDuration: only strictly positive durations pass without
            // complaint.
            if (dur.isNegative() || dur.isZero()) {
                if (!noThrow) {
                    throw new IllegalArgumentException("Non-positive duration.");
                }
                LOG.warning("Non-positive duration.");
            }
            _actualDuration = dur;
            return this;
        }

        public Builder encoderSamples(final List<EncoderSample> samps) {
            // Copies the caller's list, so later changes to that list do not reach this builder.
            // Any samples added earlier with addEncoderSample are replaced.
            _encoderSamples = new ArrayList<>(samps);
            return this;
        }

        public Builder addEncoderSample(final EncoderSample samp) {
            // Created on first use, so a builder given no samples is reported as missing in
            // build(), while one filled only through this method is not. 100 is only an initial
            // capacity and the list grows as needed.
            if (_encoderSamples == null) {
                _encoderSamples = new ArrayList<>(100);
            }
            _encoderSamples.add(samp);
            return this;
        }

        public Builder hallTransitions(final List<HallTransition> halls) {
            // Copies the caller's list and replaces any transitions added earlier, as
            // encoderSamples does.
            _hallTransitions = new ArrayList<>(halls);
            return this;
        }

        public Builder addHallTransition(final HallTransition hall) {
            // Same lazy creation as addEncoderSample.
            if (_hallTransitions == null) {
                _hallTransitions = new ArrayList<>(100);
            }
            _hallTransitions.add(hall);
            return this;
        }

        public Builder ptpState(final PtpDeviceState state) {
            _ptpState = state;
            return this;
        }

        public Builder leapSeconds(final int seconds) {
            _leapSeconds = seconds;
            return this;
        }

        public Builder leapIsValid(final boolean valid) {
            _leapIsValid = valid;
            return this;
        }

        public MotionDone build() {
            // Every absent component is gathered first so one message names all of them, e.g.
            // "Missing components of MotionDone: side, ptpState."
            List<String> missing = new ArrayList<>(20);
            if (_side == null) {
                missing.add("side");
            }
            if (_startPosition == null) {
                missing.add("startPosition");
            }
            if (_startTime == null) {
                missing.add("startTime");
            }
            if (_targetPosition == null) {
                missing.add("targetPosition");
            }
            if (_targetDuration == null) {
                missing.add("targetDuration");
            }
            if (_endPosition == null) {
                missing.add("endPosition");
            }
            if (_actualDuration == null) {
                missing.add("actualDuration");
            }
            if (_encoderSamples == null) {
                missing.add("encoderSamples");
            }
            if (_hallTransitions == null) {
                missing.add("hallTransitions");
            }
            if (_ptpState == null) {
                missing.add("ptpState");
            }
            if (_leapSeconds == null) {
                missing.add("leapSeconds");
            }
            if (_leapIsValid == null) {
                missing.add("leapIsValid");
            }
            if (missing.size() > 0) {
                String msg = String.format(
                        "Missing components of MotionDone: %s.",
                        String.join(", ", missing)
                );
                if (!noThrow) {
                    throw new IllegalStateException(msg);
                }
                LOG.warning(msg);
            }
            // Sorts by the natural ordering of EncoderSample and HallTransition, so samples may be
            // added in any order. The sort is done on copies of the builder's lists, so later use
            // of the builder leaves this MotionDone unchanged. A missing list becomes empty.
            List<EncoderSample> samples = _encoderSamples == null
                    ? new ArrayList<>() : new ArrayList<>(_encoderSamples);
            List<HallTransition> halls = _hallTransitions == null
                    ? new ArrayList<>() : new ArrayList<>(_hallTransitions);
            Collections.sort(samples);
            Collections.sort(halls);
            // startPosition, targetPosition and endPosition are all doubles, so the compiler
            // cannot catch a swap among them. Keep this order matched to the constructor's
            // parameters.
            return new MotionDone(
                    _side,
                    _startTime,
                    _startPosition == null ? Double.NaN : _startPosition,
                    _targetDuration,
                    _targetPosition == null ? Double.NaN : _targetPosition,
                    _endPosition == null ? Double.NaN : _endPosition,
                    _actualDuration,
                    Collections.unmodifiableList(halls),
                    Collections.unmodifiableList(samples),
                    _ptpState,
                    _leapSeconds == null ? 0 : _leapSeconds,
                    _leapIsValid != null && _leapIsValid);
        }
    }
}
