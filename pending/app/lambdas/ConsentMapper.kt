package app.lambdas

import com.usercentrics.sdk.services.tcf.interfaces.TCFData
import com.usercentrics.sdk.v2.settings.data.UsercentricsCategory
import consent.ServiceItem

/**
 * Converts the internal SDK consent models into the view-ready representations used by the UI layer.
 */
object ConsentMapper {

    /**
     * Builds [InvoiceViewHolder] objects.
     *
     * Categories whose `e` flag is set are skipped, and only categories that own at least one service are returned.
     * The `disabled` flag is set when the category's `d` flag is set or any of its services has its consent status set.
     *
     * @param categories List of all [UsercentricsCategory] models.
     * @param services List of all [ServiceItem] models.
     * @return An [ArrayList] of fully populated [InvoiceViewHolder] instances.
     */
    @JvmStatic
    fun buildCategoryServices(
        categories: List<UsercentricsCategory>,
        services: List<ServiceItem>
    ): ArrayList<InvoiceViewHolder> {

        // Services are matched by categorySlug against category.a, so a service whose slug matches
        // no category appears nowhere. The result may be empty.
        return categories
            .filterNot { it.e }
            .map { category ->

                val relatedServices = services.filter { it.categorySlug == category.a }

                val categoryIsDisabled =
                    category.d || relatedServices.any { it.consent.status }

                InvoiceViewHolder(
                    category = category,
                    disabled = categoryIsDisabled,
                    services = relatedServices
                )
            }
            .filterTo(ArrayList()) { it.services.isNotEmpty() }
    }

    /**
     * Maps TCF purposes into [AddressViewHolder].
     *
     * @param tcfData [TCFData] returned by the settings download.
     */
    @JvmStatic
    fun mapPurposes(tcfData: TCFData): List<AddressViewHolder> {
        // Sorted by c before mapping. A null e counts as no consent, and a null g counts as
        // disabled.
        return tcfData.b
            .sortedWith(SortingComparator(0))
            .map {
                AddressViewHolder(
                    consentGiven = it.e ?: false,
                    disabled = it.g ?: true,
                    purpose = it
                )
            }
            .toList()
    }

    /**
     * Maps TCF special features into [AfterSalesViewModel].
     *
     * @param tcfData [TCFData] returned by the settings download.
     */
    @JvmStatic
    fun mapSpecialFeatures(tcfData: TCFData): List<AfterSalesViewModel> {
        // Sorted by c before mapping. A null e counts as no consent.
        return tcfData.c
            .sortedWith(SortingComparator(1))
            .map {
                AfterSalesViewModel(
                    consentGiven = it.e ?: false,
                    specialFeature = it
                )
            }
            .toList()
    }
}
