/*
 * Offers two static helpers: one gets locale date symbols, and one fills a map of zones by id
 * while silently dropping ids that do not resolve. The class also exposes a single AtomicReference
 * for shared use.
 */
package app.chrono;

import java.text.DateFormatSymbols;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.concurrent.atomic.AtomicReference;

import org.joda.time.DateTimeZone;

public abstract class ChronoUtils {
    public static final AtomicReference cache = new AtomicReference();

    // Calls DateFormatSymbols.getInstance reflectively, falling back to the constructor if it fails.
    public static final DateFormatSymbols getDateFormatSymbols(Locale locale) {
        try {
            // The target is a static method, so invoke receives null as its receiver. Any failure,
            // whether the method is absent, access is denied, or the call throws, falls through to
            // the catch.
            Object invoke = DateFormatSymbols.class.getMethod("getInstance", new Class[]{Locale.class}).invoke(null, new Object[]{locale});
            return (DateFormatSymbols) invoke;
        } catch (Exception unused) {
            return new DateFormatSymbols(locale);
        }
    }

    // Unknown zone ids are skipped.
    public static void putZone(LinkedHashMap linkedHashMap, String str, String str2) {
        try {
            // DateTimeZone.forID throws IllegalArgumentException for an id it does not know, and
            // that exception is caught below. A repeated key replaces the stored zone but keeps
            // its original position in the LinkedHashMap order.
            linkedHashMap.put(str, DateTimeZone.forID(str2));
        } catch (RuntimeException unused) {
        }
    }
}
