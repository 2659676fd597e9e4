/*
 * Describes a single calendar field over epoch-millisecond instants, with abstract methods for
 * reading, setting, adding, rounding and text conversion. Only two methods have bodies, and both
 * simply forward to abstract ones. Subclasses therefore decide all behaviour.
 */
package app.chrono;

import java.util.Locale;

import org.joda.time.DateTimeFieldType;

public abstract class DateTimeField {

    public abstract long add(int i, long j);

    public abstract long addLong(long j, long j2);

    public abstract int get(long j);

    public abstract String getAsShortTextByInt(int i, Locale locale);

    public abstract String getAsShortTextByLong(long j, Locale locale);

    public abstract String getAsShortTextByPartial(Sc.d_2 partial, Locale locale);

    public abstract String getAsString(int i, Locale locale);

    public abstract String getAsText(long j, Locale locale);

    public abstract String getAsTextByPartial(Sc.d_2 partial, Locale locale);

    public abstract DurationField getDurationField();

    public abstract DurationField getLeapDurationField();

    public abstract int getMaximumTextLength(Locale locale);

    public abstract int getMaximumValue();

    /**
     * The instant argument is ignored, so every instant reports the same fixed maximum given by
     * getMaximumValue.
     */
    public int getMaximumValueOverall(long j) {
        return getMaximumValue();
    }

    public abstract int getMinimumValue();

    public abstract String getName();

    public abstract DurationField getRangeDurationField();

    public abstract DateTimeFieldType getType();

    public abstract boolean isLeap(long j);

    public abstract boolean isLenient();

    public abstract boolean isSupported();

    public abstract long remainder(long j);

    public abstract long roundCeiling(long j);

    public abstract long roundFloor(long j);

    public abstract long roundHalfCeiling(long j);

    public abstract long roundHalfEven(long j);

    public abstract long roundHalfFloor(long j);

    public abstract long set(int i, long j);

    public abstract long setText(long j, String str, Locale locale);

    /**
     * The arguments are swapped to match set's (value, instant) order, so any wrapping behaviour
     * is whatever set does. For example, setWrapped(t, 5) calls set(5, t).
     */
    public long setWrapped(long instant, int value) {
        return set(value, instant);
    }
}
