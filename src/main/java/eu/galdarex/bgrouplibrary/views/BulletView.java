/*
 * Vertical layout that turns a list of HTML strings into bullet rows. For each string that
 * contains li elements, setBulletList makes a head row with a filled bullet and then one indented
 * row with a hollow bullet per li. Any other string becomes one filled-bullet row. Each row is a
 * horizontal layout of a bullet TextView and a TextViewFont content view, styled from the optional
 * bulletTextSize and textColor attributes. A single a element at the very end of a text is moved
 * into its own clickable TextView beside the content.
 */
package eu.galdarex.bgrouplibrary.views;

import attrs.StyleableAttrs;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.Html;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import eu.galdarex.bgrouplibrary.R;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import androidx.core.util.Pair;

import app.ui.common.DensityUtils;

/**
 * Creates a vertical list of bullet items; items taken from li elements get a hollow bullet.
 * The item text can be html with li, a or other elements allowed in TextViewFont
 */
public class BulletView extends LinearLayout {
    /**
     * The match is reluctant, so each <li>...</li> pair matches separately. Without DOTALL, an
     * item that spans a line break does not match.
     */
    public static final Pattern LIST_ITEM_PATTERN = Pattern.compile("(?:<li>.*?<\\/li>)");
    private static final String A_STRING = "<a href=";
    private static final String A_END_STRING = "</a>";
    private static final String LI_START = "<li>";
    private static final String LI_END = "</li>";
    private static final String SIMPLE_BULLET = "•";
    private static final String INVISIBLE_BULLET = "◦";

    public static final LinearLayout.LayoutParams FULL_WIDTH_PARAMS = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    /**
     * Null when the attribute is absent, so the Bstyle_Text_Body size is kept. textColor follows
     * the same rule.
     */
    public Integer bulletTextSize;
    public Integer textColor;

    public BulletView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        if (attrs != null) {
            TypedArray a = context.getTheme().obtainStyledAttributes(
                    attrs, StyleableAttrs.bulletViewAttrs, 0, 0);
            // In bulletViewAttrs, index 1 is read as the text size and index 0 as the color.
            if (a.hasValue(1)) { //Check if the optional value is specified
                bulletTextSize = a.getDimensionPixelSize(1, 0);
            }
            if (a.hasValue(0)) { //Check if the optional value is specified
                textColor = a.getColor(0, 0);
            }
            a.recycle();
        }
    }

    /**
     * Sets the elements of the list with the styles given.
     * The item text can come as html. Exceptionally only one <a> element per text is allowable, at its end.
     *
     * @param texts        A list of items texts
     */
    public void setBulletList(List<String> texts) {
        removeAllViews();
        // A null list leaves the view empty, since removeAllViews has already run.
        if (texts == null) return;
        // True only for the very first row of the whole list. A hollow bullet gets a top margin
        // only there, while filled-bullet rows always get one.
        boolean first = true;
        for (String text : texts) {
            ArrayList<Pair> items = new ArrayList<>();
            if (text.contains(LI_START) && text.contains(LI_END)) {
                // The text before the first <li> becomes a filled-bullet row even when it is
                // empty.
                String head = text.substring(0, text.indexOf(LI_START));
                items.add(new Pair(head, SIMPLE_BULLET));
                String pieces = text.substring(text.indexOf(LI_START));
                Matcher m = LIST_ITEM_PATTERN.matcher(pieces);
                while (m.find()) {
                    // Offsets 4 and 5 strip the <li> and </li> tags. Example:
                    // "Intro<li>A</li><li>B</li>" gives the rows "Intro" with •, then "A" and "B"
                    // with ◦. Text between or after li elements is not shown.
                    items.add(new Pair(pieces.substring(m.start() + 4, m.end() - 5), INVISIBLE_BULLET));
                }
            } else {
                items.add(new Pair(text, SIMPLE_BULLET));
            }
            for (Pair item : items) {
                text = (String) item.first;
                String bullet = (String) item.second;

                LinearLayout layout = new LinearLayout(getContext());
                LinearLayout.LayoutParams paramsLeft = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                paramsLeft.rightMargin = (int) DensityUtils.dpToPx(getContext(), 4);
                // Hollow bullets are indented by 10dp. Multiplying by 1 or 0 picks the margin or
                // none.
                paramsLeft.leftMargin = (int) (DensityUtils.dpToPx(getContext(), 10) * (INVISIBLE_BULLET.equals(bullet) ? 1 : 0));
                // An 8dp gap separates entries, and hollow rows after the first follow their head
                // row with no gap. paramsRight uses the same rule so the bullet and the text stay
                // aligned.
                paramsLeft.topMargin = (int) (DensityUtils.dpToPx(getContext(), 8) * ((first || !INVISIBLE_BULLET.equals(bullet)) ? 1 : 0));
                LinearLayout.LayoutParams paramsRight = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                paramsRight.topMargin = (int) (DensityUtils.dpToPx(getContext(), 8) * ((first || !INVISIBLE_BULLET.equals(bullet)) ? 1 : 0));
                TextView textView = new TextView(getContext());
                textView.setTextAppearance(R.style.Bstyle_Text_Body);
                textView.setText(bullet);
                TextViewFont content = new TextViewFont(getContext(), null);
                content.setTextAppearance(R.style.Bstyle_Text_Body);
                // The full text is parsed as HTML here and is parsed again below if a trailing
                // link is split off.
                content.setText(Html.fromHtml(text));
                if (bulletTextSize != null) {
                    content.setTextSize(TypedValue.COMPLEX_UNIT_PX, bulletTextSize);
                    textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, bulletTextSize);
                }
                if (textColor != null) {
                    content.setTextColor(textColor);
                    textView.setTextColor(textColor);
                }
                layout.addView(textView, paramsLeft);
                View contentView = content;
                // Only the first "<a href=" and the first "</a>" are used, and the link is split
                // off only if that span is the exact end of the text. Example: "See <a
                // href=\"x\">terms</a>" gives content "See " and a link view "terms".
                if (text.contains(A_STRING) && text.contains(A_END_STRING)) {
                    int end = text.indexOf(A_END_STRING) + A_END_STRING.length();
                    String aElement = text.substring(text.indexOf(A_STRING), end);
                    if (text.endsWith(aElement)) {
                        Spanned aStr = Html.fromHtml(aElement);
                        String contentText = text;
                        contentText = contentText.substring(0, contentText.length() - aElement.length());
                        content.setText(Html.fromHtml(contentText));
                        LinearLayout linearLayout = new LinearLayout(contentView.getContext());
                        linearLayout.setOrientation(HORIZONTAL);
                        linearLayout.addView(contentView);
                        TextView aStrView = new TextView(contentView.getContext());
                        aStrView.setTextAppearance(R.style.Bstyle_Text_Body);
                        // The link keeps the normal text color, and LinkMovementMethod makes it
                        // open on tap.
                        aStrView.setLinkTextColor(aStrView.getCurrentTextColor());
                        aStrView.setMovementMethod(LinkMovementMethod.getInstance());
                        aStrView.setLinksClickable(true);
                        linearLayout.addView(aStrView);
                        aStrView.setText(aStr);
                        contentView = linearLayout;
                    }
                }
                // contentView is either the content alone or the horizontal wrapper that holds the
                // content and the link view.
                layout.addView(contentView, paramsRight);
                addView(layout, FULL_WIDTH_PARAMS);
                // Cleared after the first row of the whole list, not once per input string.
                first = false;
            }
        }
    }
}
