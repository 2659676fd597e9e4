package eu.galdarex.bgrouplibrary.data.chemical

import java.io.Serializable

/**
 * A document of the chemical database (workplace instruction card or safety data sheet): its
 * title and type, where it is downloaded from (public or secured media url), its language and
 * country, and its code and name as listed.
 */
data class CmDocument @JvmOverloads constructor(
    val title: String?,
    val htmlString: String?,
    val docTypeName: String?,
    val downloadURL: String?,
    val secureMediaUrl: String?,
    val languageCode: String?,
    val countryCode: String?,
    val code: String? = null,
    val name: String? = null
) : Serializable
