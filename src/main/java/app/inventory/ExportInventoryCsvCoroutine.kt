/*
 * Builds a semicolon-separated CSV from the view model's product list, writes it to a private file
 * named after today's date, and then shares that file from a coroutine on the main dispatcher. The
 * file is first emptied, then reopened and written as one string: a header row of three localized
 * column names, followed by one row per product with its code, name and amount. Text fields go
 * through csvField so that separators inside them keep the columns aligned. The function returns
 * as soon as the share coroutine is launched, not when the share starts.
 */
package app.inventory

import android.content.Context
import android.content.Intent
import androidx.core.content.FileProvider
import androidx.lifecycle.viewModelScope
import app.api3.CsvData
import app.api3.CsvDataList
import app.api3.CsvHeaderData
import app.ui.util.BaseDecoder
import eu.galdarex.bgrouplibrary.activities.scanner.InventoryScannerDetailActivity
import eu.galdarex.bgrouplibrary.tools.LocalizationManager
import java.io.File
import java.io.OutputStreamWriter
import java.text.SimpleDateFormat
import java.util.GregorianCalendar
import java.util.Locale
import kotlinx.coroutines.launch

// Writes the scanned products as a CSV file into the app's files directory
// and then shares that file on the main context.
internal suspend fun InventoryViewModel.exportInventoryCsv(
    activity: InventoryScannerDetailActivity,
    viewModel: InventoryViewModel
) {
    val locale = Locale.GERMANY
    val calendar = GregorianCalendar()
    val dateFormat = SimpleDateFormat("dd-MM-yyyy", locale).apply {
        timeZone = calendar.timeZone
    }
    // The name has only day precision (Inventory_dd-MM-yyyy.csv), so a second export on the same
    // day overwrites the first.
    val fileName = "Inventory_${dateFormat.format(calendar.time)}.csv"
    val fileOutputStream = activity.openFileOutput(fileName, Context.MODE_PRIVATE)

    if (fileOutputStream != null) {
        // Writing an empty string and closing leaves the file empty before the second stream
        // writes the content.
        with(OutputStreamWriter(fileOutputStream)) {
            write("")
            flush()
            close()
        }
    }

    val csvOutputStream = activity.openFileOutput(fileName, Context.MODE_PRIVATE)

    val csvHeader = CsvHeaderData(
        listOf(
            LocalizationManager.localize("inventory_share_csv_header_article_number").toString(),
            LocalizationManager.localize("inventory_share_csv_header_article_name").toString(),
            LocalizationManager.localize("inventory_share_csv_header_article_amount").toString()
        )
    )

    val csvData = ArrayList<CsvData>()
    val products = viewModel.mutableProductListParcelable.products
    if (products != null) {
        for (element in products) {
            val code = element.code
            val name = element.name
            val amount = element.inventoryAmount.toLong()
            csvData.add(CsvData(code, name, amount))
        }
    }

    val csvDataList = CsvDataList(csvData)
    if (!arrayOf<Any?>(csvOutputStream, csvHeader, csvDataList).contains(null)) {
        // Headers are joined with ';' and the last one ends the line, so headers A, B, C give
        // A;B;C and a newline. An empty or null header list writes no header line.
        val sb = StringBuilder()

        csvHeader.headers.orEmpty().forEachIndexed { index, header ->
            sb.append(header)

            if (index != csvHeader.headers.orEmpty().lastIndex) {
                sb.append(";")
            } else {
                sb.append("\n")
            }
        }

        // Null rows are skipped, and the amount is written unquoted.
        csvDataList.rows.filterNotNull().forEach { data ->
            sb.append(csvField(data.articleNumber))
            sb.append(";")
            sb.append(csvField(data.articleName))
            sb.append(";")
            sb.append(data.amount)
            sb.append("\n")
        }

        OutputStreamWriter(csvOutputStream!!).run {
            write(sb.toString())
            close()
        }
    }

    // The file is found again by name in filesDir, the directory where openFileOutput created it.
    viewModel.viewModelScope.launch(viewModel.mainContext) {
        // Share the exported file through the app's FileProvider.
        val file = File(activity.filesDir, fileName)
        if (!arrayOf<Any?>(file, activity).contains(null)) {
            val fileProvider = FileProvider.getUriForFile(activity, activity.getPackageName() + ".fileprovider", file)
            val intent = Intent("android.intent.action.SEND")
            intent.putExtra("android.intent.extra.STREAM", fileProvider)
            // The read grant lets the receiving app open the content URI without needing any file
            // access of its own.
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            intent.setType("text/csv")
            BaseDecoder.startActivityOrForward(activity, intent)
        }
    }
}

// Quotes a field that contains a separator, a quote or a line break, doubling inner quotes.
private fun csvField(value: Any?): String {
    val text = value.toString()
    // For example, a;b becomes "a;b" and say "hi" becomes "say ""hi""". A null value is written as
    // the text null.
    return if (text.any { it == ';' || it == '"' || it == '\n' || it == '\r' }) {
        "\"" + text.replace("\"", "\"\"") + "\""
    } else {
        text
    }
}
