package eu.galdarex.utils;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import java.util.Set;

/**
 * Run-time logger
 */
public class Logger {

    /**
     * All flags start false, so nothing is logged until init is called.
     */
    private static boolean isDebug;

    private static boolean isLoggingMethodCalls;

    private static boolean isLoggingSpamMethodCalls;

    /**
     * Initialize logger
     *
     * @param isDebug                is debug mode on
     * @param isLoggingMethodCalls   is log methods calls
     * @param isLoggingSpamMethodCalls  is log spam methods calls
     */
    public static void init(boolean isDebug, boolean isLoggingMethodCalls, boolean isLoggingSpamMethodCalls) {
        Logger.isDebug = isDebug;
        Logger.isLoggingMethodCalls = isLoggingMethodCalls;
        Logger.isLoggingSpamMethodCalls = isLoggingSpamMethodCalls;
    }

    /**
     * Write info in log
     *
     * @param tag       tag
     * @param message   message
     */
    public static void i(String tag, String message) {
        if (isDebug) {
            Log.i(tag, message);
        }
    }

    /**
     * Write warning in log
     *
     * @param tag       tag
     * @param message   message
     */
    public static void w(String tag, String message) {
        if (isDebug) {
            Log.w(tag, message);
        }
    }

    /**
     * Write warning in log with exception
     *
     * @param tag       tag
     * @param message   message
     * @param throwable exception
     */
    public static void w(String tag, String message, Throwable throwable) {
        if (isDebug) {
            Log.w(tag, message, throwable);
        }
    }

    /**
     * Write error in log
     *
     * @param tag       tag
     * @param message   message
     */
    public static void e(String tag, String message) {
        if (isDebug) {
            Log.e(tag, message);
        }
    }

    /**
     * Write error in log with exception
     *
     * @param tag       tag
     * @param message   message
     * @param throwable exception
     */
    public static void e(String tag, String message, Throwable throwable) {
        if (isDebug) {
            Log.e(tag, message, throwable);
        }
    }

    /**
     * Write debug message in log
     *
     * @param tag     tag
     * @param message message
     */
    public static void d(String tag, String message) {
        if (isDebug) {
            Log.d(tag, message);
        }
    }

    /**
     * Write method call in log
     *
     * @param tag  tag
     * @param name method name
     */
    public static void m(String tag, String name) {
        // Method call logging needs both the debug flag and the method call flag.
        if (isDebug && isLoggingMethodCalls) {
            Log.v(tag, "Method called: " + name + "()");
        }
    }

    /**
     * Write spam method call in log
     *
     * @param tag  tag
     * @param name method name
     * @param spam not used variable for marked this method as spam
     */
    public static void m(String tag, String name, boolean spam) {
        // Spam logging also needs the spam flag; the value of the spam argument is never read.
        if (isDebug && isLoggingMethodCalls && isLoggingSpamMethodCalls) {
            m(tag, name);
        }
    }

    /**
     * Write method parameters in log
     *
     * @param tag    tag
     * @param params params
     */
    public static void p(String tag, Object[] params) {

        // Parameters are built only when logging is on, so callers pay little otherwise.
        if (isDebug && isLoggingMethodCalls) {

            StringBuilder b = new StringBuilder();

            // params must be non-null and each element non-null, since toString is called on each;
            // an empty array logs "Method parameters: ()".
            for (int i = 0; i < params.length; i++) {
                if (i != 0)
                    b.append(", ");
                b.append(params[i].toString());
            }

            Log.v(tag, "Method parameters: (" + b.toString() + ")");
        }
    }

    /**
     * Write spam method parameters in log
     *
     * @param tag    tag
     * @param params params
     * @param spam not used variable for marked this method as spam
     */
    public static void p(String tag, Object[] params, boolean spam) {
        if (isDebug && isLoggingMethodCalls && isLoggingSpamMethodCalls) {
            p(tag, params);
        }
    }

    /**
     * Dump the action, categories and extras of an intent in log
     *
     * @param TAG - e.g. class name
     * @param intent - intent to dump
     */
    public static void dumpIntent(String TAG, Intent intent){
        // Unlike the other methods this is not gated by isDebug. An intent without extras logs
        // nothing, not even its action or categories.
        Bundle bundle = intent.getExtras();
        if(bundle!=null){
            Set<String> keys = bundle.keySet();
            StringBuilder sb = new StringBuilder();
            // Lines end in "\n\r" throughout this dump.
            sb.append(String.format("Intent: %s\n\r", intent.getAction()));

            if( intent.getCategories()!=null ) {
                sb.append("Categories -------------------------------------------------------------\n\r");
                // Categories are appended on one line, each preceded by three spaces.
                for(String category : intent.getCategories())
                    sb.append(String.format("   %s", category));
            }
            if(intent.getExtras()!=null) {
                sb.append("Extras -------------------------------------------------------------\n\r");
                for (String key : keys) {
                    // Values are appended via Bundle.get, so a null value prints as "null".
                    sb.append(key).append("=").append(bundle.get(key)).append("\n\r");
                }
            }

            sb.append("--------------------------------------------------------------------\n\r");
            Log.i(TAG, sb.toString());
        }
    }
}
