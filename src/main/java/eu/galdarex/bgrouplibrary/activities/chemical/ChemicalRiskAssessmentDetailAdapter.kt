package eu.galdarex.bgrouplibrary.activities.chemical

/**
 * View types 100 to 106, one per row kind; they must stay distinct within this adapter.
 */
const val RISK_ASSESSMENT_DETAIL_HEADER_ITEM = 100
const val RISK_ASSESSMENT_DETAIL_TITLE_ITEM = 101
const val RISK_ASSESSMENT_DETAIL_TITLE_SUBTITLE_ITEM = 102
const val RISK_ASSESSMENT_DETAIL_TEXT_ICON_ITEM = 103
const val RISK_ASSESSMENT_DETAIL_PROTECTIVE_PRODUCT_ITEM = 104
const val RISK_ASSESSMENT_DETAIL_PRODUCT_ITEM = 105
const val RISK_ASSESSMENT_DETAIL_PROTECTIVE_PRODUCT_CHOOSER_ITEM = 106
