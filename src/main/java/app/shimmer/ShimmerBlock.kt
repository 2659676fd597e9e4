package app.shimmer

import android.content.Context
import android.graphics.LinearGradient
import android.graphics.Shader
import android.view.WindowManager
import android.webkit.WebChromeClient
import android.widget.RelativeLayout
import androidx.appcompat.widget.AppCompatTextView
import com.faltenreich.skeletonlayout.SkeletonLayout
import com.usercentrics.sdk.UpdatedConsentPayload
import com.usercentrics.sdk.mediation.data.MediationResultPayload
import com.usercentrics.sdk.ui.components.UCTextView
import eu.galdarex.bgrouplibrary.activities.aftersales.AfterSalesActivity
import eu.galdarex.bgrouplibrary.database.Database
import eu.galdarex.bgrouplibrary.database.Database_Impl
import eu.galdarex.bgrouplibrary.fragments.CmsContentPageFragment
import eu.galdarex.bgrouplibrary.fragments.aftersales.AfterSalesSelectArticleFragment
import eu.galdarex.bgrouplibrary.fragments.aftersales.AfterSalesSelectSendOptionsFragment
import eu.galdarex.bgrouplibrary.fragments.aftersales.AfterSalesSummaryFragment
import eu.galdarex.bgrouplibrary.views.GiftCampaignLayout
import java.io.File
import kotlin.math.cos
import kotlin.math.sin
import kotlinx.serialization.descriptors.SerialDescriptor
import app.aftersales.AfterSalesType
import aftersales.SelectArticleAdapter
import app.cart.ui.AddressAdapter
import articles.ArticleCallback
import sendoptions.SendOptionsCallback
import app.callbacks.ResponseDispatcher
import app.ui.common.ApiClient
import app.util2.AppUtils
import app.lambdas.SortingComparator
import lambdas.StackConsent
import app.lambdas.SdkBootstrap
import lambdas.PriceItem
import eu.galdarex.bgrouplibrary.utils.SwitchViewHolder
import adapter.order.detail.ActionButtonsHolder
import adapter.order.detail.ApprovalDeliveryPredictItem
import adapter.order.detail.ApprovalFooterViewHolder
import app.customer.LazyLabelViewHolder
import app.ui.subscription.FooterViewHolder
import app.network.ConfigFetcher
import remote.RemoteConfigSource
import config.ViewFinder
import adapters.ConsentActionTask
import services.ConsentServiceWrapper
import resolvers.ConsentIdResolver
import storage.FileStorage
import widgets.ContextOwner
import containers.ViewContainer
import layers.LayerDataBuilder
import bindings.ChildItemBinding
import serialdescriptors.ContextualTypeDescriptor
import serialdescriptors.OpenKind
import serializers.BaseClassSerializer
import descriptorfactory.DescriptorFactory
import builders.ElementsBuilder

/**
 * caseIndex picks one deferred body; owner must have the type that branch casts to, or invoke
 * throws ClassCastException.
 */
class ShimmerBlock(
    private val owner: Any,
    private val caseIndex: Int,
) : () -> Any? {
    override fun invoke(): Any? = when (caseIndex) {
        0 -> {
            val refreshRate = run {
                // Without a WindowManager or a display, 60 Hz is assumed.
                val windowManager = (owner as SkeletonLayout).context.getSystemService(Context.WINDOW_SERVICE) as? WindowManager
                if (windowManager != null) {
                    windowManager.defaultDisplay?.refreshRate ?: 60f
                } else {
                    60f
                }
            }
            (1000 / refreshRate * 0.9f).toLong()
        }
        1 -> {
            val d = owner as ShimmerDrawable
            val angle = Math.toRadians(d.angle.toDouble())
            // Runs from the origin along angle for the drawable width, so angle 0 ends at (width,
            // 0). Null positions spread base, highlight, base evenly, and CLAMP repeats the edge
            // colours past the ends.
            LinearGradient(
                0f, 0f, cos(angle.toFloat()) * d.width, sin(angle.toFloat()) * d.width,
                intArrayOf(d.baseColor, d.highlightColor, d.baseColor),
                null,
                Shader.TileMode.CLAMP
            )
        }
        2 -> (owner as ConfigFetcher).run {
            val api = source as RemoteConfigSource
            val args = buildParams()
            val url = api.networkResolver.baseUrl() + "/gvl/v3/en.json"
            api.restClient.get(url, args)
        }
        3 -> {
            val file = (owner as FileStorage).produceFile() as File
            val filePath = file.absolutePath
            // Holding the lock makes the check and the add one step, so two stores opening the
            // same path at once cannot both pass.
            synchronized(FileStorage.lock) {
                val activeFiles = FileStorage.activeFiles
                // A path may be registered only once; a second store on the same file throws
                // IllegalStateException.
                check(!activeFiles.contains(filePath)) {
                    "There are multiple DataStores active for the same file: $file. You should either maintain your DataStore as a singleton or confirm that there is no two DataStore's active on the same file (by confirming that the scope is cancelled)."
                }
                activeFiles.add(filePath)
                Unit
            }
            file
        }
        4 -> (owner as ContextOwner).context.getResources().getDimension(2131166080).toInt()
        5 -> (owner as ChildItemBinding).sessionHandler.value.sessionStore
        6 -> {
            (owner as ViewFinder).invoke()
            Unit
        }
        7 -> (owner as WebChromeClient.CustomViewCallback).onCustomViewHidden()
        8 -> (owner as ViewContainer).findViewById<UCTextView>(2131429513)
        9 -> {
            val file = (owner as ConsentActionTask).invoke() as File
            // Any extension other than preferences_pb throws IllegalStateException before the file
            // is returned.
            check(file.extension == "preferences_pb") {
                "File extension for file: $file does not match required extension for Preferences file: preferences_pb"
            }
            file
        }
        10 -> {
            SdkBootstrap.notifyInitResult(owner as PriceItem)
            Unit
        }
        11 -> {
            with(SwitchViewHolder.mediationHolder) {
                // The payload is kept in result only while no listeners are registered; with
                // listeners it is never stored.
                if (listeners.isEmpty()) {
                    result = (owner as MediationResultPayload)
                } else {
                    // No listener of this type can exist, so any non-null entry fails its cast
                    for (listener in listeners) {
                        if (listener != null) {
                            throw ClassCastException()
                        }
                    }
                }
            }
            Unit
        }
        12 -> {
            val payload = owner as UpdatedConsentPayload
            with(SwitchViewHolder.consentHolder) {
                // Same rule as case 11, for the consent payload.
                if (listeners.isEmpty()) {
                    result = payload
                } else {
                    // No listener of this type can exist, so any non-null entry fails its cast
                    for (listener in listeners) {
                        if (listener != null) {
                            throw ClassCastException()
                        }
                    }
                }
            }
            Unit
        }
        13 -> {
            (owner as ConsentActionTask).invoke()
            Unit
        }
        14 -> (owner as ActionButtonsHolder).run { detailsLazy.value.setLoading(false) }
        15 -> (owner as ApprovalFooterViewHolder).actionButton
        16 -> {
            (owner as ApprovalDeliveryPredictItem).deliveryPredictor.activity.run {
                showLoading()
                ApiClient.client.fetchCartAddressPrediction(ResponseDispatcher(this, 5), order.getOrderNumber(), "", AppUtils.isValidEmail(""))
            }
            Unit
        }
        17 -> (owner as ConfigFetcher).run {
            val api = source as RemoteConfigSource
            val args = buildParams()
            val url = api.networkResolver.baseUrl() + "/tcfac/acp.json"
            api.restClient.get(url, args)
        }
        18 -> (owner as LazyLabelViewHolder).run { itemView.findViewById<AppCompatTextView>(2131429248) }
        19 -> {
            val storage = (owner as ConsentServiceWrapper).consentServices.keyValueStorage
            // 1-based position of the stored PredefinedUIVariant, 0 when none is stored
            var variant = 0
            val stored = storage.prefs.getString("ui_variant", null)
            if (stored != null) {
                // If decoding yields null, the key stays and "predefined" is returned.
                val name = ConsentIdResolver.decodeValue(stored)
                if (name != null) {
                    // The key is removed before the name is matched, so an unknown name still
                    // clears it and then throws.
                    storage.remove("ui_variant")
                    variant = when (name) {
                        "SECOND_LAYER" -> 1
                        "FULL" -> 2
                        "SHEET" -> 3
                        "POPUP_CENTER" -> 4
                        "POPUP_BOTTOM" -> 5
                        else -> throw IllegalArgumentException(
                            "No enum constant com.usercentrics.sdk.models.settings.PredefinedUIVariant.$name"
                        )
                    }
                }
            }
            if (variant != 0) {
                com.google.android.gms.internal.mlkit_vision_common.a_2.w(variant)
            } else {
                "predefined"
            }
        }
        20 -> {
            val scanEntryDao = (owner as Database).scanEntryDao()
            val database = scanEntryDao.database as Database_Impl
            // Room check that throws when this blocking call runs under a suspending transaction's
            // context.
            database.assertNotSuspendingTransaction()
            val sharedStatement = scanEntryDao.statement
            // The shared statement is borrowed here, and the outer finally returns it even if
            // begin or execute throws.
            val statement = sharedStatement.acquire()
            try {
                database.beginTransaction()
                try {
                    statement.executeUpdateDelete()
                    // Set only after the update returns, so endTransaction commits; if execute
                    // throws, it rolls back.
                    database.setTransactionSuccessful()
                } finally {
                    database.endTransaction()
                }
            } finally {
                sharedStatement.release(statement)
            }
            Unit
        }
        21 -> {
            (owner as GiftCampaignLayout).onReady()
            true
        }
        // Returns true only when an OnClickListener was set and called; unlike performClick, no
        // accessibility event is sent.
        22 -> (owner as RelativeLayout).callOnClick()
        23 -> {
            (owner as FooterViewHolder).adapter.subscriptionAction?.invoke()
            Unit
        }
        // Null when the fragment has no activity, the activity has no intent, or PAGE_ID is
        // absent.
        24 -> (owner as CmsContentPageFragment).activity?.intent?.getStringExtra("PAGE_ID")
        25 -> {
            val fragment = owner as AfterSalesSelectArticleFragment
            // A null interface or a null process type falls back to RETOURE; a non-null interface
            // of another class fails the cast.
            val processType = (fragment.afterSalesInterface as AfterSalesActivity?)?.getProcessType()
                ?: AfterSalesType.RETOURE
            SelectArticleAdapter(processType).apply {
                listener = ArticleCallback(0, fragment, this)
            }
        }

        26 -> AddressAdapter().apply {
            listener = SendOptionsCallback(owner as AfterSalesSelectSendOptionsFragment, 8)
        }

        27 -> {
            val processType = ((owner as AfterSalesSummaryFragment).afterSalesInterface as AfterSalesActivity?)?.getProcessType()
                ?: AfterSalesType.RETOURE
            // Same fallback as case 25, with no listener attached.
            SelectArticleAdapter(processType)
        }

        28 -> {
            val tcfData = (owner as LayerDataBuilder).tcfData
            val stacks = tcfData.e
                .sortedWith(SortingComparator(2)).map {
                    val purposes = tcfData.b
                        .filter { p -> it.d.contains(p.c) }
                    val features = tcfData.c.filter { f ->
                        it.e.contains(f.c)
                    }
                    val enabled = purposes.any { p -> p.e == true } ||
                        features.any { f -> f.e == true }
                    StackConsent(enabled, it)
                }
            stacks.toList()
        }
        else -> {
            val serializer = owner as BaseClassSerializer
            // Named kotlinx.serialization.Polymorphic with OpenKind and no type parameters, then
            // bound to the serializer's baseClass.
            val descriptor = DescriptorFactory.build(
                "kotlinx.serialization.Polymorphic",
                OpenKind,
                emptyArray<SerialDescriptor>(),
                ElementsBuilder(serializer, 29)
            )
            ContextualTypeDescriptor(descriptor, serializer.baseClass)
        }
    }
}
