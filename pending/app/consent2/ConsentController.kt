/*
 * Builds the card model for a consent settings screen, binds it into a ConsentView, and turns
 * button requests into responses posted to responseSink. loadCards maps each group in
 * uiSettings.third to a ConsentSection of CardGroups. N_2 groups go through buildConsentCard and
 * k_2 groups go through buildServiceCard, and both call createCardToggle. Those calls register
 * toggles in toggleMediator, which is the state the rest of the class shares. Once the view is
 * bound, loadCards attaches a ToggleStateUpdater to each entry already in toggleMediator's two
 * toggle maps. handleRequest later reads toggleMediator.decisionToggles to build the decisions it
 * saves and reports.
 */
package app.consent2

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import app.common.ButtonBinder
import binding.LinkBinder
import app.consent7.WrapperAdapter
import cards.ActionItemHolder
import cards.CardItem
import app.ui2.ContentItem
import consent.VendorUrlLink
import com.usercentrics.sdk.UserDecision
import com.usercentrics.sdk.models.settings.PredefinedUISingleServiceCardContent
import com.usercentrics.sdk.models.settings.PredefinedUIStorageInformationButtonInfo
import com.usercentrics.sdk.models.settings.ServicesIdStrategy
import com.usercentrics.sdk.ui.PredefinedUIResponse
import core.ConsentView
import core.EventTracker
import core.LinksSettings
import core.TcfConsentManager
import customization.CustomizationSource
import eu.galdarex.bgrouplibrary.tools.QuickArticleAddController
import extensions.openUrl
import consent.B_2
import consent.H_2
import consent.N_2
import consent.O_2
import consent.P_2
import consent.T_2
import consent.W_2
import consent.k_2
import consent.u_2
import header.HeaderBinder
import app.binding.TaggedHolder
import mapping.toCardContent
import mode.ConsentModeHolder
import options.OptionFlag
import support.Conversions
import app.switches.SwitchConfig
import app.toggle.ToggleStateUpdater
import tcf.TcfServiceImpl
import app.theme.ThemeData
import toggles.CardToggle
import app.binding.AfterSalesBinding
import toggling.ConsentLabels
import unboxing.EnumValues

/**
 * Every card and toggle this controller builds is registered in toggleMediator, which is received
 * from the caller. loadCards and handleRequest therefore work on the same toggle maps.
 */
internal class ConsentController(
    private val context: Context,
    private val toggleMediator: AfterSalesBinding,
    private val contentProvider: CustomizationSource,
    private val dataStore: ButtonBinder,
    private var uiSettings: TaggedHolder,
    private val controllerId: String,
    private val eventTracker: EventTracker,
    private var sdkSettings: QuickArticleAddController,
    private val uiEventHandler: ThemeData,
    private val tcfEnabled: Boolean,
    private val responseSink: WrapperAdapter,
    private val linksSettings: LinksSettings,
    num: Int?,
) {

    companion object

    /**
     * Nothing shown here assigns it, so it must be set from outside before it is read. Reading it
     * earlier throws UninitializedPropertyAccessException.
     */
    lateinit var view: ConsentView

    /**
     * Wraps the URL opener and the cookie dialog callback. buildConsentCard casts its content to
     * LinkBinder and uses it as the factory for detail rows and link actions.
     */
    private val actionHandlers: WrapperAdapter = WrapperAdapter(context::openUrl, ::showCookiesDialog)

    /**
     * Read once from the option flag at construction. Request type 4 uses it to choose between the
     * alternate and the default response.
     */
    private var showAllServices: Boolean = (uiSettings.second as OptionFlag).enabled


    /**
     * Must run before toggles can react, because the onChange handlers are attached only here,
     * after the cards have been built and bound.
     */
    fun loadCards(content: ConsentView) {
        // Each group is unchecked-cast to W_2. Content that is neither N_2 nor k_2 throws
        // NoWhenBranchMatchedException, so one unknown group type stops the whole screen from
        // loading.
        val sections = (uiSettings.third as List<W_2>).map { group ->
            when (val sectionContent = group.b) {
                is N_2 -> ConsentSection(group.a, sectionContent.a.map { block ->
                    CardGroup(block.a, block.b.map { element ->
                        buildConsentCard(element, toggleMediator)
                    }, buildCopyControllerAction(block))
                })
                is k_2 -> ConsentSection(group.a, sectionContent.a.map { block ->
                    CardGroup(block.a, block.b.map { element ->
                        buildServiceCard(element, toggleMediator)
                    }, buildCopyControllerAction(block))
                })
                else -> throw NoWhenBranchMatchedException()
            }
        }.let { ConsentSections(it) }

        // The header and the mode holder both receive this controller, so they can call back into
        // it, for example to copy the controller id.
        val header = HeaderBinder(uiSettings.first as ConsentLabels, linksSettings, this)
        val flags = uiSettings.second as OptionFlag
        val appearance = sdkSettings.appearance
        content.bind(sections, header, ConsentModeHolder(flags, tcfEnabled, appearance, uiEventHandler, this))

        // Card toggles get a ToggleStateUpdater tagged 0 and decision toggles get one tagged 1. A
        // toggle registered after these loops is not given a handler here.
        for (entry in toggleMediator.cardToggles.entries) {
            for (toggleEntry in entry.value.entries) {
                toggleEntry.value.onChange = ToggleStateUpdater(toggleMediator, entry, toggleEntry, 0)
            }
        }

        for (entry in toggleMediator.decisionToggles.entries) {
            for (toggleEntry in entry.value.entries) {
                toggleEntry.value.onChange = ToggleStateUpdater(toggleMediator, entry, toggleEntry, 1)
            }
        }
    }


    /**
     * Copies the constructor's controllerId with the clip label "ControllerId". This is not the
     * generalLabels text shown in the action row.
     */
    fun onCopyControllerId() {
        val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        clipboard.setPrimaryClip(ClipData.newPlainText("ControllerId", controllerId))
    }

    /**
     * Passed into actionHandlers as the callback for storage-information buttons.
     */
    fun showCookiesDialog(info: PredefinedUIStorageInformationButtonInfo) {
        CookieInformationDialog(context, uiEventHandler).show(info)
    }


    /**
     * Returns null when the block has no c section, so that group gets no copy row. When the
     * stored id is null, the row shows an empty string.
     */
    fun buildCopyControllerAction(
        block: g7.j_2
    ): ActionItemHolder? {
        val section = block.c ?: return null
        val storedId = sdkSettings.generalLabels.c
        return ActionItemHolder(
            section.a,
            section.b,
            storedId ?: "",
            ::onCopyControllerId
        )
    }

    /**
     * Detail rows come from one of three paths: the card's explicit entry list if it has one,
     * otherwise a fixed set of rows for the SHORT layout, otherwise the full long list.
     */
    private fun buildConsentCard(
        element: g7.i,
        toggleMediator: AfterSalesBinding
    ): CardItem {

        val control = createCardToggle(element)
        val settings = sdkSettings
        val factory = actionHandlers.content as LinkBinder

        // Any other content type fails this cast with ClassCastException.
        val details = (element.e as PredefinedUISingleServiceCardContent).c
        val entries = details.c
        // Entry order is kept. P_2 becomes a plain text row, B_2 becomes a link row with its own
        // action, and T_2 is delegated to the factory. Any other value type throws.
        val buttons = if (entries != null) {
            entries.map { entry ->
                when (val value = entry.b) {
                    is P_2 -> ContentItem(entry.a, value.a)
                    is B_2 -> {
                        val url = value.a
                        ContentItem(entry.a, link = LinkBinder(url, factory.actionFor(url)))
                    }
                    is T_2 -> factory.itemFor(entry)
                    else -> throw NoWhenBranchMatchedException()
                }
            }
        } else {
            // This is computed for both layouts, but only the long list below includes it.
            val extraEntry = details.p?.let { factory.itemFor(it) }
            // The short layout shows fixed rows only; otherwise every available detail is listed
            if (details.q == v8.f_2.SHORT) {
                // listOfNotNull drops every row the factory returns as null, so the SHORT layout
                // can end up with between zero and six rows.
                listOfNotNull(
                    factory.leadingRow(details, settings),
                    factory.secondRow(details, settings),
                    factory.thirdRow(details, settings),
                    factory.fourthRow(details, settings),
                    factory.fifthRow(details, settings),
                    factory.trailingRow(details, settings)
                )
            } else {
                val leadingRow = factory.leadingRow(details, settings)
                val secondRow = factory.secondRow(details, settings)
                val thirdRow = factory.thirdRow(details, settings)

                // Blank category names are removed first. The row appears only when at least one
                // name remains.
                val categories = com.calvitro.mobile.lib.http.utils.AppChecks.filterNotBlank(details.l)
                val labels = settings.serviceLabels
                val categoriesRow = if (categories.isNotEmpty()) {
                    val label = labels.firstListLabel
                    ContentItem(label.title, label.text, items = categories)
                } else {
                    null
                }

                val fourthRow = factory.fourthRow(details, settings)

                // When details.s is true, the list is treated as empty, so no second category row
                // is shown.
                val extraCategories = com.calvitro.mobile.lib.http.utils.AppChecks.filterNotBlank(if (details.s) emptyList() else details.r)
                val extraCategoriesRow = if (extraCategories.isNotEmpty()) {
                    val label = labels.secondListLabel
                    ContentItem(label.title, label.text, items = extraCategories)
                } else {
                    null
                }

                val company = details.f
                val companyName = company?.a
                val companyLabels = labels.companyLabels
                // The row needs a non-blank company name. Its title is companyLabels.first cast to
                // String, which throws if that value is not a String.
                val companyRow = if (!companyName.isNullOrBlank()) {
                    ContentItem(companyLabels.first as String, companyName)
                } else {
                    null
                }

                // details.k is read without a null check, so it must be non-null here.
                val summaryRow = if (!details.k.isBlank()) {
                    ContentItem(labels.textLabel, details.k)
                } else {
                    null
                }

                val companyAddress = company?.b
                // The address is shown as the single item of a row titled by companyLabels.second
                // with companyLabels.third as its text.
                val addressRow = if (!companyAddress.isNullOrBlank()) {
                    ContentItem(
                        companyLabels.second as String,
                        companyLabels.third as String,
                        items = listOf(companyAddress)
                    )
                } else {
                    null
                }

                val fifthRow = factory.fifthRow(details, settings)

                val links = details.m
                val linkLabels = labels.linkLabels

                // Each of the four links becomes a row only when its URL is non-blank. A null
                // links object yields none of them.
                val fourthLink = links?.d
                val fourthLinkRow = if (!fourthLink.isNullOrBlank()) {
                    val link = LinkBinder(fourthLink, factory.actionFor(fourthLink))
                    ContentItem(linkLabels.fourthLink, link = link)
                } else {
                    null
                }

                val firstLink = links?.a
                val firstLinkRow = if (!firstLink.isNullOrBlank()) {
                    val link = LinkBinder(firstLink, factory.actionFor(firstLink))
                    ContentItem(linkLabels.firstLink, link = link)
                } else {
                    null
                }

                val thirdLink = links?.c
                val thirdLinkRow = if (!thirdLink.isNullOrBlank()) {
                    val link = LinkBinder(thirdLink, factory.actionFor(thirdLink))
                    ContentItem(linkLabels.thirdLink, link = link)
                } else {
                    null
                }

                val secondLink = links?.b
                val secondLinkRow = if (!secondLink.isNullOrBlank()) {
                    val link = LinkBinder(secondLink, factory.actionFor(secondLink))
                    ContentItem(linkLabels.secondLink, link = link)
                } else {
                    null
                }

                // This is the display order, and null rows are dropped. For example, if only the
                // leading row and a company name exist, the card shows those two rows in that
                // order.
                listOfNotNull(
                    leadingRow,
                    secondRow,
                    thirdRow,
                    categoriesRow,
                    fourthRow,
                    extraCategoriesRow,
                    companyRow,
                    summaryRow,
                    addressRow,
                    fifthRow,
                    fourthLinkRow,
                    firstLinkRow,
                    thirdLinkRow,
                    secondLinkRow,
                    extraEntry,
                    factory.trailingRow(details, settings)
                )
            }
        }

        // The main toggle exists only when element.d is present. Each entry of element.f is
        // registered under the card's own name element.a.
        return CardItem(
            element.a,
            element.b,
            element.c,
            element.d?.let { CardToggle(it, control) },
            buttons,
            element.f?.map { extraLink ->
                CardToggle(extraLink, toggleMediator.register(element.a, extraLink))
            }
        )
    }

    /**
     * Builds a card whose body depends on the content type; any content type not handled below
     * gives an empty body rather than an error.
     */
    private fun buildServiceCard(
        element: g7.i,
        toggleMediator: AfterSalesBinding
    ): CardItem {

        val defaultControl = createCardToggle(element)
        val mainToggle = element.d?.let { CardToggle(it, defaultControl) }
        val dependentToggles = element.f?.map { extraLink ->
            CardToggle(extraLink, toggleMediator.register(element.a, extraLink))
        }

        val vendorCard = when (val content = element.e) {
            is g7.M_2 -> {
                // Each vendor entry becomes a VendorUrlLink. Its optional switch is registered
                // under that vendor's own a, not under the card's name.
                content.c.map {
                    val small = it.b?.let { switchSettings ->
                        CardToggle(
                            switchSettings,
                            toggleMediator.register(it.a, switchSettings)
                        )
                    }
                    VendorUrlLink(it.a, it.d, small)
                }
            }
            is O_2 -> {
                content.toCardContent()
            }
            is H_2 -> {
                // Appends one text row joining the label's two parts with a colon, so parts "A"
                // and "B" give "A: B".
                val label = content.d
                content.c.toCardContent() + listOf(ContentItem("${label.a}: ${label.b}"))
            }
            else -> emptyList()
        }

        return CardItem(
            element.a,
            element.b,
            element.c,
            mainToggle,
            vendorCard,
            dependentToggles
        )
    }

    /**
     * Returns null when the card has no primary control. With no secondary controls, the primary
     * is registered under the card name.
     */
    fun createCardToggle(cardUI: g7.i): SwitchConfig? {
        val primaryControl = cardUI.d
            ?: return null // return early if there is no primary control to be found
        val secondaryControls = cardUI.g
        val name = cardUI.a
        return if (secondaryControls.isNullOrEmpty()) {
            // return single control
            toggleMediator.register(name, primaryControl)
        } else {
            // return a switch config with its dependencies filled in
            val list = secondaryControls.map { element ->
                toggleMediator.register(element.a, element.b)
                element.a
            }
            // put replaces any list already stored for this name, so building the same card twice
            // keeps only the latest dependencies.
            toggleMediator.dependencies.put(name, list)
            // In this branch the primary control goes through registerIn on cardToggles instead of
            // register.
            AfterSalesBinding.registerIn(toggleMediator.cardToggles, name, primaryControl)
        }
    }

    /**
     * The raw type is first converted through EnumValues.ordinal. Ordinals 0, 1, 2 and 4 are
     * handled, and any other value posts nothing.
     */
    fun handleRequest(type: Int) {
        when (EnumValues.ordinal(type)) {
            0 -> {
                responseSink.post(Conversions.wrap(contentProvider.defaultResponse()))
            }
            1 -> {
                responseSink.post(Conversions.wrap(contentProvider.alternateResponse()))
            }

            2 -> {
                // Builds one u_2 per decision-toggle key. Each u_2 holds a map from service id to
                // that toggle's current state at the moment of the request.
                val list: List<u_2> = toggleMediator.decisionToggles.map { (controllerId, nested) ->
                    val payload = nested.map { (serviceId, serviceToggle) ->
                        Pair(serviceId, serviceToggle.currentState)
                    }.toMap()
                    u_2(controllerId, payload)
                }

                list.isEmpty()

                val consentManager = contentProvider.consentManager
                // Variants 0 and 1 save GDPR-style decisions only. Variant 2 also updates TCF
                // state before saving, and any other variant throws.
                val userServicesDecisions = when (EnumValues.ordinal(contentProvider.variant)) {
                    0, 1 -> {
                        consentManager.saveDecisions(ServicesIdStrategy.userDecisionsGDPR(list))
                    }
                    2 -> {
                        val userDecisionsTCF = ServicesIdStrategy.userDecisionsTCF(list)
                        val userDecisionsGDPR: List<UserDecision> = ServicesIdStrategy.userDecisionsGDPR(list)
                        // Variant 2 requires the consent manager to be a TcfConsentManager;
                        // otherwise this cast throws.
                        val tcfManager = consentManager as TcfConsentManager
                        val app = tcfManager.app
                        val settingsState = app.settingsState.value
                        // When TCF is disabled, only an error is logged. The GDPR decisions are
                        // still saved below.
                        if (settingsState.data.tcfEnabled) {
                            val tcfService = app.tcfService.value as TcfServiceImpl
                            // Any exception inside this block, including a null from either
                            // currentSettings() call, is caught and logged. The steps after it are
                            // skipped, but vendor ids and GDPR decisions are still handled.
                            val failure = runCatching {
                                // Captured before the choices are applied. Its A flag later
                                // decides whether the two consent groups are cleared.
                                val settings = tcfService.currentSettings()!!
                                val choices = tcfService.mapDecisions(userDecisionsTCF)
                                tcfService.applyFirstChoices(choices.a)
                                tcfService.applySecondChoices(choices.b)
                                tcfService.applyThirdChoices(choices.c)
                                val currentSettings = tcfService.currentSettings()!!
                                tcfService.saveState(currentSettings, Conversions.snapshot(tcfService.currentState()))
                                if (settings.A) {
                                    // The clearing happens after saveState, so the state that was
                                    // just saved still contains these items.
                                    tcfService.consentState!!.firstGroup.items.clear()
                                    tcfService.consentState!!.secondGroup.items.clear()
                                }
                                tcfService.notifyChanged(2)
                            }.exceptionOrNull()
                            if (failure != null) {
                                tcfService.logger.error("Something went wrong with TCF updateChoices method: $failure", failure)
                            }
                            // Keeps the a of each decision whose b is true. For decisions (x,
                            // true) and (y, false), only x is stored.
                            if (settingsState.storesVendorIds()) {
                                val vendorIds = userDecisionsTCF.d.mapNotNull { decision ->
                                    if (!decision.b) null else decision.a
                                }
                                app.vendorIdStore.value.storeVendorIds(vendorIds)
                            }
                        } else {
                            app.logger().error(
                                "You *must* have the TCF settings enabled to do this operation: " + "saveDecisionsForTCF",
                                null
                            )
                        }
                        // Runs whether or not TCF is enabled, and its result is the decision list
                        // reported in the response.
                        tcfManager.saveDecisions(userDecisionsGDPR)
                    }
                    else -> {
                        throw NoWhenBranchMatchedException()
                    }
                }

                consentManager.trackInteraction(7)
                // Reports a GRANULAR response carrying the saved decisions and the content
                // provider's controller id, not this class's controllerId.
                responseSink.post(
                    Conversions.wrap(
                        PredefinedUIResponse(
                            y7.f_2.GRANULAR,
                            userServicesDecisions,
                            contentProvider.controllerId
                        )
                    )
                )
            }

            // Posts the alternate response when showAllServices was set at construction, otherwise
            // the default one.
            4 -> {
                responseSink.post(
                    Conversions.wrap(
                        if (showAllServices) contentProvider.alternateResponse() else contentProvider.defaultResponse()
                    )
                )
            }
        }
    }
}
