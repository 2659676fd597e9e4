package adapters

import app.ui.items.ListItem
import com.calvitro.mobile.lib.commerce.data.chemical.RiskAssessmentData

/**
 * One risk assessment row of the chemical database list.
 */
class RiskAssessmentItem(val riskAssessment: RiskAssessmentData?) : ListItem(riskAssessment?.uid ?: "")
