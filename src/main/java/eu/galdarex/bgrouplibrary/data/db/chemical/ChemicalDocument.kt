package eu.galdarex.bgrouplibrary.data.db.chemical

import androidx.room.ColumnInfo
import androidx.room.Entity

/**
 * A document or data sheet of one chemical for one user (table chemical_documents); did numbers
 * the documents of an article in the order they were synced.
 */
@Entity(tableName = "chemical_documents", primaryKeys = ["did", "article_number", "userid"])
data class ChemicalDocument(
    @ColumnInfo(name = "did") val id: Long,
    @ColumnInfo(name = "article_number") val articleNumber: String,
    @ColumnInfo(name = "userid") val userid: String,
    @ColumnInfo(name = "article_description") val articleDescription: String?,
    @ColumnInfo(name = "type_id") val typeID: String?,
    @ColumnInfo(name = "type") val type: String?,
    @ColumnInfo(name = "title") val title: String?,
    @ColumnInfo(name = "url") val url: String?,
    @ColumnInfo(name = "language_code") val languageCode: String?,
    @ColumnInfo(name = "country_code") val countryCode: String?,
    @ColumnInfo(name = "name") val name: String?
)
