/*
 * Holds one TCF decision as an id plus nullable consent and legitimate-interest flags, with value
 * equality: equals compares all three fields and hashCode mixes the same three, so equal instances
 * always hash alike.
 */
package app.consent10

/**
 * Consent decision
 */
class TcfConsentDecision(
	override val consent: Boolean?,
	override val id: Int,
	override val legitimateInterestConsent: Boolean?
) : TcfDecision {
	override fun toString(): String {
		return "TCFConsentDecision(consent=${consent}, id=${id}, legitimateInterestConsent=${legitimateInterestConsent})"
	}

	override fun hashCode(): Int {
		// A null flag hashes to 0 through Kotlin's nullable hashCode.
		var result: Int = consent.hashCode()
		result = 31 * result + id.hashCode()
		result = 31 * result + legitimateInterestConsent.hashCode()
		return result
	}

	override fun equals(other: Any?): Boolean {
		if (this === other) return true
		if (other !is TcfConsentDecision) return false
		if (this.consent != other.consent) return false
		if (this.id != other.id) return false
		if (this.legitimateInterestConsent != other.legitimateInterestConsent) return false
		return true
	}
}
