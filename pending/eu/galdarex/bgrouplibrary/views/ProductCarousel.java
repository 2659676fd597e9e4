/*
 * Builds a white, vertical section: a TitleContentProgress with a padded title holds a horizontal
 * RecyclerView as its content. Callers attach their adapter through getRecyclerView. Title text
 * and the loaded or reload state are set through the methods that pass them on to the container.
 */
package eu.galdarex.bgrouplibrary.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;
import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import eu.galdarex.bgrouplibrary.R;
import eu.galdarex.bgrouplibrary.utils.ViewUtils;

public class ProductCarousel extends LinearLayout {

    private TitleContentProgress container;
    private RecyclerView recyclerView;

    public ProductCarousel(Context context) {
        this(context, null);
    }

    public ProductCarousel(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ProductCarousel(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // 8 dp converted to pixels and reused as the padding of both the title and the list.
        int padding = (int) ViewUtils.dpToPixel(getContext(), 8);

        setBackgroundColor(ContextCompat.getColor(getContext(), R.color.main_white));
        // One set of full-width, wrap-height parameters, given to the container.
        LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        setOrientation(LinearLayout.VERTICAL);

        container = new TitleContentProgress(context);
        container.setTextStyle(R.style.Font_TradeGothic_Title);
        container.getTitle().setPadding(padding, padding, padding, padding);
        container.setLayoutParams(lp);

        recyclerView = new RecyclerView(getContext());
        // The white background set a few lines further down replaces this transparent one.
        recyclerView.setBackgroundColor(ContextCompat.getColor(getContext(), android.R.color.transparent));
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));

        recyclerView.setHorizontalScrollBarEnabled(true);

        recyclerView.setPadding(padding, padding, padding, padding);
        // Draws the horizontal scrollbar inside the padding area instead of over the product
        // items.
        recyclerView.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_INSET);

        recyclerView.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.main_white));
        // Enables nested scrolling on the list so it can take part in nested scrolling with a
        // scrolling parent.
        ViewCompat.setNestedScrollingEnabled(recyclerView, true);

        container.setContentView(recyclerView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        container.showText();

        addView(container);
    }

    public void setText(String text) {
        container.setText(text);
    }

    public RecyclerView getRecyclerView() {
        return recyclerView;
    }

    public void onSuccess() {
        container.onSuccess();
    }

    public void showReload(OnClickListener listener) {
        container.showReload(listener);
    }
}
