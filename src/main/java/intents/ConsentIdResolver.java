package intents;

import android.content.Context;
import android.content.Intent;

import eu.galdarex.bgrouplibrary.activities.FactFinderAdviceActivity;
import eu.galdarex.bgrouplibrary.data.search.AdvisorQuestion;

/**
 * Builds the intent that opens the product advisor for a search query, starting at the given
 * advisor question (the extras FactFinderAdviceActivity reads).
 */
public final class ConsentIdResolver {

    private ConsentIdResolver() {
    }

    public static Intent newIntent(Context context, String query, AdvisorQuestion question) {
        return new Intent(context, FactFinderAdviceActivity.class)
                .putExtra("extra.query", query)
                .putExtra("extra.campaign", question);
    }
}
