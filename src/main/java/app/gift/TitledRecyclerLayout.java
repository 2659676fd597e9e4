/*
 * Vertical layout that places a horizontally scrolling RecyclerView under a title inside a
 * TitleContentProgress, with an optional progress bar below. The one-argument constructor builds
 * all of this through setup, with the progress bar. The getters and setters depend on the fields
 * that setup fills.
 */
package app.gift;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.norrolio.NorroLioListener;
import app.ui.common.DensityUtils;

import androidx.core.content.ContextCompat;

import eu.galdarex.bgrouplibrary.R;
import eu.galdarex.bgrouplibrary.views.BernerProgressBar;
import eu.galdarex.bgrouplibrary.views.TitleContentProgress;

import java.util.WeakHashMap;

import androidx.core.view.ViewCompat;

public final class TitledRecyclerLayout extends LinearLayout {
    public BernerProgressBar progressBar;
    public RecyclerView recyclerView;
    public TitleContentProgress titleContent;

    public TitledRecyclerLayout(Context context) {
        super(context);
        setup(context, true);
    }

    public final void setup(Context context, boolean withProgress) {
        // 8 dp converted to pixels, used as padding on the title text and on the recycler.
        int padding = (int) DensityUtils.dpToPx(getContext(), 8.0f);
        setBackgroundColor(ContextCompat.getColor(getContext(), R.color.app_color_main_background));
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(-1, -2);
        setOrientation(LinearLayout.VERTICAL);
        this.titleContent = new TitleContentProgress(context, null);
        this.titleContent.setTextStyle(R.style.Bstyle_TitledRecycler_Title);
        this.titleContent.getTitle().setPadding(padding, padding, padding, padding);
        this.titleContent.setLayoutParams(params);
        this.recyclerView = new RecyclerView(getContext(), null);
        this.recyclerView.setBackgroundColor(ContextCompat.getColor(getContext(), android.R.color.transparent));
        // Orientation 0 is horizontal and the layout is not reversed, so the items form a single
        // scrolling row.
        this.recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), 0, false));
        this.recyclerView.setHorizontalScrollBarEnabled(true);
        this.recyclerView.setPadding(padding, padding, padding, padding);
        this.recyclerView.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);
        this.recyclerView.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.app_color_main_background));
        RecyclerView rv = this.recyclerView;
        ViewCompat.setNestedScrollingEnabled(rv, true);
        LinearLayout.LayoutParams contentParams = new LinearLayout.LayoutParams(-1, -2);
        // The recycler becomes the content of the title block, and showContent is called at once,
        // so the content is visible from creation.
        this.titleContent.setContent(this.recyclerView, contentParams);
        this.titleContent.showContent();
        addView(this.titleContent);
        // With a progress bar, a NorroLioListener built with this layout and 1 listens to the
        // recycler's scrolling. The bar is added below the title block with 32-pixel side margins,
        // given in raw pixels unlike the dp padding.
        if (withProgress) {
            this.progressBar = new BernerProgressBar(context);
            this.recyclerView.addOnScrollListener(new NorroLioListener(this, 1));
            contentParams.setMargins(32, 0, 32, 0);
            addView(this.progressBar, contentParams);
        }
    }

    public RecyclerView getRecyclerView() {
        return this.recyclerView;
    }

    public void setContentBackgroundColor(int colorRes) {
        // Takes a color resource id, not a color value; it is resolved once and applied to both
        // this layout and the recycler.
        int color = ContextCompat.getColor(getContext(), colorRes);
        setBackgroundColor(color);
        this.recyclerView.setBackgroundColor(color);
    }

    public void setText(String text) {
        this.titleContent.setText(text);
    }

    public void setTextStyle(int textStyleRes) {
        this.titleContent.setTextStyle(textStyleRes);
    }

    /**
     * Does not call setup, so getRecyclerView returns null, and setText, setTextStyle and
     * setContentBackgroundColor throw NullPointerException until setup runs.
     */
    public TitledRecyclerLayout(Context context, int i) {
        super(context);
    }
}
