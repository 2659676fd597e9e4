/*
 * Records a user's decision on one special feature as an id and a nullable consent flag, with no
 * legitimate-interest flag; equals and hashCode both use the two fields and therefore agree.
 */
package app.consent10

/**
 * User decision for using special features
 */
class TcfUserDecisionOnSpecialFeature(
	override val id: Int,
	override val consent: Boolean?
) : TcfUserDecision {
	override fun toString(): String {
		return "TCFUserDecisionOnSpecialFeature(id=${id}, consent=${consent})"
	}

	override fun hashCode(): Int {
		var result: Int = id.hashCode()
		result = 31 * result + consent.hashCode()
		return result
	}

	override fun equals(other: Any?): Boolean {
		if (this === other) return true
		if (other !is TcfUserDecisionOnSpecialFeature) return false
		if (this.id != other.id) return false
		if (this.consent != other.consent) return false
		return true
	}
}
