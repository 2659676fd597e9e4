/*
 * Returns the current moment as a Joda DateTime, taken from a Calendar instance's time.
 */
package app.cart2;

import java.util.Calendar;

import org.joda.time.DateTime;

public abstract class TimeUtils {
    public static final DateTime now() {
        return new DateTime(Calendar.getInstance().getTime());
    }
}
