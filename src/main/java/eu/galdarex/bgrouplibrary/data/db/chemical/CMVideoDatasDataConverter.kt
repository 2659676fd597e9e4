package eu.galdarex.bgrouplibrary.data.db.chemical

import androidx.room.TypeConverter
import com.calvitro.mobile.lib.commerce.data.chemical.CMVideoDatas
import com.google.gson.Gson

/**
 * Stores a chemical's videos as one JSON column; null maps to null both ways.
 */
class CMVideoDatasDataConverter {
    private val gson = Gson()

    @TypeConverter
    fun setCmVideos(videos: CMVideoDatas?): String? = videos?.let { gson.toJson(it) }

    @TypeConverter
    fun getCmVideos(json: String?): CMVideoDatas? = json?.let { gson.fromJson(it, CMVideoDatas::class.java) }
}
