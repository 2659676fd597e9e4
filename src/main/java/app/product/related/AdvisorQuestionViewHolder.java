/*
 * Row holder for an advisor question that looks up its child views once in the constructor and
 * wires their taps to one shared AdvisorListener. The answer text, title, subtitle and icon each
 * get an ActionClickListener with codes 0 to 3, so a tap on them calls onYes, onNo, onMore and
 * onSkip in that order. The button instead goes through a ClickDispatcher. Each id must exist in
 * the inflated layout: a missing one leaves its field null, and setting its click listener then
 * throws.
 */
package app.product.related;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatTextView;

import adapters.ClickDispatcher;

import app.tiles.ItemViewHolder;

import eu.galdarex.bgrouplibrary.R;
import eu.galdarex.bgrouplibrary.views.TextViewFont;
import eu.galdarex.bgrouplibrary.views.localization.TextViewLocalizable;

public final class AdvisorQuestionViewHolder extends ItemViewHolder {
    public final TextViewFont titleView;
    public final TextViewFont subtitleView;
    public final ImageView iconView;
    public final View divider;
    public final TextViewLocalizable labelView;
    public final View container;
    public final AppCompatTextView counterView;
    public final TextViewLocalizable answerView;
    public final View separator;
    /**
     * Not set by the constructor, so it stays null until code outside assigns it.
     */
    public AdvisorPanelState questionState;

    public AdvisorQuestionViewHolder( View view,  AdvisorListener advisorListener) {
        super(view);

        this.titleView = (TextViewFont) view.findViewById(R.id.advisor_title);
        this.subtitleView = (TextViewFont) view.findViewById(R.id.advisor_subtitle);
        this.iconView = (ImageView) view.findViewById(R.id.advisor_icon);
        this.divider = view.findViewById(R.id.advisor_divider);
        this.labelView = (TextViewLocalizable) view.findViewById(R.id.advisor_label);
        this.container = view.findViewById(R.id.advisor_container);
        this.counterView = (AppCompatTextView) view.findViewById(R.id.advisor_counter);
        TextViewLocalizable textViewLocalizable = (TextViewLocalizable) view.findViewById(R.id.advisor_text);
        this.answerView=textViewLocalizable;
        this.separator = view.findViewById(R.id.advisor_separator);
        // The button is held only as a local, used just to attach its click handler.
        Button button = (Button) view.findViewById(R.id.advisor_button);

        textViewLocalizable.setOnClickListener(new ActionClickListener(advisorListener, 0));
        this.titleView.setOnClickListener(new ActionClickListener(advisorListener, 1));
        this.subtitleView.setOnClickListener(new ActionClickListener(advisorListener, 2));
        this.iconView.setOnClickListener(new ActionClickListener(advisorListener, 3));
        // Unlike the other four views, the button routes through ClickDispatcher, which is given
        // code 8, this holder and the listener.
        button.setOnClickListener(new ClickDispatcher(8, this, advisorListener));
    }

}
