/*
 * Records a user's decision on one purpose as an id plus nullable consent and legitimate-interest
 * flags; equals and hashCode both cover all three fields, so instances can serve as set members or
 * map keys.
 */
package app.consent10

/**
 * User decision for a purpose
 */
class TcfUserDecisionOnPurpose(
	override val consent: Boolean?,
	override val legitimateInterestConsent: Boolean?,
	override val id: Int
) : TcfUserDecision, TcfDecision {
	override fun toString(): String {
		return "TCFUserDecisionOnPurpose(id=${id}, consent=${consent}, legitimateInterestConsent=${legitimateInterestConsent})"
	}

	override fun hashCode(): Int {
		var result: Int = id.hashCode()
		result = 31 * result + consent.hashCode()
		result = 31 * result + legitimateInterestConsent.hashCode()
		return result
	}

	override fun equals(other: Any?): Boolean {
		if (this === other) return true
		// The class is final, so this check admits only other purpose decisions.
		if (other !is TcfUserDecisionOnPurpose) return false
		if (this.id != other.id) return false
		if (this.consent != other.consent) return false
		if (this.legitimateInterestConsent != other.legitimateInterestConsent) return false
		return true
	}
}
