package app.chemical;

import com.google.gson.Gson;

import eu.galdarex.bgrouplibrary.data.db.chemical.HazardList;
import com.calvitro.mobile.lib.commerce.data.chemical.HazardNoteList;
import eu.galdarex.bgrouplibrary.data.db.chemical.UidList;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.concurrent.atomic.AtomicReference;

import app.chrono.Chronology;
import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;
import org.joda.time.LocalDate;
import org.joda.time.LocalDateTime;
import org.joda.time.chrono.ISOChronology;

import dateformat.Formats;
import dateformat.Formatter;
import dateformat.ParseBucket;
import dateformat.ParseErrors;
import dateformat.Parser;
import app.chrono.ChronoUtils;

/**
 * One Gson instance is shared by all converters. Gson instances can be used from several threads.
 */
public abstract class ChemicalDataConverters {
    public static final Gson gson = new Gson();

    /**
     * Null gives null. The whole string must be consumed: a parse that stops early falls through
     * to the exception, with the position of the first unparsed character.
     */
    public static DateTime parseDateTime(String str) {
        if (str == null) {
            return null;
        }
        Formatter formatter = Formats.dateTime;
        Parser parser = formatter.parser;
        if (parser == null) {
            throw new UnsupportedOperationException("Parsing not supported");
        }
        Chronology chronology = formatter.selectChronology(null);
        ParseBucket bucket = new ParseBucket(chronology);
        int position = parser.parseInto(bucket, str, 0);
        if (position >= 0) {
            if (position >= str.length()) {
                long millis = bucket.computeMillis(str);
                DateTimeZone dateTimeZone = bucket.zone;
                // A zone written in the string sets the chronology used to compute the instant.
                if (dateTimeZone != null) {
                    chronology = chronology.withZone(dateTimeZone);
                }
                DateTime dateTime = new DateTime(millis, chronology);
                DateTimeZone formatterZone = formatter.zone;
                // When the formatter has its own zone, the result is moved into it. The instant is
                // unchanged; only the zone is different.
                if (formatterZone != null) {
                    Chronology withZone = dateTime.getChronology().withZone(formatterZone);
                    AtomicReference atomicReference = ChronoUtils.reference;
                    if (withZone == null) {
                        withZone = ISOChronology.getInstance();
                    }
                    if (withZone != dateTime.getChronology()) {
                        return new DateTime(dateTime.getMillis(), withZone);
                    }
                }
                return dateTime;
            }
        } else {
            // A failed parse reports the complement of the failing position
            position = ~position;
        }
        throw new IllegalArgumentException(ParseErrors.createErrorMessage(position, str));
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

    /**
     * Parsing starts in UTC. A parsed numeric offset takes precedence over a parsed zone. The date
     * is read in that same chronology, so it matches the date as written.
     */
    public static LocalDate parseLocalDate(String str) {
        if (str == null) {
            return null;
        }
        Formatter formatter = Formats.localDate;
        Parser parser = formatter.parser;
        if (parser == null) {
            throw new UnsupportedOperationException("Parsing not supported");
        }
        Chronology withUTC = formatter.selectChronology(null).withUTC();
        ParseBucket bucket = new ParseBucket(withUTC);
        int position = parser.parseInto(bucket, str, 0);
        if (position >= 0) {
            if (position >= str.length()) {
                long millis = bucket.computeMillis(str);
                Integer offset = bucket.offset;
                if (offset != null) {
                    withUTC = withUTC.withZone(DateTimeZone.forOffsetMillis(offset));
                } else {
                    DateTimeZone dateTimeZone = bucket.zone;
                    if (dateTimeZone != null) {
                        withUTC = withUTC.withZone(dateTimeZone);
                    }
                }
                return new LocalDateTime(millis, withUTC).toLocalDate();
            }
        } else {
            // A failed parse reports the complement of the failing position
            position = ~position;
        }
        throw new IllegalArgumentException(ParseErrors.createErrorMessage(position, str));
    }

    /**
     * Never returns null: null or "" gives an empty list. The value is split on "::", so "a::b"
     * gives [a, b] and "::a" gives ["", "a"]. Trailing empty parts are dropped by String.split, so
     * "a::" gives [a].
     */
    public static UidList parseUidList(String str) {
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
        Formatter formatter = Formats.dateTime;
        // With no formatter, DateTime.toString() is used.
        return formatter == null ? dateTime.toString() : formatter.print(dateTime);
    }
}
