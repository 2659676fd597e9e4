package app.api3

/**
 * The data rows of an inventory CSV export, in list order.
 */
data class CsvDataList(
    val rows: List<CsvData?>
)
