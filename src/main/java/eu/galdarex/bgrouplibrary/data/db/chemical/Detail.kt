/*
 * Room entity keyed by article number and user, so each user keeps one stored detail per chemical.
 * It is built with the no-argument constructor and filled through its var properties. Each
 * list-typed property is a single column, so each of those types needs a converter on the
 * database; for CMVideoDatas, CMVideoDatasDataConverter stores JSON.
 */
package eu.galdarex.bgrouplibrary.data.db.chemical

import androidx.room.ColumnInfo
import androidx.room.Entity
import com.calvitro.mobile.lib.commerce.data.chemical.CMVideoDatas
import com.calvitro.mobile.lib.commerce.data.chemical.HazardNoteList

/**
 * The stored detail of one chemical for one user (table chemical_details): product data, safety
 * data, first aid measures, documents, pictograms and hazard statements of component A and B.
 */
@Entity(tableName = "chemical_details", primaryKeys = ["article_number", "userid"])
class Detail {
    /**
     * Non-null with empty defaults because Room needs primary key columns to be non-null.
     */
    @ColumnInfo(name = "article_number") var articleNumber: String = ""
    @ColumnInfo(name = "userid") var userid: String = ""
    /**
     * The column name is kept as written; renaming it changes the table schema.
     */
    @ColumnInfo(name = "prodcut_image") var productImage: String? = null
    @ColumnInfo(name = "title") var title: String? = null
    @ColumnInfo(name = "brand") var brand: String? = null
    @ColumnInfo(name = "packaging_unit") var packagingUnit: Int? = null
    @ColumnInfo(name = "application_areas") var applicationAreas: ApplicationAreaList? = null
    @ColumnInfo(name = "link_to_shop") var linkToShopPDS: String? = null
    /**
     * Properties without ColumnInfo use their own name as column name.
     */
    var container: String? = null
    var content: String? = null
    var flashPoint: String? = null
    var waterHazardClass: String? = null
    var storageClass: String? = null
    var firstAidMeasuresInhale: String? = null
    var firstAidMeasuresSkin: String? = null
    var firstAidMeasuresEye: String? = null
    var firstAidMeasuresChoke: String? = null
    @ColumnInfo(name = "documents") var availableDocuments: DocumentList? = null
    @ColumnInfo(name = "hazards") var hazards: HazardList? = null
    /**
     * The B columns hold component B's data next to component A's in the unsuffixed ones.
     */
    @ColumnInfo(name = "hazards_b") var hazardsB: HazardList? = null
    @ColumnInfo(name = "euh_hazard_notes") var euhHazardNotes: HazardNoteList? = null
    @ColumnInfo(name = "h_hazard_notes") var hHazardNotes: HazardNoteList? = null
    @ColumnInfo(name = "p_hazards_notes") var pHazardNotes: HazardNoteList? = null
    @ColumnInfo(name = "euh_hazard_notes_b") var euhHazardNotesB: HazardNoteList? = null
    @ColumnInfo(name = "h_hazard_notes_b") var hHazardNotesB: HazardNoteList? = null
    @ColumnInfo(name = "p_hazards_notes_b") var pHazardNotesB: HazardNoteList? = null
    var cmVideos: CMVideoDatas? = null
    var productPDFDownloadLink: String? = null
}
