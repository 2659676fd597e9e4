/*
 * Converts between stored text columns and chemical data types: Joda basic ISO formats for dates
 * and date-times, Gson JSON for hazard and hazard-note lists, and a double-colon separated string
 * for UID lists. Each method returns null for null input except parseUidList, which returns an
 * empty list.
 */
package app.chemical;

import com.google.gson.Gson;

import eu.galdarex.bgrouplibrary.data.db.chemical.HazardList;
import com.calvitro.mobile.lib.commerce.data.chemical.HazardNoteList;
import eu.galdarex.bgrouplibrary.data.db.chemical.UidList;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.concurrent.atomic.AtomicReference;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;
import org.joda.time.LocalDate;
import org.joda.time.LocalDateTime;
import org.joda.time.chrono.ISOChronology;

import org.joda.time.format.ISODateTimeFormat;

public abstract class ChemicalDataConverters {
    /**
     * Shared by the JSON methods here and by SummaryViewBinding.readSummary for assignee lists.
     */
    public static final Gson gson = new Gson();

    public static DateTime parseDateTime(String str) {
        if (str == null) {
            return null;
        }
        // The basic format is yyyyMMdd'T'HHmmss.SSSZ; text in any other shape makes Joda throw
        // IllegalArgumentException.
        return ISODateTimeFormat.basicDateTime().parseDateTime(str);
    }

    public static HazardList parseHazards(String str) {
        if (str == null) {
            return null;
        }
        return gson.fromJson(str, HazardList.class);
    }

    public static HazardNoteList parseHazardNotes(String str) {
        if (str == null) {
            return null;
        }
        return gson.fromJson(str, HazardNoteList.class);
    }

    public static LocalDate parseLocalDate(String str) {
        if (str == null) {
            return null;
        }
        return ISODateTimeFormat.basicDate().parseLocalDate(str);
    }

    public static UidList parseUidList(String str) {
        // Example: "a::b" gives [a, b], "::b" gives ["", b], and "a::" gives [a] because split
        // drops trailing empty strings; null or empty text gives an empty list.
        return new UidList((str == null || str.length() == 0) ? new ArrayList() : new ArrayList(Arrays.asList(str.split("::"))));
    }

    public static String serializeHazardNotes(HazardNoteList hazardNoteList) {
        if (hazardNoteList == null) {
            return null;
        }
        return gson.toJson(hazardNoteList);
    }

    public static String formatDateTime(DateTime dateTime) {
        if (dateTime == null) {
            return null;
        }
        return ISODateTimeFormat.basicDateTime().print(dateTime);
    }
}
