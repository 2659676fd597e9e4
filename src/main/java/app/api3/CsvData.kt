/*
 * Nullable article number, name and amount; toString labels the value CSVData.
 */
package app.api3

data class CsvData(
    val articleNumber: String?,
    val articleName: String?,
    val amount: Long?
){
    override fun toString(): String {
        return "CSVData(articleNumber=$articleNumber, articleName=$articleName, amount=$amount)"
    }
}
