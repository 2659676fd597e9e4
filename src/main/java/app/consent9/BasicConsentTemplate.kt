package app.consent9

/**
 * Equality and hashing use both templateId and version.
 */
data class BasicConsentTemplate(
    /**
     * The ID of the template.
     */
    val templateId: String,
    val version: String,
)
