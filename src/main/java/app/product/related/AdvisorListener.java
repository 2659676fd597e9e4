/*
 * Callbacks for advisor question rows: an answered question, plus skip, yes, no and more actions.
 */
package app.product.related;

import eu.galdarex.bgrouplibrary.data.search.AdvisorQuestion;

public interface  AdvisorListener {

    void onQuestionAnswered( AdvisorQuestion question);

    void onSkip();

    void onYes();

    void onNo();

    void onMore();

}
