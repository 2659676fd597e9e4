package com.calvitro.mobile.lib.commerce.data.chemical

/**
 * A risk assessment of the chemical database: its method and findings, who it comes from and is
 * assigned to, the assessed products and the supporting protective, first aid and waste handling
 * products.
 */
data class RiskAssessmentData(
    val uid: String?,
    val pk: String?,
    val assessmentName: String?,
    val description: String?,
    val origin: Assignee?,
    val riskIndicator: String?,
    val assessmentMethod: String?,
    val instructionalNeeds: String?,
    val substitution: String?,
    val encapsulationPossible: String?,
    val ventilationAvailable: String?,
    val otherUsersAffected: String?,
    val hygiene: String?,
    val medicalExperience: String?,
    val frequency: String?,
    val duration: String?,
    val quantityPerCase: String?,
    val assignedTo: List<Assignee?>?,
    val assessmentProducts: List<Product>?,
    val personalProtectiveProducts: List<CmPersonalProtectiveProduct>?,
    val firstAidProducts: List<Product>?,
    val wasteHandlingProducts: List<Product>?
)
