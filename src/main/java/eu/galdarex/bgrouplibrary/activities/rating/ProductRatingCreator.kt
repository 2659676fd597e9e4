/*
 * An activity with a form for writing a product review: a title field, a description field and a
 * star picker. Each view is made lazily by a RatingViewInitializer with its own int selector and
 * cast to its concrete type when used. onCreate sets localized texts and hints, adds input
 * watchers and registers the activity as the picker's star click listener. The three show...Error
 * overrides put localized messages on the matching view.
 */
package eu.galdarex.bgrouplibrary.activities.rating

import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.widget.EditText
import android.widget.TextView
import eu.galdarex.bgrouplibrary.R
import eu.galdarex.bgrouplibrary.tools.LocalizationManager
import eu.galdarex.bgrouplibrary.views.localization.TextViewLocalizable
import ratings.RatingBaseActivity
import ratings.RatingMenuItemClickListener
import eu.galdarex.bgrouplibrary.activities.rating.RatingStarClickListener
import ratings.RatingViewInitializer
import adapters.InputTextWatcher

/**
 * Implements RatingStarClickListener so the StarRatingPicker can call back into this activity once
 * onCreate registers it.
 */
class ProductRatingCreator : RatingBaseActivity(), RatingStarClickListener {

    /**
     * Uses the same localization key as the all-reviews screen, so both toolbars show the same
     * title.
     */
    override fun getToolbarTitle(): String =
        LocalizationManager.localize("product_rating_label_toolbar_all_reviews_view").text

    override fun getLayoutId(): Int = R.layout.activity_product_rating_creator

    override fun getMenuItemClickListener(): MenuItem.OnMenuItemClickListener = RatingMenuItemClickListener(this, 1)

    /**
     * The send button's id serves as this screen's root view id.
     */
    override fun getRootViewId(): Int {
        return R.id.buttonSend
    }

    override fun getMenuResId(): Int {
        return R.menu.menu_rating_create
    }

    override fun getLabelResId(): Int {
        return R.string.tracking_screen_product_rating_create
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The lazy views are first accessed only after super.onCreate has returned.
        super.onCreate(savedInstanceState)
        findViewById<TextViewLocalizable>(R.id.tv_rating_create_title).
                setText(LocalizationManager.localize("product_rating_title_create_review_view").text)

        getTitleEditText().hint = LocalizationManager.localize("product_rating_rating_headline_hint_create_review_view").text
        getDescriptionEditText().hint = LocalizationManager.localize("product_rating_rating_comment_hint_create_review_view").text
        // Both fields get the same kind of watcher with the same int argument.
        getTitleEditText().addTextChangedListener(InputTextWatcher(getTitleEditText(), 9))
        getDescriptionEditText().addTextChangedListener(InputTextWatcher(getDescriptionEditText(), 9))
        (starPicker.value as StarRatingPicker).ratingStarClickListener = this
    }

    /**
     * Created on first access and then cached. A value of the wrong type makes the getter's cast
     * throw ClassCastException.
     */
    val titleInput : Lazy<Any> = 
        lazy(RatingViewInitializer(this, 1))

    val descriptionInput : Lazy<Any> = 
        lazy(RatingViewInitializer(this, 0))

    /**
     * Casting here lets callers use an EditText instead of the untyped Lazy.
     */
    fun getDescriptionEditText(): EditText {
        return descriptionInput.value as EditText
    }

    fun getTitleEditText(): EditText {
        return titleInput.value as EditText
    }

    /**
     * Sets the error on the field itself, so EditText shows its error indicator next to the title.
     */
    override fun showTitleError() {
        getTitleEditText().error = LocalizationManager.localize("product_rating_rating_missing_title_create_review_view").text
    }

    override fun showDescriptionError() {
        getDescriptionEditText().error = LocalizationManager.localize("product_rating_rating_missing_comment_create_review_view").text
    }

    /**
     * First accessed in onCreate, where it is cast to StarRatingPicker.
     */
    val starPicker : Lazy<Any> = 
        lazy(RatingViewInitializer(this, 2))

    /**
     * Made only when showStarError first runs.
     */
    val starErrorView : Lazy<Any> = 
        lazy(RatingViewInitializer(this, 3))

    /**
     * Sets the text and shows the view. Nothing in this class hides it again.
     */
    override fun showStarError() {
        (starErrorView.value as TextView).text = LocalizationManager.localize("product_rating_rating_missing_start_choice_create_review_view").text
        (starErrorView.value as TextView).visibility = View.VISIBLE
    }

}
