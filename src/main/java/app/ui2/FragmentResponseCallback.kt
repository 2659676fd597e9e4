/*
 * Receives network callbacks for two separate flows, picked by which constructor runs: a login on
 * CCLoginFragment (type 0), and a reference lookup for a scanned product on TssScanFragment (type
 * 1). The untyped fields clickCallback and dismissListener hold different objects in each flow,
 * and every handler casts them back. Each handler therefore works only for the flow whose
 * constructor filled those fields. A login error shows a dialog whose retry button signs in again.
 * A scan ends, on success or failure, by handing the ScanResult to the fragment's parent.
 */
package app.ui2

import androidx.fragment.app.Fragment
import app.ui.common.NetworkErrorReporter
import app.util2.AppUtils
import app.common.DispatchRunnable
import eu.galdarex.bgrouplibrary.utils.StringUtils
import app.collections2.CollectionUtils
import scanner.ScanResult
import com.calvitro.mobile.lib.http.error.ErrorList
import com.calvitro.mobile.lib.http.utils.ServerError
import com.calvitro.mobile.lib.commerce.data.product.Product
import eu.galdarex.bgrouplibrary.data.product.data.ReferenceDataList
import eu.galdarex.bgrouplibrary.fragments.CCLoginFragment
import eu.galdarex.bgrouplibrary.fragments.tss.TssScanFragment
import eu.galdarex.bgrouplibrary.tools.LocalizationManager
import com.calvitro.mobile.lib.http.response.Response as ResponseWrapper
import java.util.concurrent.TimeUnit
import android.os.Handler
import android.util.Log

class FragmentResponseCallback : NetworkErrorReporter
{
    @JvmField
    val fragment: Any

    private var type: Int

    private var clickCallback: Any
    private var dismissListener: Any?

    constructor(product: Product?, fragment: TssScanFragment, scanResult: ScanResult)
    {
        this.fragment = fragment
        this.type = 1

        this.clickCallback = scanResult
        // fallback product when the reference lookup yields no target
        this.dismissListener = product
    }

    constructor(fragment: CCLoginFragment, username: String, password: String, checkoutUrl: String, viewType: String)
    {
        this.fragment = fragment
        this.type = 0
        // The retry action gets this callback as its target so it can reach the login fragment,
        // along with the credentials for signing in again.
        this.clickCallback = DialogClickAction(this, username, password, checkoutUrl, viewType, 0)
        this.dismissListener = DismissDialogListener(0)
    }

    //
    // Listener callbacks
    override fun onResponseStart()
    {
        when (type)
        {
            0 ->
            {
                val fragment = fragment as CCLoginFragment

                fragment.loginButtonLogin.setProgress(100)

                // Posts DispatchRunnable with code 27 to this thread's looper after 1500 ms.
                // Converting milliseconds to milliseconds leaves the value unchanged.
                Handler().postDelayed(DispatchRunnable(this, 27), TimeUnit.MILLISECONDS.toMillis(1500))

                // The receiver is notified once and then cleared, so a later start event does not
                // reach it.
                if (fragment.saferResponseReceiver != null)
                {
                    fragment.saferResponseReceiver!!.onResponseStart()
                    fragment.saferResponseReceiver = null
                }
            }
        }
    }

    override fun onSuccessResponse(a: ResponseWrapper<*>)
    {
        when (type)
        {
            0 ->
                handleEmptyResponse(a)
            else ->
                onSuccessResponseProductLoader(a)
        }
    }

    override fun onErrorResponse(a: ResponseWrapper<*>)
    {
        when (type)
        {
            0 ->
                handleLoginError(a)
            else ->
                onErrorResponseProductLoader(a)
        }
    }

    override fun getFragment(): Fragment
    {
        return when (type)
        {
            0 ->
                fragment as CCLoginFragment
            1 ->
                fragment as TssScanFragment
            else ->
                fragment as TssScanFragment
        }
    }

    //
    // Listener section
    private fun onSuccessResponseProductLoader(a: ResponseWrapper<*>)
    {
        val references = (a.data as ReferenceDataList).references
        // The first reference's target wins. An empty list or a null target falls back to the
        // product passed at construction.
        var product: Product? = references.firstOrNull()?.target

        if (product == null)
        {
            product = dismissListener as Product?
        }

        val fragment = fragment as TssScanFragment

        fragment.inventoryScannerViewModel.scanProduct(product)

        val result: ScanResult = clickCallback as ScanResult

        result.product = product
        // dialogShown is true only when neither the lookup nor the fallback supplied a product.
        result.dialogShown = product == null

        // A negative state is raised to 1 before the result is handed on, and zero or positive
        // states are kept.
        if (result.state < 0)
        {
            result.state = 1
        }
        fragment.mParent!!.handleAction(result)

    }

    private fun onErrorResponseProductLoader(a: ResponseWrapper<*>)
    {
        val result: ScanResult = clickCallback as ScanResult
        val logTag = (fragment as TssScanFragment).TAG
        // This reads the product already on the ScanResult, before the fallback below replaces it.
        val s = result.product?.code
        Log.e(logTag, "Reference lookup failed for product $s")

        val scanFragment = fragment as TssScanFragment
        val product = dismissListener as Product?

        scanFragment.inventoryScannerViewModel.scanProduct(product)

        result.product = product
        result.dialogShown = product == null

        if (result.state < 0)
        {
            result.state = 1
        }
        scanFragment.mParent!!.handleAction(result)
    }

    private fun handleLoginError(a: ResponseWrapper<*>)
    {
        val fragment = fragment as CCLoginFragment
        val serverError = AppUtils.getFirstError(a.data as ErrorList)
        // For a ServerError the dialog is chosen in this order: its own message if that is
        // non-blank, then the no-connection text if it lists no errors, and otherwise the generic
        // login error. Only the generic login error gets the retry action.
        if (serverError is ServerError)
        {
            val errorMessage = (serverError as ServerError).message
            val dialogClickCallback = clickCallback as DialogClickAction
            val dismissDialogCallback = dismissListener as DismissDialogListener?

            if (StringUtils.isNotBlank(errorMessage))
            {
                fragment.showErrorDialog(errorMessage, null, dismissDialogCallback)
            }
            else if (CollectionUtils.isEmpty((serverError as ServerError).errors))
            {
                fragment.showErrorDialog(LocalizationManager.localize("common_error_no_internet_connection").toString(), null, dismissDialogCallback)
            }
            else
            {
                fragment.showErrorDialog(LocalizationManager.localize("login_error").toString(), dialogClickCallback, dismissDialogCallback)
            }
        }
        else
        {
            // Any other error is shown only when it has a non-blank message. Without one no dialog
            // appears, but the reset below still runs.
            if (StringUtils.isNotBlank(serverError?.message))
            {
                fragment.showErrorDialog(serverError?.message, clickCallback as DialogClickAction, dismissListener as DismissDialogListener?)
            }
        }
        // Runs on every error path: it resets the button progress and drops the receiver so it is
        // not notified later.
        fragment.loginButtonLogin.setProgress(0)
        fragment.saferResponseReceiver = null
    }

    private fun handleEmptyResponse(a: ResponseWrapper<*>)
    {
    }
}
