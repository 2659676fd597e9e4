/*
 * Nullable list of header names; toString labels the value CSVHeaderData.
 */
package app.api3

data class CsvHeaderData(
    val headers: List<String>?
){
    override fun toString(): String {
        return "CSVHeaderData(headers=$headers)"
    }
}
