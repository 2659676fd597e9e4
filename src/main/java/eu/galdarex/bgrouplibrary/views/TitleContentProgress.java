/*
 * A vertical layout holding a progress title on top, then a hidden retry button, a hidden
 * empty-state text, and finally a content view. Every addView(View, LayoutParams) call is routed
 * to setContent, which hides the child and remembers it as content. The fixed children go through
 * super.addView so they skip that routing. The show methods switch visibility among title,
 * content, retry button and empty text; showLoading, showContent and showEmpty expect content to
 * be set first.
 */
package eu.galdarex.bgrouplibrary.views;

import app.gift.ClickDispatcher;

import attrs.StyleableAttrs;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatButton;


import eu.galdarex.bgrouplibrary.R;
import eu.galdarex.bgrouplibrary.tools.LocalizationManager;


public class TitleContentProgress extends LinearLayout {

    public View content;
    public View.OnClickListener retryListener;
    public TextProgress title;

    public final TextViewFont emptyTextView;
    public final AppCompatButton retryButton;

    public TitleContentProgress(Context context, AttributeSet attrs) {
        super(context, attrs, 0);

        setOrientation(VERTICAL);

        // optional side margin for the title
        TypedArray typedArray = context.obtainStyledAttributes(attrs, StyleableAttrs.TITLE_CONTENT_PROGRESS);
        // -1 when the attribute is missing; only a positive value becomes equal left and right
        // title margins.
        int padding = typedArray.getDimensionPixelSize(0, -1);
        typedArray.recycle();

        LinearLayout.LayoutParams titleParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LayoutParams.WRAP_CONTENT
        );
        if (padding > 0) {
            titleParams.leftMargin = padding;
            titleParams.rightMargin = padding;
        }
        // createTitle also stores the new view in the title field, so title is set before any code
        // below uses it.
        super.addView(createTitle(context, attrs), titleParams);

        LayoutInflater inflater = LayoutInflater.from(context);
        retryButton = (AppCompatButton) inflater.inflate(R.layout.button_reload, this, false);
        retryButton.setVisibility(GONE);
        retryButton.setText(LocalizationManager.localize("common_retry").toString());
        retryButton.setOnClickListener(new ClickDispatcher(this, 4));
        super.addView(retryButton, new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
        ));

        emptyTextView = new TextViewFont(getContext(), null);
        emptyTextView.setId(View.generateViewId());
        emptyTextView.setVisibility(GONE);
        emptyTextView.setTextAppearance(getContext(), R.style.Bstyle_Text_Body);
        // Reuses the title's params object, so the empty text gets the same side margins as the
        // title.
        super.addView(emptyTextView, titleParams);
    }

    // called from the constructor
    public View createTitle(Context context, AttributeSet attrs) {
        title = new TextProgress(context, attrs, R.style.Bstyle_TitleContentProgress_Title);
        title.setId(View.generateViewId());
        return title;
    }

    // setters

    @Override
    public final void addView(View child, ViewGroup.LayoutParams params) {
        setContent(child, (LinearLayout.LayoutParams) params);
    }

    /**
     * Adds the child with default full-width params and shows it right away.
     */
    public void setAndShowContent(View child) {
        setContent(child, null);

        showContent();
    }

    public void setProgressKey(String key) {
        title.setProgressKey(key);
    }

    public void setEmptyText(String textId) {
        emptyTextView.setTextByKey(textId);
    }

    // getters

    public TextProgress getTitle() {
        return title;
    }

    public void setText(String text) {
        title.setText(text);
    }

    public void setTextStyle(int styleId) {
        title.textView.setTextAppearance(getContext(), styleId);
    }

    /* Adds the content view below the title; it stays hidden until shown. */
    public final void setContent(View child, LinearLayout.LayoutParams params) {
        content = child;
        if (params != null)
            super.addView(child, params);
        else
            super.addView(child, new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT
            ));
        content.setVisibility(GONE);
    }

    /**
     * Shows the title with its progress image and progress text, and shows content if there is
     * one; the retry button and empty text are hidden and children align left.
     */
    public final void showTitleOnly() {
        title.setVisibility(VISIBLE);
        title.imageView.showProgress();
        title.textView.resetToProgress();
        title.requestLayout();
        if (content != null) {
            content.setVisibility(VISIBLE);
        }
        retryButton.setVisibility(GONE);
        emptyTextView.setVisibility(GONE);
        setGravity(Gravity.LEFT);
    }

    /**
     * Requires content to be set; like showContent and showEmpty, it uses content without a null
     * check.
     */
    public final void showLoading() {
        title.setVisibility(VISIBLE);
        // Unlike showTitleOnly, this leaves the retry button and empty text as they were.
        title.showTextWithImage();
        content.setVisibility(GONE);
        setGravity(Gravity.CENTER_HORIZONTAL);
    }

    public final void showContent() {
        setVisibility(VISIBLE);
        title.showTextOnly();
        emptyTextView.setVisibility(GONE);
        content.setVisibility(VISIBLE);
    }

    /**
     * Differs from showContent only in leaving content hidden.
     */
    public final void showEmpty() {
        setVisibility(VISIBLE);
        title.showTextOnly();
        emptyTextView.setVisibility(GONE);
        content.setVisibility(GONE);
    }

    public int getTitleMarginBottom() {
        // The title was added with LinearLayout.LayoutParams, so this cast to MarginLayoutParams
        // holds.
        return ((MarginLayoutParams) title.getLayoutParams()).bottomMargin;
    }

    public int getTitleMarginRight() {
        return ((MarginLayoutParams) title.getLayoutParams()).rightMargin;
    }

    /**
     * Returns the left margin, which equals the right one whenever the side margin attribute was
     * positive.
     */
    public int getTitleMarginSide() {
        return ((MarginLayoutParams) title.getLayoutParams()).leftMargin;
    }

    public int getTitleMarginTop() {
        return ((MarginLayoutParams) title.getLayoutParams()).topMargin;
    }
}
