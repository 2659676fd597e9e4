/*
 * Places a progress image to the left of a TextViewFont in one horizontal row. It switches between
 * showing the progress text with the image and showing the normal text alone. Localization calls
 * and text setters are forwarded to the text view. During measurement the text view is measured
 * first, and the image is resized to a square whose side is the text's height.
 */
package eu.galdarex.bgrouplibrary.views;

import eu.galdarex.bgrouplibrary.views.localization.LocalizationAware;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calvitro.mobile.lib.commerce.data.user.User;

import app.ui.common.DensityUtils;
import android.view.View;

public class TextProgress extends LinearLayout implements LocalizationAware {

    public final ImageViewProgress imageView;
    public final TextViewFont textView;

    public TextProgress(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Both inner views receive the same attrs as this layout, so attributes declared on this view
     * also style the image and the text.
     */
    public TextProgress(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        setOrientation(LinearLayout.HORIZONTAL);

        // add content views
        imageView = new ImageViewProgress(context, attrs);
        imageView.setId(View.generateViewId());

        LayoutParams imageViewParams = new LayoutParams(
                LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT
        );

        // 4dp gap between the image and the text, converted to pixels.
        imageViewParams.rightMargin = (int) DensityUtils.dpToPx(context, 4);
        addView(imageView, imageViewParams);

        textView = new TextViewFont(context, attrs);
        textView.setId(View.generateViewId());
        addView(textView);
    }

    // setters pass-throughs
    @Override
    public void setGravity(int gravity) {
        // Fields are still null while the superclass constructor runs, so a call made from there
        // returns early.
        if (textView == null) {
            return;
        }
        // The gravity goes to the text view and its layout params; this layout's own gravity is
        // not changed.
        LinearLayout.LayoutParams params =
                (LinearLayout.LayoutParams) textView.getLayoutParams();
        params.gravity = gravity;
        textView.setGravity(gravity);
    }

    @Override
    public void setLayoutParams(ViewGroup.LayoutParams params) {
        super.setLayoutParams(params);
    }

    public void setTextViewLayoutParams(LinearLayout.LayoutParams textViewLayoutParams) {
        // Replaces whatever gravity the caller set, and changes the passed object itself.
        textViewLayoutParams.gravity = Gravity.CENTER_VERTICAL;
        textView.setLayoutParams(textViewLayoutParams);
    }

    public void setImageViewProgressLayoutParams(LinearLayout.LayoutParams imageViewLayoutParams) {
        // Only the width is forced here; onMeasure later replaces both width and height with the
        // text's measured height.
        imageViewLayoutParams.width = LayoutParams.WRAP_CONTENT;
        imageView.setLayoutParams(imageViewLayoutParams);
    }

    @Override
    public final void formatWithArgs(String code, String key) {
        textView.formatWithArgs(code, key);
    }

    @Override
    public final void refreshText() {
        textView.refreshText();
    }

    /** Starts the progress image in front of the text. */
    public final void start() {
        imageView.showProgress();
    }

    public final void showTextWithImage() {
        // Shows the text view's progress text together with the image.
        textView.setMyText(textView.progressText);
        textView.setVisibility(VISIBLE);
        imageView.setVisibility(VISIBLE);
    }

    public final void showTextOnly() {
        // Restores the normal text and hides the image as GONE, which also frees its space.
        textView.showText();
        textView.setVisibility(VISIBLE);
        imageView.setVisibility(GONE);
    }

    public void setLines(User user) {
        int lines;

        // Missing or anonymous users get two lines, all others one.
        if (user == null || user.isAnonymous()) {
            lines = 2;
        } else {
            lines = 1;
        }

        TextView textView = this.textView;
        if (textView != null) {
            textView.setLines(lines);
        }
    }

    public void setText(String text) {
        // The image is hidden so the new text takes the whole row.
        textView.setMyText(text);
        textView.requestLayout();
        imageView.setVisibility(GONE);
    }

    public void setTextColor(int colour) {
        textView.setTextColor(colour);
    }

    public void setTextSize(float size) {
        textView.setTextSize(size);
    }

    public void setTextByKey(String key) {
        textView.setTextByKey(key);
    }

    public void setProgressKey(String key) {
        textView.setProgressKey(key);
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // capture measurement results for inner height and adjust image height in response
        if (imageView.getLayoutParams() != null) {
            // Measuring the text with the parent's specs first gives its height before the image
            // size is fixed; a text 48px tall makes the image 48x48.
            textView.measure(widthMeasureSpec, heightMeasureSpec);
            imageView.getLayoutParams().height = textView.getMeasuredHeight();
            imageView.getLayoutParams().width = textView.getMeasuredHeight();
        }

        // Runs after the image params are updated, so the normal LinearLayout pass uses the new
        // size.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
