/*
 * Declares the contract for a calendar system without holding any state or code of its own. Each
 * calendar unit gets one abstract accessor that returns either a DateTimeField or a DurationField.
 * Callers first pick a field here and then do the arithmetic through that field's own methods.
 * Epoch-millisecond conversion (getDateTimeMillis, getYearMillis) and zone handling (getZone,
 * withUTC, withZone) are also left entirely to subclasses.
 */
package app.chrono;

import org.joda.time.DateTimeZone;

abstract public class Chronology {
    public abstract DurationField centuries();

    public abstract DateTimeField centuryOfEra();

    public abstract DateTimeField clockhourOfDay();

    public abstract DateTimeField clockhourOfHalfday();

    public abstract DurationField days();

    public abstract DateTimeField dayOfMonth();

    public abstract DateTimeField dayOfWeek();

    public abstract DateTimeField dayOfYear();

    public abstract DateTimeField era();

    public abstract DurationField eras();

    public abstract long getDateTimeMillis(int i, int i2, int i3, int i4);

    public abstract long getYearMillis(int i);

    /**
     * The zone type comes from Joda-Time, while every field accessor returns this package's own
     * DateTimeField or DurationField.
     */
    public abstract DateTimeZone getZone();

    public abstract DateTimeField halfdayOfDay();

    public abstract DurationField halfdays();

    public abstract DateTimeField halfdayOfDayField();

    public abstract DateTimeField hourOfDay();

    public abstract DateTimeField hourOfHalfday();

    public abstract DurationField hours();

    public abstract DateTimeField millisOfDay();

    public abstract DateTimeField millisOfSecond();

    public abstract DurationField millis();

    public abstract DateTimeField minuteOfDay();

    public abstract DateTimeField minuteOfHour();

    public abstract DurationField minutes();

    public abstract DateTimeField monthOfYear();

    public abstract DurationField months();

    public abstract DateTimeField secondOfDay();

    public abstract DateTimeField secondOfMinute();

    public abstract DurationField seconds();

    /**
     * Redeclaring toString as abstract forces each concrete subclass to write its own, instead of
     * inheriting Object's default.
     */
    @Override
    public abstract String toString();

    public abstract DurationField weekyears();

    public abstract DateTimeField weekOfWeekyear();

    public abstract DateTimeField weekyear();

    public abstract DurationField weeks();

    /**
     * Both withUTC and withZone give back a Chronology, so the result can stand in wherever the
     * receiver was used.
     */
    public abstract Chronology withUTC();

    public abstract Chronology withZone(DateTimeZone dateTimeZone);

    public abstract DateTimeField year();

    public abstract DateTimeField yearOfCentury();

    public abstract DateTimeField yearOfEra();

    public abstract DurationField years();
}
