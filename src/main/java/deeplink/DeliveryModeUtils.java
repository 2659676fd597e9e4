package deeplink;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import eu.galdarex.bgrouplibrary.activities.ProductDetailsActivity;

/**
 * Forwards product links (a VIEW intent whose URI carries article_id) to the product screen,
 * which loads the article itself.
 */
public final class DeliveryModeUtils {

    private DeliveryModeUtils() {
    }

    /**
     * Called once the start screen has opened the main screen. Other intents are ignored.
     */
    public static void handleDeepLink(Activity activity, Intent intent) {
        if (intent == null || !Intent.ACTION_VIEW.equals(intent.getAction())) {
            return;
        }
        Uri data = intent.getData();
        if (data == null || TextUtils.isEmpty(data.getQueryParameter("article_id"))) {
            return;
        }
        Intent product = new Intent(activity, ProductDetailsActivity.class);
        product.setAction(Intent.ACTION_VIEW);
        product.setData(data);
        activity.startActivity(product);
    }

    /**
     * The same for a screen opened by a link or given a new intent; the product screen reads the
     * link itself.
     */
    public static void handleIntent(Activity activity, Intent intent) {
        if (!(activity instanceof ProductDetailsActivity)) {
            handleDeepLink(activity, intent);
        }
    }
}
