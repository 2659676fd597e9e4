/*
 * Groups the user's decisions on purposes, special features, vendors and ad-tech providers into
 * one value; equality and hash work list by list over all four lists.
 */
package app.consent10

import kotlin.collections.List

/**
 * Object holding all user decisions.
 */
class TcfUserDecisions(
	val purposes: List<TcfUserDecisionOnPurpose>,
	val specialFeatures: List<TcfUserDecisionOnSpecialFeature>,
	val vendors: List<TcfUserDecisionOnVendor>,
	public val `adTechProviders`: List<TcfUserDecisionOnVendor>
) {
	override fun toString(): String {
		return "TCFUserDecisions(purposes=${purposes}, specialFeatures=${specialFeatures}, vendors=${vendors}, adTechProviders=${`adTechProviders`})"
	}

	override fun equals(other: Any?): Boolean {
		if (this === other) return true
		if (other !is TcfUserDecisions) return false
		// List equality compares elements in order, so the same decisions in another order make
		// two instances unequal, and an empty list equals only an empty list.
		if (this.purposes != other.purposes) return false
		if (this.specialFeatures != other.specialFeatures) return false
		if (this.vendors != other.vendors) return false
		if (this.`adTechProviders` != other.`adTechProviders`) return false
		return true
	}

	override fun hashCode(): Int {
		var result: Int = purposes.hashCode()
		result = 31 * result + specialFeatures.hashCode()
		result = 31 * result + vendors.hashCode()
		result = 31 * result + `adTechProviders`.hashCode()
		return result
	}
}
