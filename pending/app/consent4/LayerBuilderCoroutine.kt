/*
 * Builds the LayerContent that drives a consent screen, running as a two-argument suspend lambda
 * that receives a LayerScope and finishes without ever suspending. An ordinal taken from
 * state.variant picks the branch. Branches 0 and 1 hand settings, actions and texts from
 * input.layerHolder to DefaultLayerFactory or ConsentController. Branch 2 assembles a first layer
 * and a two-tab second layer itself, from a FirstLayerMapper and a SecondLayerMapper built over
 * the same settings, tcf data, actions, categories and services. Several inputs are
 * force-unwrapped, so the holders and settings a branch reads must be non-null and of the cast
 * types, or the call throws.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package app.consent4

import app.actions.ActionRef
import app.collections2.CollectionUtils
import app.common.ValueHolder
import app.consent5.ConsentController
import app.defaultlayer.DefaultLayerFactory
import app.errors.UnhandledStateException
import app.format.StorageEntryFormatter
import app.graphics.ColorUtils
import app.layers.FirstLayerMapper
import app.layers.SecondLayerMapper
import app.layers.VendorCardBuilder
import app.scope.LayerScope
import app.settings.model.CloseOption
import app.settings.model.FirstLayerLayout
import app.settings.model.TextAlignment
import app.storage.StorageInfo
import app.tcf.ItemComparator
import app.tcf.TcfItemFactory
import app.tcf.VendorEntry
import app.tcf.VendorOrder
import app.ui.footer.FooterContent
import app.ui.header.GeneralLabels
import app.ui.header.HeaderContent
import app.ui.labels.ButtonLabels
import app.ui.text.PoweredByText
import app.ui.texts.TranslationTexts
import app.ui.util.BaseDecoder
import app.util.UiHelpers
import app.vendors.VendorUrlResolver
import app.viewmodel.ConsentViewModel
import com.usercentrics.sdk.models.settings.ServicesIdStrategy
import consent.ButtonActions
import consent.ButtonItem
import consent.CardItem
import consent.CategoryTabContent
import consent.ControllerIdContent
import consent.DetailEntry
import consent.FirstLayerContent
import consent.LanguageItem
import consent.LanguageSelector
import consent.LayerContent
import app.consent4.LayerInput
import consent.LayerTab
import consent.LayerTexts
import consent.LinkItem
import consent.ProviderPolicy
import consent.PurposeCardContent
import consent.PurposeDetails
import consent.SectionGroup
import consent.ServiceDetails
import consent.ServiceDetailsContent
import consent.ServiceGroup
import consent.ServiceListContent
import consent.StorageLabels
import consent.TextLink
import consent.ToggleState
import consent.ToggleableItem
import consent.UrlLink
import consent.VendorCountInfo
import eu.galdarex.bgrouplibrary.tools.LayerLabels
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.SuspendLambda

/**
 * Carries the shared setup and the per-call input. The SuspendLambda arity of 2 matches the
 * (LayerScope, Continuation) function type it implements.
 */
class LayerBuilderCoroutine(
    val state: ConsentSetup,
    val input: LayerInput,
    continuation: Continuation<Any?>
) : SuspendLambda(2, continuation), (LayerScope, Continuation<Any?>) -> Any? {

    /**
     * Returns a fresh instance bound to the new completion and reusing the same state and input.
     * The scope value is dropped because the body never reads it.
     */
    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> =
        LayerBuilderCoroutine(state, input, completion as Continuation<Any?>)

    /**
     * Each call runs on its own copy from create and starts the body at once with a successful
     * Unit result, so invoking the lambda twice never shares per-run state.
     */
    override fun invoke(scope: LayerScope, continuation: Continuation<Any?>): Any? =
        (create(scope, continuation) as LayerBuilderCoroutine).invokeSuspend(Result.success(Unit))

    /**
     * Returns the finished LayerContent directly. No suspension point exists in the body, so
     * callers always get the layer, never a suspension marker.
     */
    public override fun invokeSuspend(result: Result<Any?>): Any? {
        BaseDecoder.throwIfFailure(result)
        val state = this.state
        // Only ordinals 0, 1 and 2 are handled; any other value falls through to the throwing else
        // branch.
        val version = ColorUtils.ordinal(state.variant)
        val legalBasis = state.legalBasis
        val settingsLegacy = state.settingsLegacy
        val settingsService = state.settingsService
        val input = this.input

        val layer: LayerContent = when (version) {
            0 -> {
                val snapshot = settingsService.state
                // The !! throws NullPointerException when no callback has been set, so this branch
                // needs settingsLegacy to be populated first.
                val callback = settingsLegacy.callback!!
                val layerHolder = input.layerHolder!!
                // layerHolder.third and layerHolder.first must hold a ValueHolder and an
                // ActionRef, or the casts throw ClassCastException.
                val texts = layerHolder.third as ValueHolder
                val localization = legalBasis.legalBasis!!
                val categories = snapshot.categories
                val settings = callback.data
                val actions = layerHolder.first as ActionRef
                val controllerId = input.controllerId
                val services = snapshot.services
                // Argument order differs from branch 1: here localization comes before
                // controllerId, and there is no enabled flag.
                DefaultLayerFactory(settings, actions, texts, localization, controllerId, categories, services).createLayer()
            }
            1 -> {
                val snapshot = settingsService.state
                val callback = settingsLegacy.callback!!
                val layerHolder = input.layerHolder!!
                val texts = layerHolder.third as ValueHolder
                val categories = snapshot.categories
                // A null enabled option is treated as false.
                val enabled = state.optionsService.options().enabled ?: false
                val localization = legalBasis.legalBasis!!
                val settings = callback.data
                val actions = layerHolder.first as ActionRef
                val controllerId = input.controllerId
                val services = snapshot.services
                ConsentController(settings, actions, texts, controllerId, categories, services, enabled, localization).buildConsentConfig()
            }
            2 -> {
                // The tcf service must be a ConsentViewModel, or the cast throws before any layer
                // is built.
                val tcfData = (state.tcfService as ConsentViewModel).tcfData()
                val snapshot = settingsService.state
                val callback = settingsLegacy.callback!!
                val localization = legalBasis.legalBasis!!
                val tcfHolder = input.tcfHolder!!
                val categories = snapshot.categories
                val texts = tcfHolder.resources as ValueHolder
                val storedProviders = state.adTechSource.providers
                // A null provider list from the ad-tech source becomes an empty list, so the
                // second-layer mapper never receives null.
                val providers = storedProviders ?: emptyList()
                val settings = callback.data
                val actions = tcfHolder.callbacks as ActionRef
                val services = snapshot.services
                val controllerId = input.controllerId
                val firstLayerMapper = FirstLayerMapper(settings, tcfData, actions, categories, services)
                // Receives the same settings, tcf data, actions, categories and services as the
                // first-layer mapper, plus localization, texts, controllerId and the provider
                // list.
                val secondLayerMapper = SecondLayerMapper(
                    settings, tcfData, localization, actions, categories, services, texts, controllerId, providers
                )
                // Throws when settings.t is null, so branch 2 needs it present.
                val tcfSettings = settings.t!!
                // These same four fields label the accept (q), deny (r), more (t) and save (s)
                // buttons built below.
                val buttonLabels = ButtonLabels(tcfSettings.q, tcfSettings.r, tcfSettings.t, tcfSettings.s)
                // texts.second is itself a ValueHolder. Its three slots are unpacked in first,
                // second, third order, then passed to LayerLabels in a different order.
                val labelHolder = texts.second as ValueHolder
                val translationTexts = labelHolder.first as TranslationTexts
                val layerTexts = labelHolder.third as LayerTexts
                val generalLabels = labelHolder.second as GeneralLabels
                val layerLabels = LayerLabels(translationTexts, generalLabels, buttonLabels, layerTexts)
                // A missing layout falls back to FirstLayerLayout.SHEET.
                val layout = tcfSettings.x ?: FirstLayerLayout.SHEET

                // First layer
                val moreLabel = tcfSettings.t
                // One flag flips the first layer. When true, the header gets a "more" link and the
                // footer gets a save button. When false, "more" becomes a footer button and there
                // is no save button.
                val showToggles = firstLayerMapper.showToggles
                val moreLink = if (showToggles) LinkItem(moreLabel, 2, 9, null) else null
                val vendorListLink = LinkItem(tcfSettings.u, 3, 9, null)
                val labels = settings.a
                // filterNotNull removes the absent "more" link, then any empty link is dropped.
                // Example: with toggles hidden and both created links empty, only the vendor-list
                // link remains, if it is not empty.
                val links = arrayOf(
                    LinkItem.create(10, labels.D, settings.f),
                    LinkItem.create(8, labels.C, settings.e),
                    moreLink,
                    vendorListLink
                ).filterNotNull().filter { !it.isEmpty() }

                // Message: description with the vendor count, then the optional extra paragraphs
                val messageBuilder = StringBuilder()
                val firstLayerData = firstLayerMapper.tcfData
                // The description is trimmed and passed through normalizeHtml. A null Z leaves the
                // message without it.
                val description = tcfSettings.Z?.trim()?.let { UiHelpers.normalizeHtml(it) }
                if (description != null) {
                    // The literal %VENDOR_COUNT% is matched case-sensitively, and every occurrence
                    // is replaced with firstLayerData.h as text.
                    messageBuilder.append(description.replace("%VENDOR_COUNT%", firstLayerData.h.toString(), false))
                }
                val secondParagraph = tcfSettings.a0?.trim()?.let { UiHelpers.normalizeHtml(it) }
                if (secondParagraph != null) {
                    // The space goes in only when text already exists, so the message never starts
                    // with a separator. Example: Z null, a0 "A", c0 "B" gives "A B".
                    if (messageBuilder.length > 0) {
                        messageBuilder.append(" ")
                    }
                    messageBuilder.append(secondParagraph)
                }
                val thirdParagraph = tcfSettings.c0?.trim()?.let { UiHelpers.normalizeHtml(it) }
                if (thirdParagraph != null) {
                    if (messageBuilder.length > 0) {
                        messageBuilder.append(" ")
                    }
                    messageBuilder.append(thirdParagraph)
                }
                // Unlike the three paragraphs, this note is trimmed but not normalized.
                val extraNote = tcfSettings.J?.trim() ?: ""
                if (tcfSettings.I && !extraNote.isBlank()) {
                    if (messageBuilder.length > 0) {
                        messageBuilder.append("<br><br>")
                    }
                    messageBuilder.append(extraNote)
                }
                val message = messageBuilder.toString()

                val firstLayerSettings = settings.v
                // Alignment falls back to LEFT when either v or v.b is null.
                val alignment = firstLayerSettings?.b ?: TextAlignment.LEFT
                // Languages are sorted with ItemComparator(12). A selector appears only for two or
                // more languages, with LanguageItem(settings.d) as the current one.
                val languages = settings.q.map { LanguageItem(it) }.sortedWith(ItemComparator(12))
                val languageSelector = if (languages.size > 1) {
                    LanguageSelector(languages, LanguageItem(settings.d))
                } else {
                    null
                }
                val logoUrl = settings.u?.a
                // Stays null when v or v.d is absent. Otherwise it is true only for
                // CloseOption.ICON, so the header gets a nullable Boolean.
                val closeIcon = firstLayerSettings?.d?.equals(CloseOption.ICON)
                val header = HeaderContent(tcfSettings.a, closeIcon, message, links, alignment, logoUrl, languageSelector)

                val buttonActions = firstLayerMapper.actions.target as ButtonActions
                // Exactly one of moreButton and saveButton is non-null, depending on showToggles.
                val moreButton = if (showToggles) null else ButtonItem(moreLabel, 5, buttonActions.moreAction)
                val saveButton = if (showToggles) ButtonItem(tcfSettings.s, 4, buttonActions.saveAction) else null
                // Deny is dropped only when L is exactly true; null or false keeps it. Accept is
                // always present.
                val denyButton = if (tcfSettings.L == true) null else ButtonItem(tcfSettings.r, 2, buttonActions.denyAction)
                val acceptButton = ButtonItem(tcfSettings.q, 1, buttonActions.acceptAction)
                // The attribution text is added only when settings.l is true.
                val poweredBy = if (settings.l) PoweredByText("Powered by Usercentrics Consent Management", 3) else null
                // Rows are ordered: deny with accept, then a row built from null alone, then save,
                // then more. filterNotNull removes only rows that are themselves null.
                val buttonRows = arrayOf(
                    BaseDecoder.nonNullListOf(denyButton, acceptButton),
                    BaseDecoder.nonNullListOf<ButtonItem>(null),
                    BaseDecoder.nonNullListOf(saveButton),
                    BaseDecoder.nonNullListOf(moreButton)
                ).filterNotNull()
                // The flat button list uses its own order (more, an empty slot, save, deny,
                // accept), separate from the row layout.
                val allButtons = CollectionUtils.toArrayList(
                    BaseDecoder.nonNullListOf(moreButton, null, saveButton, denyButton, acceptButton)
                )
                val footer = FooterContent(poweredBy, buttonRows, allButtons)

                // Sections are appended in a fixed order, purposes, special features, then
                // categories, and each is skipped when it has nothing to show.
                val firstLayerSections = ArrayList<SectionGroup>()
                val stacks = firstLayerMapper.stacks
                val purposesSection = if (firstLayerData.b.isEmpty()) {
                    null
                } else {
                    // Purpose items carry both the toggle flag and the legitimate-interest flag.
                    // Stacks are built only for stacks with purposes, against this same item list.
                    val purposes = TcfItemFactory.purposesOf(firstLayerData).map {
                        ToggleableItem(it, showToggles, firstLayerMapper.legitimateInterestEnabled)
                    }
                    val purposeStacks = stacks.value
                        .filter { !it.data.purposes.isEmpty() }
                        .map { firstLayerMapper.buildStack(it, it.data.purposes, purposes) }
                    firstLayerMapper.buildSection(tcfSettings.i, purposes, purposeStacks)
                }
                if (purposesSection != null) {
                    firstLayerSections.add(purposesSection)
                }
                val specialFeaturesSection = if (firstLayerData.c.isEmpty()) {
                    null
                } else {
                    // Special-feature items get only the toggle flag. Stacks without special
                    // features are filtered out before buildStack.
                    val specialFeatures = TcfItemFactory.specialFeaturesOf(firstLayerData).map {
                        ToggleableItem(it, showToggles)
                    }
                    val featureStacks = stacks.value
                        .filter { !it.data.specialFeatures.isEmpty() }
                        .map { firstLayerMapper.buildStack(it, it.data.specialFeatures, specialFeatures) }
                    firstLayerMapper.buildSection(tcfSettings.e, specialFeatures, featureStacks)
                }
                if (specialFeaturesSection != null) {
                    firstLayerSections.add(specialFeaturesSection)
                }
                // The category section needs V to be false and at least one category. Cards use
                // the five-argument CardItem form when toggles are hidden and the three-argument
                // form otherwise.
                val categorySection = if (!tcfSettings.V && !firstLayerMapper.categories.isEmpty()) {
                    val groups = TcfItemFactory.groupServices(firstLayerMapper.categories, firstLayerMapper.services)
                    val items = groups.map {
                        if (!showToggles) CardItem(it, null, null, null, null) else CardItem(it, null, null)
                    }
                    SectionGroup(tcfSettings.g, items, null)
                } else {
                    null
                }
                if (categorySection != null) {
                    firstLayerSections.add(categorySection)
                }
                val firstLayerContent = FirstLayerContent(layout, header, footer, firstLayerSections)

                // Second layer: header and footer
                val secondSettings = secondLayerMapper.settings
                val secondTcf = secondSettings.t!!
                val secondLabels = secondSettings.a
                // The second header has only these two links, with empty ones removed. It has no
                // "more" or vendor-list link.
                val secondLinks = listOf(
                    LinkItem.create(10, secondLabels.D, secondSettings.f),
                    LinkItem.create(8, secondLabels.C, secondSettings.e)
                ).filter { !it.isEmpty() }
                // The description is trimmed but neither normalized nor given a vendor-count
                // substitution. A null b0 yields an empty string.
                val secondDescription = secondTcf.b0?.trim() ?: ""
                // Sorted with ItemComparator(13) instead of the first layer's 12. A selector still
                // needs more than one language.
                val secondLanguages = secondSettings.q.map { LanguageItem(it) }.sortedWith(ItemComparator(13))
                val secondLanguageSelector = if (secondLanguages.size > 1) {
                    LanguageSelector(secondLanguages, LanguageItem(secondSettings.d))
                } else {
                    null
                }
                val secondLogoUrl = secondSettings.u?.a
                // The close option is always null here, and alignment is fixed to LEFT regardless
                // of the first-layer settings.
                val secondHeader = HeaderContent(
                    secondTcf.b, null, secondDescription, secondLinks, TextAlignment.LEFT, secondLogoUrl, secondLanguageSelector
                )
                val hideDeny = secondTcf.M
                val secondCallbacks = secondLayerMapper.actions
                // Deny is omitted when M is true. Accept is always built.
                val secondDeny = if (hideDeny) {
                    null
                } else {
                    ButtonItem(secondTcf.r, 2, (secondCallbacks.target as ButtonActions).denyAction)
                }
                val secondAccept = ButtonItem(secondTcf.q, 1, (secondCallbacks.target as ButtonActions).acceptAction)
                val showSecondToggles = secondLayerMapper.showToggles
                // Save appears only with toggles. The second layer has no "more" button in any
                // case.
                val secondSave = if (showSecondToggles) {
                    ButtonItem(secondTcf.s, 4, (secondCallbacks.target as ButtonActions).saveAction)
                } else {
                    null
                }
                val secondPoweredBy = if (secondSettings.l) PoweredByText("Powered by Usercentrics Consent Management", 3) else null
                // The fourth row is built from null alone, because the second layer has no more
                // button.
                val secondButtonRows = arrayOf(
                    BaseDecoder.nonNullListOf(secondDeny, secondAccept),
                    BaseDecoder.nonNullListOf<ButtonItem>(null),
                    BaseDecoder.nonNullListOf(secondSave),
                    BaseDecoder.nonNullListOf<ButtonItem>(null)
                ).filterNotNull()
                val secondAllButtons = CollectionUtils.toArrayList(
                    BaseDecoder.nonNullListOf(null, null, secondSave, secondDeny, secondAccept)
                )
                val secondFooter = FooterContent(secondPoweredBy, secondButtonRows, secondAllButtons)

                // Second layer: purposes tab
                val secondSections = ArrayList<SectionGroup>()
                val secondData = secondLayerMapper.tcfData
                val vendorCountLabel = secondTcf.d
                val purposeTitle = secondTcf.F
                // Purpose toggles on the item itself are forced off. Each card gets PurposeDetails
                // titled by F and a vendor count built from item.count as text. Card toggles come
                // from togglesFor only when showSecondToggles is true.
                val purposeItems: List<CardItem> = if (secondData.b.isEmpty()) {
                    emptyList()
                } else {
                    TcfItemFactory.purposesOf(secondData)
                        .map { ToggleableItem(it, false, secondLayerMapper.legitimateInterestEnabled) }
                        .map { item ->
                            val details = PurposeDetails(purposeTitle, item.description, item.illustrations)
                            val vendorCount = VendorCountInfo(vendorCountLabel, item.count.toString())
                            val content = PurposeCardContent(details, vendorCount)
                            val toggles = if (showSecondToggles) secondLayerMapper.togglesFor(item) else null
                            CardItem(item, content, toggles)
                        }
                }
                val specialPurposeItems: List<CardItem> = if (secondData.d.isEmpty()) {
                    emptyList()
                } else {
                    // Entries of d are turned into cards directly, with an id from
                    // ServicesIdStrategy and no toggles.
                    secondData.d.map { purpose ->
                        val id = ServicesIdStrategy.id(purpose)
                        val details = PurposeDetails(purposeTitle, purpose.a, purpose.b)
                        CardItem(id, purpose.d, null, null, details, null, 96)
                    }
                }
                // The merged group lists purposes before special purposes and is absent only when
                // both lists are empty. Example: 0 purposes and 2 special purposes give a group of
                // 2 cards.
                val purposesGroup = if (purposeItems.isEmpty() && specialPurposeItems.isEmpty()) {
                    null
                } else {
                    SectionGroup(secondTcf.i, purposeItems + specialPurposeItems, null)
                }
                if (purposesGroup != null) {
                    secondSections.add(purposesGroup)
                }
                val featureItems: List<CardItem> = if (secondData.a.isEmpty()) {
                    emptyList()
                } else {
                    // Entries of a are built the same way as those of d: a strategy id,
                    // PurposeDetails and no toggles.
                    secondData.a.map { feature ->
                        val id = ServicesIdStrategy.id(feature)
                        val details = PurposeDetails(purposeTitle, feature.a, feature.b)
                        CardItem(id, feature.d, null, null, details, null, 96)
                    }
                }
                val specialFeatureItems: List<CardItem> = if (secondData.c.isEmpty()) {
                    emptyList()
                } else {
                    // Special features take the toggle flag on the item, but the card's third
                    // argument is null, so they get no separate toggles.
                    TcfItemFactory.specialFeaturesOf(secondData)
                        .map { ToggleableItem(it, showSecondToggles) }
                        .map { item ->
                            val details = PurposeDetails(purposeTitle, item.description, item.illustrations)
                            CardItem(item, details, null)
                        }
                }
                // Features come first, then special features. The group is dropped only when both
                // lists are empty.
                val featuresGroup = if (featureItems.isEmpty() && specialFeatureItems.isEmpty()) {
                    null
                } else {
                    SectionGroup(secondTcf.e, featureItems + specialFeatureItems, null)
                }
                if (featuresGroup != null) {
                    secondSections.add(featuresGroup)
                }
                val secondCategories = secondLayerMapper.categories
                val secondServices = secondLayerMapper.services
                val categoryItems: List<CardItem> = if (secondCategories.isEmpty()) {
                    emptyList()
                } else {
                    // Each category card lists its services with a toggle from categoryToggle.
                    // ServiceDetails gets true and 2 when toggles are hidden, and false and 6 when
                    // they are shown.
                    TcfItemFactory.groupServices(secondCategories, secondServices).map { group ->
                        if (!showSecondToggles) {
                            val cards = group.services.map { service ->
                                val toggle = secondLayerMapper.categoryToggle(service.category)
                                ServiceDetails(service, null, true, secondSettings.C, toggle, 2)
                            }
                            CardItem(group, null, ServiceGroup(cards), group.category.description, null)
                        } else {
                            val cards = group.services.map { service ->
                                val toggle = secondLayerMapper.categoryToggle(service.category)
                                ServiceDetails(service, null, false, secondSettings.C, toggle, 6)
                            }
                            CardItem(group, ServiceGroup(cards), group.category.description)
                        }
                    }
                }
                val categoriesGroup = if (categoryItems.isEmpty()) {
                    null
                } else {
                    SectionGroup(secondTcf.g, categoryItems, null)
                }
                if (categoriesGroup != null) {
                    secondSections.add(categoriesGroup)
                }
                // The finished sections become the first tab, titled by c.
                val purposesTab = LayerTab(secondTcf.c, CategoryTabContent(secondSections))

                // Second layer: vendors tab
                val vendorSections = ArrayList<SectionGroup>()
                val vendors = secondData.f
                val vendorTexts = secondLayerMapper.texts
                val vendorSection = if (vendors.isEmpty()) {
                    null
                } else {
                    // Vendors are sorted with VendorOrder.COMPARATOR before cards are built, so
                    // card order follows that comparator, not the order in f.
                    val sortedVendors = UiHelpers.sorted(vendors, VendorOrder.COMPARATOR)
                    val entries = sortedVendors.map { vendor ->
                        VendorEntry(vendor.a ?: false, vendor.e ?: true, vendor)
                    }
                    val builders = entries.map { VendorCardBuilder(it, secondSettings, vendorTexts) }
                    val vendorItems = builders.map { builder ->
                        val item = builder.item
                        val itemId = item.id
                        val builderSettings = builder.settings
                        val legitimateInterestLabel = builderSettings.a.l
                        val builderTexts = builder.texts
                        val legitimateInterestText = builderTexts.first as String
                        // A legitimate-interest row needs vendor.u to be exactly true, plus a
                        // non-blank label and text.
                        val hasLegitimateInterestText =
                            !legitimateInterestLabel.isBlank() && !legitimateInterestText.isBlank()
                        val vendor = builder.vendor
                        val legitimateInterestEntry = if (vendor.u == true && hasLegitimateInterestText) {
                            DetailEntry(legitimateInterestLabel, TextLink(legitimateInterestText))
                        } else {
                            null
                        }
                        // The resolver is called once for b and again for c, and each row is added
                        // only when its URL is non-null.
                        val privacyPolicyUrl = VendorUrlResolver.resolve(vendor, builderSettings)?.b
                        val privacyPolicyEntry = if (privacyPolicyUrl != null) {
                            DetailEntry(builderSettings.a.D, UrlLink(privacyPolicyUrl))
                        } else {
                            null
                        }
                        val legitimateInterestUrl = VendorUrlResolver.resolve(vendor, builderSettings)?.c
                        val legitimateInterestUrlEntry = if (legitimateInterestUrl != null) {
                            val vendorTcfSettings = builder.tcfSettings()
                            val link = UrlLink(legitimateInterestUrl)
                            DetailEntry(vendorTcfSettings.D, link)
                        } else {
                            null
                        }
                        // A null o stays null. Otherwise it is widened to Long for StorageInfo.
                        val maxAge = vendor.o?.toLong()
                        val usesNonCookieAccess = vendor.p
                        val storageLabels = builderTexts.third as StorageLabels
                        val storage = StorageInfo(maxAge, usesNonCookieAccess, vendor.q, vendor.r, vendor.s, vendor.t, storageLabels)
                        // Vendors format storage with false, while the services below pass true.
                        val storageEntry = StorageEntryFormatter(storage, false).format()
                        // Rows keep this display order, and filterNotNull drops every absent
                        // entry, including absent builder rows.
                        val rows = arrayOf(
                            builder.purposesEntry,
                            builder.legitimateInterestPurposesEntry,
                            builder.specialPurposesEntry,
                            builder.featuresEntry,
                            builder.specialFeaturesEntry,
                            builder.dataCategoriesEntry,
                            legitimateInterestEntry,
                            privacyPolicyEntry,
                            legitimateInterestUrlEntry,
                            storageEntry,
                            builder.retentionEntry
                        ).filterNotNull()
                        val details = ServiceDetails(
                            itemId, null, rows, null, null, null, null, null, null, null, null, null, null,
                            null, null, null, null, null, false, 524282
                        )
                        val content = ServiceDetailsContent(details)
                        // Vendor cards get toggles from togglesFor only when the second layer
                        // shows toggles.
                        val toggles = if (showSecondToggles) secondLayerMapper.togglesFor(item) else null
                        CardItem(item, content, toggles)
                    }
                    SectionGroup(secondTcf.f, vendorItems, null)
                }
                if (vendorSection != null) {
                    vendorSections.add(vendorSection)
                }
                // The section is created whenever any service exists. Hidden ones are only
                // filtered from the cards, so two services that are both hidden still give a
                // section with no cards plus the controller id.
                val serviceSection = if (secondServices.isEmpty()) {
                    null
                } else {
                    // Hidden services are left out of the card list.
                    val serviceItems = secondServices.filter { !it.hidden }.map { service ->
                        val maxAge = service.cookieMaxAgeSeconds
                        val storageLabels = vendorTexts.third as StorageLabels
                        // The storage info uses the service's own disclosure URL and device
                        // storage, with true and null in the last two value slots.
                        val storage = StorageInfo(
                            maxAge, service.usesNonCookieAccess, service.deviceStorageDisclosureUrl,
                            service.deviceStorage, true, null, storageLabels
                        )
                        val storageEntry = StorageEntryFormatter(storage, true).format()
                        val category = service.category
                        val toggle = secondLayerMapper.categoryToggle(category)
                        val details = ServiceDetails(service, storageEntry, false, secondSettings.C, toggle, 4)
                        val content = ServiceDetailsContent(details)
                        // The toggle reflects the service status and whether its category is
                        // essential, and is built only when toggles are shown.
                        val toggleState = if (showSecondToggles) ToggleState(service.status, category.isEssential) else null
                        CardItem(service, toggleState, content)
                    }
                    // Only the service section carries the controller-id block, labelled from the
                    // mapper's localization.
                    val controllerIdContent = ControllerIdContent(
                        secondLayerMapper.localization.a.f, secondLayerMapper.controllerId
                    )
                    SectionGroup(secondTcf.h, serviceItems, controllerIdContent)
                }
                if (serviceSection != null) {
                    vendorSections.add(serviceSection)
                }
                val adTechProviders = secondLayerMapper.adTechProviders
                // The ad-tech section appears only when the mapper reports providers.
                val adTechSection = if (adTechProviders.isEmpty()) {
                    null
                } else {
                    val providerItems = adTechProviders.map { provider ->
                        val id = ServicesIdStrategy.id(provider)
                        val name = provider.name
                        val detailsId = ServicesIdStrategy.id(provider)
                        // Only the policy URL comes from the provider; the other three fields are
                        // empty strings.
                        val policy = ProviderPolicy("", "", "", provider.policyUrl)
                        val details = ServiceDetails(
                            detailsId, null, null, null, null, null, null, null, null, null, null, null, policy,
                            null, null, null, null, null, false, 520190
                        )
                        val content = ServiceDetailsContent(details)
                        // Unlike the other cards, this toggle state is built whether or not
                        // toggles are shown, with false first and the provider's consent second.
                        val toggleState = ToggleState(false, provider.consent)
                        CardItem(id, name, "", toggleState, content, null, 96)
                    }
                    // The title is a literal English string, not a settings text.
                    SectionGroup("Google Ad Technology Providers (ATPs)", providerItems, null)
                }
                if (adTechSection != null) {
                    vendorSections.add(adTechSection)
                }
                // The vendors tab reuses secondTcf.d, the same label as the per-purpose vendor
                // count.
                val vendorsTab = LayerTab(vendorCountLabel, ServiceListContent(vendorSections))
                // The purposes tab always comes before the vendors tab.
                val tabs = listOf(purposesTab, vendorsTab)
                val secondLayer = ValueHolder(secondHeader, secondFooter, tabs, 20)
                // Combines the tcfHolder actions, the merged labels and both layers into the
                // result of branch 2.
                LayerContent(actions, layerLabels, firstLayerContent, secondLayer)
            }
            else -> {
                // Reached for any ordinal other than 0, 1 or 2.
                throw UnhandledStateException(0)
            }
        }
        return layer
    }
}
