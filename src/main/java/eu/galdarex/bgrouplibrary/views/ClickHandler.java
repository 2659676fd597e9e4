package eu.galdarex.bgrouplibrary.views;

import android.view.View;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Kind 21: the add button of QuickArticleAddView. The comma-separated articles typed in the field
 * are added for the view's user through its controller.
 */
public final class ClickHandler implements View.OnClickListener {

    public final QuickArticleAddView view;
    public final int kind;

    public ClickHandler(QuickArticleAddView view, int kind) {
        this.view = view;
        this.kind = kind;
    }

    @Override
    public void onClick(View clicked) {
        List<String> articles = new ArrayList<>();
        for (String part : ((TextView) view.views.secondary).getText().toString().split(",")) {
            if (!part.trim().isEmpty()) {
                articles.add(part.trim());
            }
        }
        if (view.dataController != null && !articles.isEmpty()) {
            view.dataController.addArticles(view.user, articles);
        }
    }
}
