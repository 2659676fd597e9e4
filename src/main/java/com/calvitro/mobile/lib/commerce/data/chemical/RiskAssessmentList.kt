package com.calvitro.mobile.lib.commerce.data.chemical

/**
 * The risk assessments visible to the user.
 */
data class RiskAssessmentList(val riskAssessments: List<RiskAssessmentData?>?)
