package android.support.v4.media.session;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ShortcutInfo;
import android.graphics.drawable.Icon;
import android.util.Log;

import com.calvitro.mobile.lib.commerce.data.order.OrderEntry;

import eu.galdarex.bgrouplibrary.activities.BaseActivity;
import eu.galdarex.bgrouplibrary.activities.ScannerActivity;
import eu.galdarex.bgrouplibrary.activities.bookmarks.BookmarkListActivity;
import eu.galdarex.bgrouplibrary.activities.chemical.ChemicalListActivity;
import eu.galdarex.bgrouplibrary.data.catalog.CategoryHierarchy;
import eu.galdarex.bgrouplibrary.tools.LocalizationManager;
import eu.galdarex.bgrouplibrary.tools.TrackingManager;
import eu.galdarex.bgrouplibrary.utils.TrackingUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Shared static helpers of the app: the CCPA flag, launcher shortcuts and the screens they open,
 * searchable categories and the tracking products of order entries. Also the base of consent
 * vendors, which report failures through logConsentFailure.
 */
public class AppHelpers {

    /**
     * Logs a failure of a consent vendor call; the caller reports it as a false result.
     */
    public void logConsentFailure(Exception exception) {
        Log.e(getClass().getSimpleName(), "Consent could not be applied", exception);
    }

    /**
     * CCPA flag: 'Y' yes, 'N' no, '-' not applicable.
     */
    public static Boolean parseCcpaFlag(char flag) {
        switch (flag) {
            case 'Y':
                return Boolean.TRUE;
            case 'N':
                return Boolean.FALSE;
            case '-':
                return null;
            default:
                throw new IllegalArgumentException("Invalid CCPA flag: " + flag);
        }
    }

    /**
     * Adds a launcher shortcut that starts the app's launch activity with the item type as extra.
     * Without a launch intent the shortcut is skipped.
     */
    public static void addLauncherShortcut(Context context, List<ShortcutInfo> shortcuts, String itemType, String labelKey, int iconId, String uniqueId, int rank) {
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        if (launch == null) {
            return;
        }
        launch.putExtra(itemType, itemType).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        String label = LocalizationManager.localize(labelKey).toString();
        shortcuts.add(new ShortcutInfo.Builder(context, uniqueId)
                .setShortLabel(label)
                .setLongLabel(label)
                .setIcon(Icon.createWithResource(context, iconId))
                .setIntent(launch)
                .setRank(rank)
                .build());
    }

    /**
     * Opens the screen of a launcher shortcut carried by the intent (scanner first, then
     * bookmarks, then the chemical database). The matched extra is removed, so the same intent
     * does not open the screen again.
     */
    public static void openShortcutScreen(Intent intent, BaseActivity activity) {
        if (intent == null) {
            return;
        }
        Intent starter = null;
        if (takeExtra(intent, "SCANNER_BY_SHORTCUT")) {
            starter = new Intent(activity, ScannerActivity.class).putExtra("SCANNING_MODE", 1);
        } else if (takeExtra(intent, "BOOKMARK_BY_SHORTCUT")) {
            starter = new Intent(activity, BookmarkListActivity.class);
        } else if (takeExtra(intent, "CHEMICAL_DB__BY_SHORTCUT")) {
            starter = new Intent(activity, ChemicalListActivity.class);
        }
        if (starter != null) {
            activity.startActivityAnimated(starter);
        }
    }

    private static boolean takeExtra(Intent intent, String itemType) {
        if (intent.getStringExtra(itemType) == null) {
            return false;
        }
        intent.removeExtra(itemType);
        return true;
    }

    /**
     * A category without subcategories: its products are searched inside it.
     */
    public static boolean isSearchable(CategoryHierarchy hierarchy) {
        return hierarchy != null && (hierarchy.getSubcategories() == null || hierarchy.getSubcategories().isEmpty());
    }

    /**
     * Tracking products of the entries, in order; a null list gives an empty list.
     */
    public static List<TrackingManager.Product> orderEntriesToTrackingProducts(List<OrderEntry> entries) {
        List<TrackingManager.Product> products = new ArrayList<>();
        if (entries != null) {
            for (OrderEntry entry : entries) {
                products.add(TrackingUtils.orderEntryToTrackingProduct(entry));
            }
        }
        return products;
    }
}
