/*
 * Extension functions that read, reshape and inspect CMS page data: they filter a page's
 * components by type, return a component's content only when its type matches, convert backend
 * markup to CommonMark, test a table for rows wider than two cells and check whether a repository
 * result carries any components. Most accept a null receiver and answer with null or false instead
 * of failing. Two test helpers build a table or markdown component from literal data and insert it
 * by casting the component list to MutableList, so they need a list that is mutable at runtime.
 * The markdown helpers must run in a fixed order, because the list replacement only matches real
 * newline characters.
 */
@file:JvmName("CmsExtensions")

package eu.galdarex.bgrouplibrary.extensions.bgroup

import com.google.gson.Gson

import eu.galdarex.bgrouplibrary.data.cms.BernerAppCmsContentTableParentData
import eu.galdarex.bgrouplibrary.data.cms.CmsComponent
import eu.galdarex.bgrouplibrary.data.cms.CmsContent
import eu.galdarex.bgrouplibrary.data.cms.CmsContentPage
import eu.galdarex.bgrouplibrary.data.cms.Type
import eu.galdarex.bgrouplibrary.data.product.data.SimpleTableData
import eu.galdarex.bgrouplibrary.repository.Repository

/**
 * Keeps the non-null components whose type() matches by isSame, in their original order. A null
 * page or a null component list gives null, and no match gives an empty list. The result is still
 * typed with nullable elements even though the filter has removed every null.
 */
fun CmsContentPage?.getComponentByType(type: Type?): List<CmsComponent?>? {
    // The null check has to come first because the elements are nullable and type() is called on
    // each one.
    return this?.components?.filter { it != null && it.type().isSame(type) }
}

/**
 * Compares with == rather than isSame, so it can disagree with getComponentByType for the same
 * inputs. With a null receiver and a null type, null == null is true, but this?.content still
 * yields null, so a null receiver always returns null.
 */
fun CmsComponent?.getContentByType(type: Type?): CmsContent? {
    return if (type == this?.type()) {
        this?.content
    } else {
        null
    }
}

/**
 * Transforms the backend markdown (Jira style headers, escaped line breaks and list items) into CommonMark syntax.
 */
fun String?.transformBackendMarkdownToCommonMarkSpec(): String? {
    // The order of the replacements matters. "h1. " is replaced before "h1." so that the space
    // after the dot is consumed: "h1. Title" becomes "# Title", whereas the shorter pattern alone
    // would give "#  Title". The literal two-character sequence backslash-n becomes a real newline
    // before the list step, which matches only real newlines. Matches are found anywhere in the
    // text, not only at line starts, and only h1 and h2 are converted.
    return this?.replace("h1. ", "# ")
            ?.replace("h1.", "# ")
            ?.replace("h2. ", "## ")
            ?.replace("h2.", "## ")
            ?.replace("\\n", "\n")
            ?.replaceJiraListItemAsterixs()
}

/**
 * Replaces the Jira asterisk list items with dash list items, indenting the nested levels.
 */
fun String?.replaceJiraListItemAsterixs(): String? {
    // Each pattern needs a newline in front of it, so an item on the very first line stays
    // unchanged. The patterns do not overlap: "\n* " cannot match inside "\n** " because the
    // second character is another asterisk. For example, "\n*** x" becomes "\n    - x". Bold text
    // such as "\n**bold**" is not touched because no space follows the asterisks.
    return this?.replace("\n* ", "\n- ")
            ?.replace("\n** ", "\n  - ")
            ?.replace("\n*** ", "\n    - ")
}

/**
 * This function is only for testing
 */
fun CmsContentPage?.insertTestTableCmsComponent(index: Int, hideTopVerticalLine: Boolean?, hideBottomVerticalLine: Boolean?) {
    // Gson parses the literal JSON from getTableTestData into SimpleTableData, and the two flags
    // are passed through unchanged.
    val data = BernerAppCmsContentTableParentData(
            Gson().fromJson(getTableTestData(), SimpleTableData::class.java),
            hideTopVerticalLine,
            hideBottomVerticalLine
    )
    // The table data fills the twelfth and last CmsContent argument, and the other eleven are
    // null. The new component is inserted at index, which must lie between 0 and the current list
    // size. The page and its components list must be non-null and mutable at runtime for the cast
    // and the add to succeed.
    val content = CmsContent(null, null, null, null, null, null, null, null, null, null, null, data)
    (this?.components as MutableList<CmsComponent?>).add(index, CmsComponent(Type.TABLE_TEASER.name, content))
}

/**
 * This function is only for testing
 */
fun List<CmsComponent?>?.insertTestMarkdownCmsComponent() {
    // The text mixes Jira forms (h1., h2., * and ** items) with lines that are already CommonMark
    // (#, ##, - items, links, bold), so one component shows both the converted and the untouched
    // cases. The string fills the seventh CmsContent argument, and the component is appended to
    // the end of the receiver, which must be a mutable list at runtime.
    val markDownString = "This is normal Text\n" +
            "**This is bold text**\n" +
            "__This is bold text__\n" +
            "h1. header h1 \n" +
            "# header h1\n" +
            "h2. header h2\n" +
            "## header h2\n" +
            "[This is a link](https://testshop.example/de-de/)\n" +
            "* list one\n" +
            "- list two\n" +
            "** sublist one\n" +
            "*** subsublist one\n" +
            "    - subsublist two\n" +
            "* list three\n" +
            "  - sublist one\n" +
            "  - sublist two\n"
    (this as MutableList<CmsComponent?>).add(
            CmsComponent(
                    Type.TEXT_TEASER.name,
                    CmsContent(null, null, null, null, null, null, markDownString, null, null, null, null, null)
            )
    )
}

/**
 * getOrNull gives null for a negative or out-of-range index, and a null element also compares as
 * null. Passing a null type therefore returns true in those cases and for a null receiver. For
 * example, emptyList<CmsComponent?>().hasElementTypeAt(3, null) is true. The comparison uses ==
 * and not isSame.
 */
fun List<CmsComponent?>?.hasElementTypeAt(index: Int, typeToBeSearched: Type?): Boolean {
    return this?.getOrNull(index)?.type() == typeToBeSearched
}

/**
 * This function is only for testing
 */
private fun getTableTestData(): String {
    // Returns a single JSON object whose "freeText" array holds one entry with a "rows" array.
    // Each row carries a name, a values array, a header flag set to false and five cells, and the
    // first cell repeats the row name. HTML entities and <BR> tags stay as literal text. Where a
    // cell value is an empty string, the matching values entry is an escaped newline followed by
    // spaces. insertTestTableCmsComponent parses this text with Gson.
    return "{\n" +
            "  \"freeText\": [\n" +
            "    {\n" +
            "      \"rows\": [\n" +
            "        {\n" +
            "          \"name\": \"Luftleistung\",\n" +
            "          \"values\": [\n" +
            "            \"Luftleistung\",\n" +
            "            \"Stufe 1: 7 m³/h\",\n" +
            "            \"Stufe 2: 15 m³/h\",\n" +
            "            \"Stufe 3: 25 m³/h\",\n" +
            "            \"Stufe 4: 35 m³/h Stoßlüften 15 min\"\n" +
            "          ],\n" +
            "          \"header\": false,\n" +
            "          \"cells\": [\n" +
            "            {\n" +
            "              \"value\": \"Luftleistung\"\n" +
            "            },\n" +
            "            {\n" +
            "              \"value\": \"Stufe 1: 7 m³/h\"\n" +
            "            },\n" +
            "            {\n" +
            "              \"value\": \"Stufe 2: 15 m³/h\"\n" +
            "            },\n" +
            "            {\n" +
            "              \"value\": \"Stufe 3: 25 m³/h\"\n" +
            "            },\n" +
            "            {\n" +
            "              \"value\": \"Stufe 4: 35 m³/h Stoßlüften 15 min\"\n" +
            "            }\n" +
            "          ]\n" +
            "        },\n" +
            "        {\n" +
            "          \"name\": \"Leistungsaufnahme System\",\n" +
            "          \"values\": [\n" +
            "            \"Leistungsaufnahme System\",\n" +
            "            \"Stufe 1: &lt;4 Watt\",\n" +
            "            \"Stufe 2: &lt;5 Watt\",\n" +
            "            \"Stufe 3: &lt;8 Watt\",\n" +
            "            \"Stufe 4: &lt;13 Watt\"\n" +
            "          ],\n" +
            "          \"header\": false,\n" +
            "          \"cells\": [\n" +
            "            {\n" +
            "              \"value\": \"Leistungsaufnahme System\"\n" +
            "            },\n" +
            "            {\n" +
            "              \"value\": \"Stufe 1: &lt;4 Watt\"\n" +
            "            },\n" +
            "            {\n" +
            "              \"value\": \"Stufe 2: &lt;5 Watt\"\n" +
            "            },\n" +
            "            {\n" +
            "              \"value\": \"Stufe 3: &lt;8 Watt\"\n" +
            "            },\n" +
            "            {\n" +
            "              \"value\": \"Stufe 4: &lt;13 Watt\"\n" +
            "            }\n" +
            "          ]\n" +
            "        },\n" +
            "        {\n" +
            "          \"name\": \"Wärmebereitstellungsgrad\",\n" +
            "          \"values\": [\n" +
            "            \"Wärmebereitstellungsgrad\",\n" +
            "            \"bis über 90 %\",\n" +
            "            \"\\n                    \",\n" +
            "            \"\\n                    \",\n" +
            "            \"\\n                    \"\n" +
            "          ],\n" +
            "          \"header\": false,\n" +
            "          \"cells\": [\n" +
            "            {\n" +
            "              \"value\": \"Wärmebereitstellungsgrad\"\n" +
            "            },\n" +
            "            {\n" +
            "              \"value\": \"bis über 90 %\"\n" +
            "            },\n" +
            "            {\n" +
            "              \"value\": \"\"\n" +
            "            },\n" +
            "            {\n" +
            "              \"value\": \"\"\n" +
            "            },\n" +
            "            {\n" +
            "              \"value\": \"\"\n" +
            "            }\n" +
            "          ]\n" +
            "        },\n" +
            "        {\n" +
            "          \"name\": \"Schalldruckpegel\",\n" +
            "          \"values\": [\n" +
            "            \"Schalldruckpegel\",\n" +
            "            \"Stufe 1: &lt;12,7 dB(A)\",\n" +
            "            \"Stufe 2: &lt;23 dB(A)\",\n" +
            "            \"Stufe 3: &lt;29,5 dB(A)\",\n" +
            "            \"Stufe 4: &lt;38 dB(A)\"\n" +
            "          ],\n" +
            "          \"header\": false,\n" +
            "          \"cells\": [\n" +
            "            {\n" +
            "              \"value\": \"Schalldruckpegel\"\n" +
            "            },\n" +
            "            {\n" +
            "              \"value\": \"Stufe 1: &lt;12,7 dB(A)\"\n" +
            "            },\n" +
            "            {\n" +
            "              \"value\": \"Stufe 2: &lt;23 dB(A)\"\n" +
            "            },\n" +
            "            {\n" +
            "              \"value\": \"Stufe 3: &lt;29,5 dB(A)\"\n" +
            "            },\n" +
            "            {\n" +
            "              \"value\": \"Stufe 4: &lt;38 dB(A)\"\n" +
            "            }\n" +
            "          ]\n" +
            "        },\n" +
            "        {\n" +
            "          \"name\": \"Normschallpegeldifferenz\",\n" +
            "          \"values\": [\n" +
            "            \"Normschallpegeldifferenz\",\n" +
            "            \"bis zu 46 dB\",\n" +
            "            \"\\n                    \",\n" +
            "            \"\\n                    \",\n" +
            "            \"\\n                    \"\n" +
            "          ],\n" +
            "          \"header\": false,\n" +
            "          \"cells\": [\n" +
            "            {\n" +
            "              \"value\": \"Normschallpegeldifferenz\"\n" +
            "            },\n" +
            "            {\n" +
            "              \"value\": \"bis zu 46 dB\"\n" +
            "            },\n" +
            "            {\n" +
            "              \"value\": \"\"\n" +
            "            },\n" +
            "            {\n" +
            "              \"value\": \"\"\n" +
            "            },\n" +
            "            {\n" +
            "              \"value\": \"\"\n" +
            "            }\n" +
            "          ]\n" +
            "        },\n" +
            "        {\n" +
            "          \"name\": \"Minimale Wandstärke\",\n" +
            "          \"values\": [\n" +
            "            \"Minimale Wandstärke\",\n" +
            "            \"32 cm (inkl. Putz)\",\n" +
            "            \"\\n                    \",\n" +
            "            \"\\n                    \",\n" +
            "            \"\\n                    \"\n" +
            "          ],\n" +
            "          \"header\": false,\n" +
            "          \"cells\": [\n" +
            "            {\n" +
            "              \"value\": \"Minimale Wandstärke\"\n" +
            "            },\n" +
            "            {\n" +
            "              \"value\": \"32 cm (inkl. Putz)\"\n" +
            "            },\n" +
            "            {\n" +
            "              \"value\": \"\"\n" +
            "            },\n" +
            "            {\n" +
            "              \"value\": \"\"\n" +
            "            },\n" +
            "            {\n" +
            "              \"value\": \"\"\n" +
            "            }\n" +
            "          ]\n" +
            "        },\n" +
            "        {\n" +
            "          \"name\": \"Innenblende\",\n" +
            "          \"values\": [\n" +
            "            \"Innenblende\",\n" +
            "            \"11,5 cm x 26 cm (B x H)\",\n" +
            "            \"\\n                    \",\n" +
            "            \"\\n                    \",\n" +
            "            \"\\n                    \"\n" +
            "          ],\n" +
            "          \"header\": false,\n" +
            "          \"cells\": [\n" +
            "            {\n" +
            "              \"value\": \"Innenblende\"\n" +
            "            },\n" +
            "            {\n" +
            "              \"value\": \"11,5 cm x 26 cm (B x H)\"\n" +
            "            },\n" +
            "            {\n" +
            "              \"value\": \"\"\n" +
            "            },\n" +
            "            {\n" +
            "              \"value\": \"\"\n" +
            "            },\n" +
            "            {\n" +
            "              \"value\": \"\"\n" +
            "            }\n" +
            "          ]\n" +
            "        },\n" +
            "        {\n" +
            "          \"name\": \"Außengitter\",\n" +
            "          \"values\": [\n" +
            "            \"Außengitter\",\n" +
            "            \"7,5 cm x 24,8 cm (B x H)\",\n" +
            "            \"\\n                    \",\n" +
            "            \"\\n                    \",\n" +
            "            \"\\n                    \"\n" +
            "          ],\n" +
            "          \"header\": false,\n" +
            "          \"cells\": [\n" +
            "            {\n" +
            "              \"value\": \"Außengitter\"\n" +
            "            },\n" +
            "            {\n" +
            "              \"value\": \"7,5 cm x 24,8 cm (B x H)\"\n" +
            "            },\n" +
            "            {\n" +
            "              \"value\": \"\"\n" +
            "            },\n" +
            "            {\n" +
            "              \"value\": \"\"\n" +
            "            },\n" +
            "            {\n" +
            "              \"value\": \"\"\n" +
            "            }\n" +
            "          ]\n" +
            "        },\n" +
            "        {\n" +
            "          \"name\": \"Filterklasse\",\n" +
            "          \"values\": [\n" +
            "            \"Filterklasse\",\n" +
            "            \"G3 / F7 optional\",\n" +
            "            \"\\n                    \",\n" +
            "            \"\\n                    \",\n" +
            "            \"\\n                    \"\n" +
            "          ],\n" +
            "          \"header\": false,\n" +
            "          \"cells\": [\n" +
            "            {\n" +
            "              \"value\": \"Filterklasse\"\n" +
            "            },\n" +
            "            {\n" +
            "              \"value\": \"G3 / F7 optional\"\n" +
            "            },\n" +
            "            {\n" +
            "              \"value\": \"\"\n" +
            "            },\n" +
            "            {\n" +
            "              \"value\": \"\"\n" +
            "            },\n" +
            "            {\n" +
            "              \"value\": \"\"\n" +
            "            }\n" +
            "          ]\n" +
            "        },\n" +
            "        {\n" +
            "          \"name\": \"Energieeffiziensklasse (SEV)\",\n" +
            "          \"values\": [\n" +
            "            \"Energieeffiziensklasse (SEV)\",\n" +
            "            \"A bei Verwendung des optionalen<BR>Luftfeuchtesensors<BR>B ohne Verwendung des optionalen<BR>Luftfeuchtesensors\",\n" +
            "            \"\\n                    \",\n" +
            "            \"\\n                    \",\n" +
            "            \"\\n                    \"\n" +
            "          ],\n" +
            "          \"header\": false,\n" +
            "          \"cells\": [\n" +
            "            {\n" +
            "              \"value\": \"Energieeffiziensklasse (SEV)\"\n" +
            "            },\n" +
            "            {\n" +
            "              \"value\": \"A bei Verwendung des optionalen<BR>Luftfeuchtesensors<BR>B ohne Verwendung des optionalen<BR>Luftfeuchtesensors\"\n" +
            "            },\n" +
            "            {\n" +
            "              \"value\": \"\"\n" +
            "            },\n" +
            "            {\n" +
            "              \"value\": \"\"\n" +
            "            },\n" +
            "            {\n" +
            "              \"value\": \"\"\n" +
            "            }\n" +
            "          ]\n" +
            "        }\n" +
            "      ]\n" +
            "    }\n" +
            "  ]\n" +
            "}"
}

/**
 * Returns true if any row of the table has more than two cells.
 */
fun SimpleTableData?.hasMoreThanTwoCells(): Boolean {
    // A null table returns false. Otherwise rows and each row's cells are read without null
    // checks.
    if (this != null) {
        rows.forEach {
            // forEach is inline, so this return leaves hasMoreThanTwoCells itself as soon as the
            // first wide row is found. For example, rows with 2 and then 5 cells return true at
            // the second row, while an empty rows list falls through to false.
            if (it.cells.size > 2) return true
        }
    }
    return false
}

fun Repository.Result<CmsContentPage>?.hasNewFeatures(): Boolean {
    // Returns true only when the result, its data and its components are all non-null and the list
    // has at least one element. A null at any level gives false. A list that holds only null
    // entries still counts as non-empty.
    return !this?.data?.components.isNullOrEmpty()
}
