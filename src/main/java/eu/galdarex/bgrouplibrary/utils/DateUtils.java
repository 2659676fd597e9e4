/*
 * Turns Joda time values into locale-formatted strings through Android's date formatter and checks
 * whether a date falls today, tomorrow or yesterday. All helpers are static and keep no state; two
 * small listener interfaces carry a chosen time or date-time back to a caller.
 */
package eu.galdarex.bgrouplibrary.utils;

import android.content.Context;

import eu.galdarex.bgrouplibrary.extensions.bgroup.PlannedOrderExtensionsKt;

import java.util.List;

import org.joda.time.DateTime;
import org.joda.time.LocalDate;
import org.joda.time.LocalTime;

public class DateUtils {

    public static String printTime(Context context, DateTime dateTime) {
        // Android's DateUtils is fully qualified because this class has the same simple name.
        return android.text.format.DateUtils.formatDateTime(context, dateTime.getMillis(), android.text.format.DateUtils.FORMAT_SHOW_TIME);
    }

    private static boolean isNow(DateTime dateTime) {
        // Integer division by 60000 compares whole minutes since the epoch: 12:00:00 and 12:00:59
        // match, while 12:00:59 and 12:01:00 do not.
        return dateTime.getMillis() / 60000 == PlannedOrderExtensionsKt.nowAsDateTime().getMillis() / 60000;
    }

    public static String printTime(Context context, LocalTime localTime) {
        // toDateTimeToday attaches today's date in the default zone so the time becomes an instant
        // the formatter accepts.
        return android.text.format.DateUtils.formatDateTime(context, localTime.toDateTimeToday().getMillis(), android.text.format.DateUtils.FORMAT_SHOW_TIME);
    }

    public static String printTime(Context context, List<LocalTime> localTime) {
        StringBuilder builder = new StringBuilder();
        for (int index = 0; index < localTime.size(); index++) {
            builder.append(printTime(context, localTime.get(index)));
            // A comma goes in while two or more items follow and " und " before the last, so A, B,
            // C gives "A, B und C", two give "A und B", one gives just "A" and an empty list gives
            // "".
            if (index + 2 < localTime.size()) {
                builder.append(", ");
            } else if (index + 1 < localTime.size()) {
                builder.append(" und ");
            }
        }
        return builder.toString();
    }

    public static String printTimeToday(Context context, LocalTime localTime) {
        return android.text.format.DateUtils.formatDateTime(context, localTime.toDateTimeToday().getMillis(), android.text.format.DateUtils.FORMAT_SHOW_TIME);
    }

    public static boolean isToday(DateTime dateTime) {
        // toLocalDate uses the DateTime's own zone, while LocalDate.now() uses the default zone.
        return dateTime.toLocalDate().equals(LocalDate.now());
    }

    public static boolean isTomorrow(DateTime dateTime) {
        return dateTime.toLocalDate().equals(LocalDate.now().plusDays(1));
    }

    private static boolean isYesterday(DateTime dateTime) {
        return dateTime.toLocalDate().equals(LocalDate.now().minusDays(1));
    }

    public static String printDate(Context context, DateTime dateTime) {
        return android.text.format.DateUtils.formatDateTime(context, dateTime.getMillis(), android.text.format.DateUtils.FORMAT_NUMERIC_DATE | android.text.format.DateUtils.FORMAT_SHOW_DATE | android.text.format.DateUtils.FORMAT_SHOW_YEAR);
    }

    public static String printDateTime(Context context, DateTime dateTime) {
        return printDateTime(context, dateTime, "-");
    }

    public static String printDateTime(Context context, DateTime dateTime, String delimiter) {
        // With the default delimiter this gives the date, " - ", then the time.
        return String.format("%s %s %s", printDate(context, dateTime), delimiter, printTime(context, dateTime));
    }

    public static LocalTime removeSecondsAndMillis(LocalTime time) {
        // Null passes through; otherwise 14:35:27.500 becomes 14:35:00.000.
        return time == null ? null : time.withSecondOfMinute(0).withMillisOfSecond(0);
    }

    public interface OnLocalTimeSetListener {
        void onTimeSet(LocalTime localTime);
    }

    public interface OnDateTimeSetListener {
        void onDateSet(DateTime dateTime);
    }
}
