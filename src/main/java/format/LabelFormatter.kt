/*
 * Joins a template's id and version with @; for example, id "a" and version 2 give "a@2".
 */
package format

import app.consent9.BasicConsentTemplate

object LabelFormatter {

    val FORMATTER: (BasicConsentTemplate) -> String = { template ->
        "${template.templateId}@${template.version}"
    }
}
