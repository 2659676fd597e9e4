package com.calvitro.mobile.lib.commerce.data.chemical

/**
 * The chemical database's detail of one article as the server sends it: product data, safety
 * data, first aid measures, pictograms and the EUH/H/P hazard codes with their texts, each for
 * component A and (suffix B) component B.
 */
data class Detail(
    val productImage: String?,
    val title: String?,
    val brand: String?,
    val packagingUnit: Int?,
    val applicationAreas: List<String?>?,
    val linkToShopPDS: String?,
    val productPDFDownloadLink: String?,
    val container: String?,
    val content: String?,
    val flashPoint: String?,
    val waterHazardClass: String?,
    val storageClass: String?,
    val firstAidMeasuresInhale: String?,
    val firstAidMeasuresSkin: String?,
    val firstAidMeasuresEye: String?,
    val firstAidMeasuresChoke: String?,
    val pictogramms: List<String?>?,
    val pictogramsB: List<String?>?,
    val euhCodes: List<String?>?,
    val euhTexts: List<String?>?,
    val hcodes: List<String?>?,
    val htexts: List<String?>?,
    val pcodes: List<String?>?,
    val ptexts: List<String?>?,
    val euhCodesB: List<String?>?,
    val euhTextsB: List<String?>?,
    val hcodesB: List<String?>?,
    val htextsB: List<String?>?,
    val pcodesB: List<String?>?,
    val ptextsB: List<String?>?,
    val cmVideos: CMVideoDatas?
)
