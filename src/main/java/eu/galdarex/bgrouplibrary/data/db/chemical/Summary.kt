package eu.galdarex.bgrouplibrary.data.db.chemical

import androidx.room.ColumnInfo
import androidx.room.Entity

/**
 * A row of the chemical list of one user (table chemical_summaries), keyed by article and user.
 */
@Entity(tableName = "chemical_summaries", primaryKeys = ["article_number", "userid"])
data class Summary(
    @ColumnInfo(name = "article_number") val articleNumber: String,
    @ColumnInfo(name = "article_number_display") val articleNumberDisplay: String?,
    @ColumnInfo(name = "userid") val userid: String,
    @ColumnInfo(name = "article_title") val articleTitle: String?,
    @ColumnInfo(name = "base_product_number") val baseProductNumber: String?,
    @ColumnInfo(name = "preview_picture") val previewPicture: String?,
    @ColumnInfo(name = "assignees") val assignees: AssigneeList?,
    @ColumnInfo(name = "assigneesUids") val assigneesUids: UidList?,
    @ColumnInfo(name = "hazards") val hazards: HazardList?
)
