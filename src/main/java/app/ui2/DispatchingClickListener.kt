/*
 * Routes a click to one of many screen-specific handlers chosen by an integer action id fixed at
 * construction, so a single View.OnClickListener class serves fragments, activities, view holders
 * and views. The target is stored as Any and cast in onClick to the type its id expects. A target
 * of the wrong type for its id throws ClassCastException at click time. Ids without their own
 * branch, such as 25 to 27 or anything above 28, fall through to the branch that clears a search
 * field.
 */
package app.ui2

import android.content.ComponentName
import android.content.Intent
import android.text.method.PasswordTransformationMethod
import android.view.View
import android.widget.SearchView
import app.callbacks.SideMenuActivity
import app.callbacks.BaseToolbarActivity
import app.filter.SearchViewHolder
import app.ui.common.ApiClient
import eu.galdarex.bgrouplibrary.activities.BaseActivity
import eu.galdarex.bgrouplibrary.activities.CategoryActivity
import eu.galdarex.bgrouplibrary.activities.CheckoutActivity
import eu.galdarex.bgrouplibrary.fragments.DepartmentsFragment
import eu.galdarex.bgrouplibrary.fragments.ForgotPasswordFragment
import eu.galdarex.bgrouplibrary.fragments.MarketingFragment
import eu.galdarex.bgrouplibrary.fragments.NotificationFragment
import eu.galdarex.bgrouplibrary.fragments.ProductHeaderFragment
import eu.galdarex.bgrouplibrary.fragments.ProductInformationFragment
import eu.galdarex.bgrouplibrary.fragments.ProductSearchFilterFragment
import eu.galdarex.bgrouplibrary.fragments.SecurityEntryFragment
import eu.galdarex.bgrouplibrary.fragments.StartFragment
import eu.galdarex.bgrouplibrary.fragments.aftersales.AfterSalesConfirmationFragment
import eu.galdarex.bgrouplibrary.fragments.aftersales.AfterSalesSelectArticleFragment
import eu.galdarex.bgrouplibrary.fragments.aftersales.AfterSalesSelectReasonsFragment
import eu.galdarex.bgrouplibrary.fragments.carousel.ProductImagePageFragment
import eu.galdarex.bgrouplibrary.fragments.categories.CategoryMainFragment
import eu.galdarex.bgrouplibrary.fragments.checkout.ConfirmationFragment
import eu.galdarex.bgrouplibrary.fragments.checkout.EditPickupAddressFragment
import eu.galdarex.bgrouplibrary.fragments.checkout.EditPickupMapViewFragment
import eu.galdarex.bgrouplibrary.fragments.filter.FilterFragment
import eu.galdarex.bgrouplibrary.views.productdetail.AvailabilityIncludingClickCollect
import listeners.Refreshable
import eu.galdarex.bgrouplibrary.R

class DispatchingClickListener : View.OnClickListener {

    /**
     * Receiver of the click; its runtime type must match what the branch for actionId casts it to.
     */
    val target: Any
    /**
     * Selects the branch in onClick; ProductViewHolder, for example, passes 1 for its row view.
     */
    val actionId: Int

    constructor(target: Any, actionId: Int) {
        this.target = target
        this.actionId = actionId
    }

    /**
     * Shortcut for the toolbar case: id 14 makes a click call onFilterViewClicked on the given
     * activity.
     */
    constructor(toolbarActivity: BaseToolbarActivity) {
        this.target = toolbarActivity
        this.actionId = 14
    }

    override fun onClick(view: View) {
        val target = this.target
        // Each branch casts target itself, so adding an id means adding a branch here and passing
        // a matching target; an unknown id does not fail but reaches the else branch.
        when (this.actionId) {
            0 -> DepartmentsFragment.onCreateViewClick(target as DepartmentsFragment, view)
            1 -> {
                // If no item is bound to the holder, or it has no listener, the click does
                // nothing; otherwise the listener gets the item's answer, not the item itself.
                val viewHolder = target as ProductViewHolder
                viewHolder.item?.let { answerItem ->
                    viewHolder.onItemClickListener?.invoke(answerItem.answer)
                }
            }

            2 -> {
                // Same pattern as id 1: both the row's product item and the callback must be
                // non-null for anything to happen.
                val viewHolder2 = target as ItemRowViewHolder
                viewHolder2.product?.let { productRowItem ->
                    viewHolder2.callback?.invoke(productRowItem.product)
                }
            }

            3 -> ForgotPasswordFragment.onResetClick(target as ForgotPasswordFragment, view)
            4 -> MarketingFragment.onRetryClick(target as MarketingFragment, view)
            5 -> NotificationFragment.onSettingsButtonClick(target as NotificationFragment, view)
            6 -> ProductHeaderFragment.runOnClick(target as BackgroundAction, view)
            7 -> ProductInformationFragment.onReloadClicked(
                target as ProductInformationFragment,
                view
            )

            8 -> ProductSearchFilterFragment.onCloseClicked(
                target as ProductSearchFilterFragment,
                view
            )

            9 -> SecurityEntryFragment.onPinRowClick(target as SecurityEntryFragment, view)
            10 -> StartFragment.onSearchClicked(target as StartFragment, view)
            11 -> AfterSalesConfirmationFragment.onConfirmButtonClick(
                target as AfterSalesConfirmationFragment,
                view
            )

            12 -> AfterSalesSelectArticleFragment.onBackButtonClick(
                target as AfterSalesSelectArticleFragment,
                view
            )

            13 -> AfterSalesSelectReasonsFragment.goToFirstStep(
                target as AfterSalesSelectReasonsFragment,
                view
            )

            14 -> (target as BaseToolbarActivity).onFilterViewClicked()

            15 -> ProductImagePageFragment.onImageClick(target as ProductImagePageFragment, view)
            16 -> {
                val activity = target as CategoryActivity
                activity.onBackPressed()
            }

            17 -> {
                val activity2 = target as CheckoutActivity
                val current = activity2.currentFragment
                // Only a current fragment that implements Refreshable is refreshed; any other
                // fragment, or none, leaves the click without effect.
                if (current is Refreshable) {
                    (current as Refreshable).refresh()
                }
            }

            18 -> {
                val activity3 = target as BaseActivity
                // A SideMenuActivity ignores this click.
                if (activity3 !is SideMenuActivity) {
                    activity3.application as ApiClient
                    // Builds an explicit intent for a MainActivity class inside this app's package
                    // name, so no resolution by intent action is involved.
                    val homeIntent = Intent().apply {
                        component = ComponentName(
                            activity3.packageName,
                            "eu.galdarex.berner" + ".activities.MainActivity"
                        )
                        // NEW_TASK together with CLEAR_TASK removes every activity of the existing
                        // task first, so the main activity starts as the only entry and Back does
                        // not return here.
                        flags =
                            Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                    }
                    activity3.startActivity(homeIntent)
                    // Must follow startActivity to replace the default transition with the fast
                    // slide animations.
                    activity3.overridePendingTransition(
                        R.anim.slide_in_left_fast,
                        R.anim.slide_out_right_fast
                    )
                }
            }

            19 -> {
                val searchView = target as SearchView
                // Setting isIconified to false expands the search view as if its search icon had
                // been tapped.
                searchView.isIconified = false
            }

            20 -> CategoryMainFragment.reloadClicked(target as CategoryMainFragment, view)
            21 -> AvailabilityIncludingClickCollect.refreshStockViews(
                target as AvailabilityIncludingClickCollect
            )

            22 -> ConfirmationFragment.onContinueClicked(target as ConfirmationFragment, view)
            23 -> EditPickupAddressFragment.onSearchViewClicked(
                (target as EditPickupAddressFragment),
                view
            )

            24 -> EditPickupMapViewFragment.onViewClicked(target as EditPickupMapViewFragment, view)
            28 -> FilterFragment.onCloseClick(target as FilterFragment<*, *>, view)
            else -> {
                // Reached by every id not listed above: the target must be a SearchViewHolder,
                // whose field is emptied by setting null text.
                val searchViewHolder = target as SearchViewHolder
                searchViewHolder.searchField.setText(null)
            }
        }
    }
}
