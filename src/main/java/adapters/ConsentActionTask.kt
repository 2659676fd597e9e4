package adapters

import A.u0_2
import G6.B_2
import G6.F_2
import G6.I_2
import G6.L_2
import G6.N_2
import G6.O_2
import android.app.Activity
import android.content.Context
import android.os.Looper
import android.view.View
import app.async.CoroutineLauncher
import bc.A_2
import bc.z_2
import callbacks.ActivityCallback
import clicks.ClickAction
import com.usercentrics.sdk.UsercentricsOptions
import com.usercentrics.sdk.services.tcf.interfaces.TCFData
import com.usercentrics.sdk.ui.secondLayer.component.footer.UCSecondLayerFooter
import com.usercentrics.sdk.v2.consent.data.SaveConsentsData
import com.usercentrics.sdk.v2.settings.data.UsercentricsService
import app.tss.CustomerArticleListItem
import app.tss.CustomerViewHolder
import app.documents.CmDocumentExporter
import eu.galdarex.bgrouplibrary.activities.order.detail.OrderDetailApprovalActivity
import eu.galdarex.bgrouplibrary.data.chemical.CmDocument
import eu.galdarex.bgrouplibrary.data.db.ScanEntry
import eu.galdarex.bgrouplibrary.data.db.ScanProduct
import eu.galdarex.bgrouplibrary.database.Database
import eu.galdarex.bgrouplibrary.fragments.scanner.InfoAndOrderScanFragment
import consent.S_2
import consent.x_2
import org.joda.time.LocalDate
import adapter.order.detail.OrderDetailApprovalComments
import orders.OrderDetailViewHelper
import scanner.ScanResult
import java.io.File
import java.util.Collections

/**
 * Holds the captured arguments for one deferred action, selected by [kind].
 */
class ConsentActionTask(
    @JvmField val kind: Int,
    @JvmField val first: Any?,
    @JvmField val second: Any?,
) : () -> Any? {

    /**
     * Fixes kind 9: invoking the task wraps the error in R6.e_2 and passes it to the callback.
     */
    constructor(callback: (R6.e_2) -> Unit, error: R6.f_2) : this(9, callback, error)

    /**
     * Fixes kind 10: invoking the task posts the action to the SDK dispatcher.
     */
    constructor(sdk: L_2, action: () -> Unit) : this(10, sdk, action)

    /**
     * Each kind expects a fixed pair of types in first and second, and a mismatched pair fails
     * with ClassCastException here. Any kind outside 0..27 falls through to the approval
     * submission at the end.
     */
    override fun invoke(): Any? = when (kind) {
        0 -> {
            val scope = CoroutineLauncher.defaultScope()
            val activity = second as Activity
            val document = first as CmDocument
            CmDocumentExporter(document, activity, scope, 1).startDownload(ActivityCallback(activity))
            Unit
        }

        1 -> {
            // Builds the footer button settings for every row of predefined buttons
            (first as List<List<x_2>>).map { section ->
                section.map { customization ->
                    val theme = second as M7.l_2
                    // The position from t.r_2.g maps 0→1, 1→2, 2→5, 3→3 and 4→4, so position 2
                    // becomes type 5, not 3. Any other position throws.
                    val buttonType = when (t.r_2.g(customization.U)) {
                        0 -> 1
                        1 -> 2
                        2 -> 5
                        3 -> 3
                        4 -> 4
                        else -> throw I4.n_2(0)
                    }
                    val buttonColors = theme.d
                    // The colour set is chosen from buttonType, not from the customization, so
                    // changing the table above also changes which colour set a button gets.
                    val buttonTheme = when (t.r_2.g(buttonType)) {
                        0 -> buttonColors.a
                        1 -> buttonColors.b
                        2 -> buttonColors.d
                        3 -> buttonColors.c
                        4 -> buttonColors.e
                        else -> throw I4.n_2(0)
                    }
                    val fonts = theme.b
                    val typeface = fonts.b
                    val sizes = fonts.c
                    B7.c_2(
                        customization.s,
                        buttonTheme.b,
                        buttonTheme.c,
                        buttonTheme.a,
                        sizes.b,
                        buttonType,
                        typeface,
                    )
                }
            }
        }

        2 -> {
            val request = first as B8.a_2
            val api = request.e as D8.a_2
            val headers = request.a()
            val language = second as String
            // Kinds 2 and 4 differ only in the path segment placed before the language code and
            // the ".json" suffix.
            val url = org.conscrypt.a_2.g(api.b.a(), "/gvl/v3/", language, ".json")
            api.a.b(url, headers)
        }

        3 -> {
            val context = first as Context
            val name = (second as E0.b_2).a
            val fileName = kotlin.jvm.internal.k_2.h(".preferences_pb", name)
            // The application context's filesDir is used, so the path is the same whichever
            // Context is passed.
            val filesDir = context.applicationContext.filesDir
            File(filesDir, kotlin.jvm.internal.k_2.h(fileName, "datastore/"))
        }

        4 -> {
            val request = first as B8.a_2
            val api = request.e as D8.a_2
            val headers = request.a()
            val language = second as String
            val url = org.conscrypt.a_2.g(api.b.a(), "/translations/translations-", language, ".json")
            api.a.b(url, headers)
        }

        5 -> {
            val owner = second as p5.s_2
            val bannerSettings = owner.V as G6.b_2
            val sdkInterface = first as F_2
            val onDismiss = A8.c_2(4, owner, sdkInterface)
            val sdk = sdkInterface as L_2
            if (Looper.getMainLooper() != null) {
                val mainLooper = Looper.getMainLooper()
                // Main-thread comparison whose result is not used
                mainLooper?.thread == Thread.currentThread()
            }
            val application = sdk.a
            val initStatus = (application.s.value as t7.c_2).l
            // A status of 0 stops here with an exception, before any variant, service or UI setup
            // runs.
            if (initStatus == 0) {
                throw R6.f_2(
                    "Usercentrics is still initializing. Please, check if you are trying to show the UI before the `isReady` was invoked.",
                    null,
                )
            }
            val variant = bannerSettings.b
            // Only a non-null banner variant is passed to sdk.n. A null one leaves the current
            // variant alone.
            if (variant != null) {
                sdk.n(variant)
            }
            val controllerId = sdk.c
            // A blank controller id, including one of only spaces, falls back to the id read from
            // application.E.
            val settingsId = if (controllerId.isBlank()) (application.E.value as v7.a_2).b.e else controllerId
            val settingsService = application.f()
            val translations = application.p.value as F8.a_2
            val consentsService = application.G.value as o7.a_2
            val locationService = application.E.value as v7.a_2
            val tcfService = application.I.value as w7.g_2
            val ccpaService = application.V.value as J6.b_2
            val dispatcher = application.b()
            val logger = application.e()
            val setup = O_2(
                sdk,
                initStatus,
                settingsId,
                logger,
                settingsService,
                translations,
                consentsService,
                locationService,
                tcfService,
                ccpaService,
                dispatcher,
            )
            // onDismiss is nested inside onClose, so the starter gets both callbacks through one
            // object.
            val onClose = A8.c_2(9, sdk, onDismiss)
            val context = owner.U as Context
            val starter = N_2(onClose, context, setup, 0)
            (setup.Y_3 as T7.c_2).a(starter)
            sdk.h(1)
            Unit
        }

        6 -> {
            // A nested task runs in place. Without one, second goes to B_2.a.a instead.
            val block = first as ConsentActionTask?
            if (block != null) {
                block.invoke()
            } else {
                B_2.a.a(ob.j_2(second))
            }
            Unit
        }

        7 -> {
            B_2.a(first as UsercentricsOptions, second as Context)
            Unit
        }

        8 -> {
            B_2.b(first as L_2)
            val controller = second as f8.c_2
            val value = controller.d()
            (controller.a as h8.a_2).c(value)
            Unit
        }

        9 -> {
            val error = second as R6.f_2
            val wrapped = R6.e_2(error)
            (first as (R6.e_2) -> Unit).invoke(wrapped)
            Unit
        }

        10 -> {
            val dispatcher = (first as L_2).a.b()
            // The action is handed to the dispatcher from sdk.a.b() inside an I_2 instead of being
            // run on the calling thread.
            dispatcher.b(I_2(second as () -> Unit, 0))
            Unit
        }

        11 -> {
            (first as A8.c_2).invoke(second as TCFData)
            Unit
        }

        12 -> {
            val sdk = first as L_2
            val mediationEnabled = sdk.b.g
            val application = sdk.a
            // Mediation only adds log lines; the steps after it run either way.
            if (mediationEnabled) {
                val mediation = application.U.value as Y6.b_2
                // While mediation is enabled the settings must already be loaded; a null value
                // throws here.
                val settings = application.f().c!!
                val services = settings.b as List<UsercentricsService>
                val logger = mediation.b
                logger.c("Consent Mediation is Enabled", null)
                val detectedTemplates = ArrayList<String>()
                for (service in services) {
                    val mediationTemplateId = service.a
                    // A service counts as supported only when it has a template id that is either
                    // a key of the mediation map or the fixed literal id. For example, 3 matches
                    // out of 10 services logs "3/10 Services are supported: A | B | C". A matched
                    // service without a name is listed as an empty string.
                    if (mediationTemplateId == null ||
                        !(mediation.a.U as Map<*, *>).containsKey(mediationTemplateId) && "Jy6PlrM3" != mediationTemplateId
                    ) {
                        continue
                    }
                    detectedTemplates.add(service.e ?: "")
                }
                logger.c(
                    "[Mediation] ${detectedTemplates.size}/${services.size} Services are supported: " +
                        detectedTemplates.joinToString(" | "),
                    null,
                )
            }
            sdk.k()
            // The callback in second runs after this selection step on every path that does not
            // throw.
            val abTestingVariant = sdk.j()
            // A variant that is already set and not blank is kept. A blank value counts as not
            // selected.
            if (abTestingVariant != null && !abTestingVariant.isBlank()) {
                application.e().c("AB Testing Variant was already selected '$abTestingVariant'.", null)
            } else {
                val settings = application.f().c
                val abTesting = if (settings != null) settings.a.B else null
                val shouldActivate = abTesting != null && abTesting.a
                val activatedByUsercentrics = abTesting?.c == "UC"
                // A random variant is drawn only when the option is switched on and its source
                // equals "UC". Shuffling and then taking the first entry gives a uniform pick. An
                // empty list passes an empty string to sdk.n.
                if (shouldActivate && activatedByUsercentrics) {
                    application.e().c("AB Testing 'Activate with Usercentrics' option triggered the variant selection.", null)
                    val variants = (abTesting?.a(application.d()) ?: emptyList<String>()) as List<String>
                    val shuffledVariants = variants.toMutableList()
                    Collections.shuffle(shuffledVariants)
                    val selectedVariant = shuffledVariants.firstOrNull()
                    sdk.n(selectedVariant ?: "")
                }
            }
            (second as () -> Unit).invoke()
            Unit
        }

        13 -> {
            val settingsService = (first as O_2).Y_3 as T7.c_2
            settingsService.a(A8.e_2(1, second as Function1<*, *>))
            Unit
        }

        14 -> {
            (first as OrderDetailViewHelper).handleView(second as View)
        }

        15 -> {
            ((first as u0_2).U as I7.e_2).invoke(second as String)
            Unit
        }

        16 -> {
            ((first as u0_2).V as I7.e_2).invoke(second as S_2)
            Unit
        }

        17 -> {
            val viewModel = (first as UCSecondLayerFooter).r0
            val buttonType = (second as B7.c_2).f
            viewModel.d.d(buttonType)
            Unit
        }

        18 -> {
            val holder = first as CustomerViewHolder
            // The item is passed to the selector before the click callback. With no callback set,
            // only that selection step takes effect.
            holder.selector.j(holder.item)
            val onCustomerClick = holder.listAdapter.onCustomerClick
            onCustomerClick?.invoke((second as CustomerArticleListItem).article.customer.id)
            Unit
        }

        19 -> {
            val scanDao = (first as Database).scanDao()
            val entity = second as ScanEntry
            val database = scanDao.database
            database.b()
            database.c()
            // r() is reached only when the write returns normally. n() runs on every path,
            // including when the write throws.
            try {
                scanDao.entryAdapter.r(entity)
                database.r()
            } finally {
                database.n()
            }
            Unit
        }

        20 -> {
            val scanDao = (first as Database).scanDao()
            val product = second as ScanProduct
            val database = scanDao.database
            database.b()
            database.c()
            try {
                scanDao.productAdapter.r(product)
                database.r()
            } finally {
                database.n()
            }
            Unit
        }

        21 -> {
            val source = first as Database
            val scanDao = source.scanDao()
            val database = scanDao.database
            database.b()
            val dateStatement = scanDao.updateByDateStatement
            val fields = dateStatement.a()
            val date = second as LocalDate
            val formatter = Uc.t_2.L
            // Uses the shared formatter when it is set, otherwise LocalDate.toString(). A null
            // result binds SQL NULL to the single parameter.
            val dateAsString = if (formatter == null) date.toString() else formatter.c(date)
            if (dateAsString == null) {
                fields.bindNull(1)
            } else {
                fields.bindString(1, dateAsString)
            }
            try {
                database.c()
                try {
                    fields.executeUpdateDelete()
                    database.r()
                } finally {
                    database.n()
                }
            } finally {
                // The statement fields are handed back through m even if the update throws.
                dateStatement.m(fields)
            }
            // The second update runs only after the date update has finished without throwing, and
            // it uses its own statement and finally blocks.
            val nextScanDao = source.scanDao()
            val nextDatabase = nextScanDao.database
            nextDatabase.b()
            val allStatement = nextScanDao.updateAllStatement
            val allFields = allStatement.a()
            try {
                nextDatabase.c()
                try {
                    allFields.executeUpdateDelete()
                    nextDatabase.r()
                } finally {
                    nextDatabase.n()
                }
            } finally {
                allStatement.m(allFields)
            }
            Unit
        }

        22 -> {
            val productDao = (first as Database).scanProductDao()
            // The single bound parameter makes this an exact eancode match.
            val query = d1.n_2.a(1, "SELECT * FROM scan_product WHERE ? = eancode")
            query.bindString(1, second as String)
            val database = productDao.database
            database.b()
            val cursor = oc.m_2.x(database, query, false)
            val product = try {
                val index = oc.f_2.c0(cursor, "eancode")
                val index1 = oc.f_2.c0(cursor, "company")
                val index2 = oc.f_2.c0(cursor, "userid")
                val index3 = oc.f_2.c0(cursor, "time")
                val index4 = oc.f_2.c0(cursor, "baseproduct")
                val index5 = oc.f_2.c0(cursor, "code")
                val index6 = oc.f_2.c0(cursor, "image")
                val index7 = oc.f_2.c0(cursor, "name")
                val index8 = oc.f_2.c0(cursor, "title")
                val index9 = oc.f_2.c0(cursor, "subtitle")
                val index10 = oc.f_2.c0(cursor, "salesunit")
                val index11 = oc.f_2.c0(cursor, "contentunit")
                val index12 = oc.f_2.c0(cursor, "salesstatus")
                val index13 = oc.f_2.c0(cursor, "abocapble")
                val index14 = oc.f_2.c0(cursor, "plaincode")
                val index15 = oc.f_2.c0(cursor, "shadowmaterial")
                val index16 = oc.f_2.c0(cursor, "b2bonly")
                // Only the first row is read. No row yields null.
                if (cursor.moveToFirst()) {
                    ScanProduct().apply {
                        setEancode(if (cursor.isNull(index)) null else cursor.getString(index))
                        setCompany(if (cursor.isNull(index1)) null else cursor.getString(index1))
                        setUserid(if (cursor.isNull(index2)) null else cursor.getString(index2))
                        // time and salesunit are read as numbers without a null check, unlike the
                        // text columns.
                        setTime(cursor.getLong(index3))
                        setBaseProduct(if (cursor.isNull(index4)) null else cursor.getString(index4))
                        setCode(if (cursor.isNull(index5)) null else cursor.getString(index5))
                        setImage(if (cursor.isNull(index6)) null else cursor.getString(index6))
                        setName(if (cursor.isNull(index7)) null else cursor.getString(index7))
                        setTitle(if (cursor.isNull(index8)) null else cursor.getString(index8))
                        setSubtitle(if (cursor.isNull(index9)) null else cursor.getString(index9))
                        setSalesUnit(cursor.getLong(index10))
                        setContentUnit(if (cursor.isNull(index11)) null else cursor.getString(index11))
                        setSalesStatus(if (cursor.isNull(index12)) null else cursor.getString(index12))
                        // Flags are stored as integers, and any non-zero value reads as true.
                        setAboCapable(cursor.getInt(index13) != 0)
                        setPlainCode(if (cursor.isNull(index14)) null else cursor.getString(index14))
                        setShadowMaterial(cursor.getInt(index15) != 0)
                        setB2bOnly(cursor.getInt(index16) != 0)
                    }
                } else {
                    null
                }
            } finally {
                // The cursor is closed and the query released even when reading a column throws.
                cursor.close()
                query.release()
            }
            product
        }

        23 -> {
            (first as ClickAction).onClick(second as View)
            Unit
        }

        24 -> {
            val consentsService = first as b8.e_2
            val data = second as SaveConsentsData
            val saveTask = b8.c_2(consentsService, data, null)
            consentsService.a.a(saveTask)
            Unit
        }

        25 -> {
            val serializer = first as A_2
            val cached = serializer.b
            // A descriptor held in b is returned as is. Otherwise a new one named by second is
            // built, with one element per value, added in the order of values.
            if (cached != null) {
                cached
            } else {
                val values = serializer.a
                val descriptor = z_2(second as String, values.size)
                for (value in values) {
                    descriptor.k(value.name, false)
                }
                descriptor
            }
        }

        26 -> {
            (first as A8.b_2).invoke(second as List<*>)
            Unit
        }

        27 -> {
            (first as InfoAndOrderScanFragment).addToCart(second as ScanResult, true)
            Unit
        }

        else -> {
            // Reached for kind 28 and for any unknown kind, and always submits the decision as
            // true.
            val comments = second as OrderDetailApprovalComments
            (first as OrderDetailApprovalActivity).submitApprovalDecision(true, comments)
            Unit
        }
    }
}
