/*
 * Room type converters that store non-SQL field types as text columns and read them back. Dates
 * use Joda's basic ISO formats, enums use their constant names, and uid lists use a join in which
 * every uid ends with '::'. The remaining list and commerce types round-trip as JSON through one
 * shared Gson. Each pair is inverse: most map null to null, while the uid pair turns null or empty
 * input into an empty value in both directions.
 */
package eu.galdarex.bgrouplibrary.database;

import androidx.room.TypeConverter;

import com.google.gson.Gson;
import com.calvitro.mobile.lib.commerce.data.order.OrderEntry;
import com.calvitro.mobile.lib.commerce.data.product.Product;

import eu.galdarex.bgrouplibrary.data.db.bookmarks.BookmarkType;
import eu.galdarex.bgrouplibrary.data.db.chemical.ApplicationAreaList;
import eu.galdarex.bgrouplibrary.data.db.chemical.AssigneeList;
import eu.galdarex.bgrouplibrary.data.db.chemical.Category;
import eu.galdarex.bgrouplibrary.data.db.chemical.DocumentList;
import eu.galdarex.bgrouplibrary.data.db.chemical.HazardList;
import com.calvitro.mobile.lib.commerce.data.chemical.HazardNoteList;
import eu.galdarex.bgrouplibrary.data.db.chemical.UidList;

import java.util.ArrayList;
import java.util.Arrays;

import org.joda.time.DateTime;
import org.joda.time.LocalDate;
import org.joda.time.format.ISODateTimeFormat;

public class Converters {

    /**
     * One Gson is shared by all JSON converters; Gson instances are thread-safe, so concurrent
     * Room reads can reuse it.
     */
    private static final Gson GSON = new Gson();

    @TypeConverter
    public static DateTime fromDateTime(String timestamp) {
        // Expects the basic ISO date-time form without separators that localDateToString(DateTime)
        // writes; other text makes parseDateTime throw IllegalArgumentException.
        return timestamp == null ? null : ISODateTimeFormat.basicDateTime().parseDateTime(timestamp);
    }

    @TypeConverter
    public static String localDateToString(DateTime dateTime) {
        return dateTime == null ? null : dateTime.toString(ISODateTimeFormat.basicDateTime());
    }

    @TypeConverter
    public static LocalDate fromLocalDate(String timestamp) {
        // Date only, in the basic yyyyMMdd form that localDateToString(LocalDate) writes.
        return timestamp == null ? null : ISODateTimeFormat.basicDate().parseLocalDate(timestamp);
    }

    @TypeConverter
    public static String localDateToString(LocalDate localDate) {
        return localDate == null ? null : localDate.toString(ISODateTimeFormat.basicDate());
    }

    @TypeConverter
    public static Product fromProduct(String timestamp) {
        // The stored text is Product JSON written by productToString; malformed JSON makes Gson
        // throw.
        return timestamp == null ? null : GSON.fromJson(timestamp, Product.class);
    }

    @TypeConverter
    public static String productToString(Product product) {
        return product == null ? null : GSON.toJson(product);
    }

    @TypeConverter
    public static HazardList fromHazardList(String timestamp) {
        return timestamp == null ? null : GSON.fromJson(timestamp, HazardList.class);
    }

    @TypeConverter
    public static String hazardListToString(HazardList product) {
        return product == null ? null : GSON.toJson(product);
    }

    @TypeConverter
    public static AssigneeList fromAssigneeList(String timestamp) {
        return timestamp == null ? null : GSON.fromJson(timestamp, AssigneeList.class);
    }

    @TypeConverter
    public static String assigneeListToString(AssigneeList product) {
        return product == null ? null : GSON.toJson(product);
    }

    @TypeConverter
    public static UidList fromUidList(String timestamp) {
        // Null and empty text both give an empty list rather than null, so callers can iterate
        // without a null check.
        if (timestamp == null || timestamp.length() == 0) {
            return new UidList(new ArrayList<>());
        }
        // split drops trailing empty strings, so the final separator is harmless: "u1::u2::" gives
        // ["u1", "u2"].
        String[] splitedUids = timestamp.split("::");

        // Copied into an ArrayList because Arrays.asList is fixed-size; the resulting list can
        // grow.
        return new UidList(new ArrayList<>(Arrays.asList(splitedUids)));
    }

    @TypeConverter
    public static String uidListToString(UidList product) {
        // A null or empty list is stored as "", which fromUidList reads back as an empty list.
        if (product == null || product.getData().size() == 0) {
            return "";
        }
        StringBuilder sb = new StringBuilder();
        // Each uid is followed by "::", including the last, so [u1, u2] becomes "u1::u2::". The
        // raw assignee query relies on that trailing separator to match whole uids only.
        for(String uid : product.getData()) {
            sb.append(uid);
            sb.append("::");
        }

        return sb.toString();
    }


    @TypeConverter
    public static DocumentList fromDocumentList(String timestamp) {
        return timestamp == null ? null : GSON.fromJson(timestamp, DocumentList.class);
    }

    @TypeConverter
    public static String documentListToString(DocumentList product) {
        return product == null ? null : GSON.toJson(product);
    }


    @TypeConverter
    public static ApplicationAreaList fromApplicationAreaList(String timestamp) {
        return timestamp == null ? null : GSON.fromJson(timestamp, ApplicationAreaList.class);
    }

    @TypeConverter
    public static String applicationAreaListToString(ApplicationAreaList product) {
        return product == null ? null : GSON.toJson(product);
    }

    @TypeConverter
    public static HazardNoteList fromHazardNoteList(String timestamp) {
        return timestamp == null ? null : GSON.fromJson(timestamp, HazardNoteList.class);
    }

    @TypeConverter
    public static String hazardNoteListToString(HazardNoteList product) {
        return product == null ? null : GSON.toJson(product);
    }

    @TypeConverter
    public static Category fromCategory(String name) {
        // valueOf needs the exact constant name; unknown text throws IllegalArgumentException.
        return name == null ? null : Category.valueOf(name);
    }

    @TypeConverter
    public static String CategoryToString(Category timestamp) {
        // Writes name(), the same text fromCategory reads back.
        return timestamp == null ? null : timestamp.name();
    }

    @TypeConverter
    public static BookmarkType fromBookmarkType(String name) {
        // Same exact-name rule: a stored name that is no longer a BookmarkType constant throws on
        // read.
        return name == null ? null : BookmarkType.valueOf(name);
    }

    @TypeConverter
    public static String BookmarkTypeToString(BookmarkType timestamp) {
        return timestamp == null ? null : timestamp.name();
    }


    @TypeConverter
    public static OrderEntry fromOrderEntry(String timestamp) {
        // The text must be OrderEntry JSON as written by orderEntryToString.
        return timestamp == null ? null : GSON.fromJson(timestamp, OrderEntry.class);
    }

    @TypeConverter
    public static String orderEntryToString(OrderEntry product) {
        return product == null ? null : GSON.toJson(product);
    }

}
