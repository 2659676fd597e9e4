/*
 * Routes the start, error and success callbacks of a request to one of several targets, chosen by
 * the integer kind given at construction. Each method casts target to the type that kind implies,
 * so a target that does not match its kind throws a ClassCastException on the first callback that
 * casts it. Kind 0 reaches a PriceProgress through ExecutorWorker.owner, and any kind above 4
 * reaches a CartPresenter through MultiModeCallback.source. The only state is the immutable target
 * and kind.
 */
package app.gift

import android.content.Context
import com.google.gson.Gson
import com.calvitro.mobile.lib.http.error.ErrorList
import com.calvitro.mobile.lib.http.response.Response as ResponseWrapper
import app.api3.BgroupApiClient
import app.api3.CartPresenter
import app.callbacks.MultiModeCallback
import app.runnables.ExecutorWorker
import app.ui.common.ApiClient
import app.ui.common.BaseResponseReceiver
import app.ui2.FragmentInfo
import app.util2.AppUtils
import eu.galdarex.bgrouplibrary.utils.StringUtils
import eu.galdarex.berner.fragments.BernerCategoryUpperFragment
import eu.galdarex.bgrouplibrary.activities.BaseActivity
import eu.galdarex.bgrouplibrary.activities.CategoryActivity
import eu.galdarex.bgrouplibrary.activities.CheckoutActivity
import eu.galdarex.bgrouplibrary.activities.ProductDetailsActivity
import com.calvitro.mobile.lib.commerce.data.UserInformation
import eu.galdarex.bgrouplibrary.data.catalog.CategoryHierarchy
import com.calvitro.mobile.lib.commerce.data.company.SalesCompany
import com.calvitro.mobile.lib.commerce.data.order.Cart
import com.calvitro.mobile.lib.commerce.data.price.PriceInfoResponseData
import pricing.PriceRequestData
import com.calvitro.mobile.lib.commerce.data.product.Product
import com.calvitro.mobile.lib.commerce.data.user.User
import eu.galdarex.bgrouplibrary.extensions.bgroup.getDisplayName
import eu.galdarex.bgrouplibrary.fragments.ProductHeaderFragment
import eu.galdarex.bgrouplibrary.fragments.categories.CategorySubFragment
import eu.galdarex.bgrouplibrary.tools.LocalizationManager
import eu.galdarex.bgrouplibrary.views.PriceProgress
import listeners.Refreshable

// kind selects the target: 0 price worker, 1 product header, 2 category activity,
// 3 checkout activity, 4 base activity, anything else a cart callback
class CallbackDispatcher(val target:Any, val kind:Int):BaseResponseReceiver()
{
    /**
     * Fixes kind to 0 for an ExecutorWorker; the String argument is never read and only gives this
     * constructor a distinct signature.
     */
    constructor(target:ExecutorWorker, dummy:String):this(target, 0)
    {
    }

    /**
     * Kinds 2 and 4 return the activity itself, kind 3 returns its application context, and kind 1
     * returns null when the fragment is null or not attached; kind 0 and the default read the
     * context of the wrapped view or presenter.
     */
    override fun getContext2():Context?
    {
        when(kind)
        {
            0     ->return ((target as ExecutorWorker).owner as PriceProgress).context
            1     ->return (target as ProductHeaderFragment?)?.context
            2     ->return (target as CategoryActivity)
            3     ->return (target as CheckoutActivity).applicationContext
            4     ->return (target as BaseActivity)
            else  ->return ((target as MultiModeCallback).source as CartPresenter).context
        }
    }

    /**
     * Only kinds 1 and 3 react when a response starts; every other kind does nothing here.
     */
    override fun onResponseStart()
    {
        when(kind)
        {
            1          ->
            {
                // The flag is set only when the fragment's host activity is a
                // ProductDetailsActivity; a null fragment or any other host skips it.
                if((target as ProductHeaderFragment?)?.activity is ProductDetailsActivity)
                    (((target as ProductHeaderFragment?)?.activity) as ProductDetailsActivity).relaunchPending = true
            }

            3          ->
            {
                // Only a current checkout fragment that implements Refreshable is refreshed; any
                // other fragment, or none, is left alone.
                val fragment = (target as CheckoutActivity).currentFragment
                if (fragment is Refreshable)
                    fragment.refresh()
            }
        }
    }

    private fun onRequestStarted(response:ResponseWrapper<*>)
    {
    }

    private fun onRequestCancelled(response:ResponseWrapper<*>)
    {
    }

    private fun onRequestPaused(response:ResponseWrapper<*>)
    {
    }

    private fun onRequestResumed(response:ResponseWrapper<*>)
    {
    }

    private fun onRequestCompleted(response:ResponseWrapper<*>)
    {
    }

    /**
     * Both flags are ignored, and only kind 2 reacts, by finishing the category activity.
     */
    override fun onErrorHandled(response:ResponseWrapper<*>, firstFlag:Boolean, secondFlag:Boolean)
    {
        when(kind)
        {
            2 ->
            {
                (target as CategoryActivity).finish()
            }
        }
    }

    override fun onErrorResponse(response:ResponseWrapper<*>)
    {
        when (kind)
        {
            // For a price worker, a ClickDispatcher built from this dispatcher with code 2 becomes
            // the load-price view's click listener before that view is shown.
            0     ->
            {
                ((target as ExecutorWorker).owner as PriceProgress).loadPriceView.setOnClickListener(ClickDispatcher(this, 2))
                ((target as ExecutorWorker).owner as PriceProgress).showLoadPrice()
                return
            }

            1     ->
            {
                return
            }

            2     ->
            {
                (target as CategoryActivity).finish()
                return
            }

            4     ->
            {
                return
            }

            3     ->
            {
                return
            }

            else  ->
            {
                // The cart branch assumes the error payload is an ErrorList; any other data type
                // throws here.
                val errors    = response.data as ErrorList
                var reporter  = (target as MultiModeCallback).source as CartPresenter

                var reporter2 = reporter.networkErrorReporter

                // When the first error message is null or empty, a localized message is inserted
                // at index 0 so it becomes the first error. For example, a list holding one error
                // with an empty message grows to two entries, with the localized text first.
                if (StringUtils.isNullOrEmpty(AppUtils.getFirstErrorMessage(errors)))
                {
                    val messageToInsert = LocalizationManager.localize("login_first_user_request_failed").toString()
                    errors.errors.add(0, com.calvitro.mobile.lib.http.error.Error().setMessage(messageToInsert))
                }

                // The reporter receives the same response object, so it sees the ErrorList after
                // any inserted message.
                reporter2.onErrorResponse(response)

                return
            }
        }
    }

    override fun onSuccessResponse(response:ResponseWrapper<*>)
    {
        when(kind)
        {
            0    ->
            {
                // The price info is written onto the worker's product before the PriceProgress is
                // updated from the request's sales company, user and netPrice.
                val priceinfo_ = response.data as PriceInfoResponseData
                val priceRequestData = (target as ExecutorWorker).value as PriceRequestData
                (priceRequestData.product as Product).priceInfoResponseData = priceinfo_
                val pricegroup = (target as ExecutorWorker).owner as PriceProgress
                pricegroup.setPriceInfo(priceRequestData.salesCompany as SalesCompany?, priceRequestData.user as User?, priceinfo_, priceRequestData.netPrice)

                PriceProgress.updateHeaderPrice((target as ExecutorWorker).owner as PriceProgress, priceinfo_)

                ((target as ExecutorWorker).owner as PriceProgress).refreshVisibility()
                return
            }

            1    ->
            {
                return
            }

            2    ->
            {
                val target_      = target as CategoryActivity

                val hierarchy_   = response.data as CategoryHierarchy

                // Only the presence of the CATEGORY_SUB extra is checked, not its value; an intent
                // carrying it gets CategorySubFragment, otherwise BernerCategoryUpperFragment.
                val extraClass   :Class<*>   =
                        if(target_.intent.hasExtra("CATEGORY_SUB")) CategorySubFragment::class.java
                        else                                      BernerCategoryUpperFragment::class.java

                val fragmentInfo = FragmentInfo(extraClass)

                // Throws a NullPointerException if the activity's intent carries no extras.
                val extra        = target_.intent.extras!!

                // The whole hierarchy is passed to the fragment as Gson JSON under CATEGORY, with
                // its display name under TITLE.
                extra.putString("CATEGORY", Gson().toJson(hierarchy_))
                extra.putString("TITLE",          hierarchy_.getDisplayName())
                fragmentInfo.arguments = extra
                fragmentInfo.tag       = fragmentInfo.toString()

                target_.showFragmentSafely(fragmentInfo)

                return
            }

            3    ->
            {
                return
            }

            4    ->
            {
                (target as BaseActivity).onRefreshUi()
                return
            }

            else ->
            {
                val callback = target as MultiModeCallback
                val presenter  = callback.source as CartPresenter
                // The cart code is written into userInfo before saveUserInformation runs, so the
                // save includes the new cart id, keyed by the current userId.
                presenter.apiClient.userInfo.cartId = (response.data as Cart).code
                val userController = presenter.apiClient
                val userInformation:UserInformation  = userController.userInfo

                userController.saveUserInformation(userInformation, userInformation.userId)

                // The global cart item count is taken from the cart's totalItems.
                ApiClient.setCartItemCount((response.data as Cart).totalItems.toLong())

                BgroupApiClient.deleteFirebaseToken()

                // The reporter is notified with callback.target cast to a response wrapper, not
                // with the response received here, so that cast fails if target holds any other
                // type.
                presenter.networkErrorReporter.onSuccessResponse(callback.target as ResponseWrapper<*>)

                return
            }
        }
    }

}
