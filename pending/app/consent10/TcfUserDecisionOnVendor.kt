/*
 * Records a user's decision on one vendor as an id plus nullable consent and legitimate-interest
 * flags. The fields match TcfUserDecisionOnPurpose one for one, but the type check in equals keeps
 * a vendor and a purpose with identical values unequal.
 */
package app.consent10

/**
 * User decision on vendor
 */
class TcfUserDecisionOnVendor(
	override val consent: Boolean?,
	override val legitimateInterestConsent: Boolean?,
	override val id: Int
) : TcfUserDecision, TcfDecision {
	override fun toString(): String {
		return "TCFUserDecisionOnVendor(id=${id}, consent=${consent}, legitimateInterestConsent=${legitimateInterestConsent})"
	}

	override fun hashCode(): Int {
		var result: Int = id.hashCode()
		result = 31 * result + consent.hashCode()
		result = 31 * result + legitimateInterestConsent.hashCode()
		return result
	}

	override fun equals(other: Any?): Boolean {
		if (this === other) return true
		if (other !is TcfUserDecisionOnVendor) return false
		if (this.id != other.id) return false
		if (this.consent != other.consent) return false
		if (this.legitimateInterestConsent != other.legitimateInterestConsent) return false
		return true
	}
}
