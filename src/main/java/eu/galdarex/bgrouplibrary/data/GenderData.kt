package eu.galdarex.bgrouplibrary.data

/**
 * The genders the backend offers for the user's salutation.
 */
class GenderData(val genders: Array<Gender?>?) {

    /**
     * The gender with the given code, or null when none has it.
     */
    fun getGender(code: String?): Gender? = genders?.firstOrNull { it?.code == code }
}
