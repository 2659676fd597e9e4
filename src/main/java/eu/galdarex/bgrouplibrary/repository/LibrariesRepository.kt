package eu.galdarex.bgrouplibrary.repository

import android.content.Context
import com.google.gson.Gson
import eu.galdarex.bgrouplibrary.data.licences.LibConfiguration
import eu.galdarex.bgrouplibrary.data.licences.Libraries
import eu.galdarex.bgrouplibrary.data.licences.Library
import eu.galdarex.bgrouplibrary.extensions.kotlin.append
import eu.galdarex.bgrouplibrary.utils.SingletonHolder

/**
 * The constructor is private, so instances come only through the companion's SingletonHolder.
 */
class LibrariesRepository private constructor(val context: Context) : Repository(context) {

    /**
     * An empty string means not yet loaded, so a result that was entirely blank is rebuilt on
     * every call.
     */
    private var loadedLicenses = ""

    private var loadedLibraries: List<Library> = mutableListOf()

    private val assetManager by lazy {
        context.assets
    }

    /**
     * Parsed eagerly at construction, so the configuration asset is read before either load method
     * can run.
     */
    private val config: LibConfiguration =
        Gson().fromJson(
            readFromFile("licenses/licenses_configuration.json"),
            LibConfiguration::class.java
        )

    fun loadLicenses(): String {
        if (loadedLicenses.isNotBlank()) return loadedLicenses
        val licensesList = config.licenses?.map { it.file }
        // Licenses are matched against the blacklist by file name alone.
        val blacklistedLicenses = config.blacklistedLicenses?.map { it.file } ?: emptyList()
        val filteredLicensesList = licensesList?.filterNot { blacklistedLicenses.contains(it) }

        val licensesAsBuilder = StringBuilder()
        // Unreadable or blank files are skipped without leaving a gap in the output.
        filteredLicensesList?.forEachIndexed { index, licese ->
            val path = config.path?.append(licese ?: "") ?: ""
            val licenseText = readFromFile(path)
            if (licenseText.isNullOrBlank()) {
            } else {
                licensesAsBuilder.append(licenseText)
                // Texts are separated by three empty lines: with files A and B, the result is A,
                // four newlines, then B.
                if (index != filteredLicensesList.lastIndex) {
                    licensesAsBuilder.append("\n")
                    licensesAsBuilder.append("\n")
                    licensesAsBuilder.append("\n")
                    licensesAsBuilder.append("\n")
                }
            }

        }
        loadedLicenses = licensesAsBuilder.toString()
        return loadedLicenses
    }

    fun loadLibraries(): Libraries {
        if (loadedLibraries.isNotEmpty()) return Libraries(loadedLibraries)
        // If the path is missing, the empty path fails to open, and the method returns an empty
        // list.
        val path = config.path?.append(config.libraries ?: "") ?: ""
        val libraries = readFromFile(path)
        if (libraries.isNullOrBlank()) return Libraries(emptyList())
        val librariesAsObject = Gson().fromJson(libraries, Libraries::class.java)
        val listOfLibraries = librariesAsObject?.libraries
        val copyrightHoldersBlacklisted = config.blacklistedLibs?.map { it.copyrightHolder } ?: emptyList()
        val filteredListOfLibraries = listOfLibraries?.filterNot { copyrightHoldersBlacklisted.contains(it.copyrightHolder)}
        val sortedFilteredListOfLibraries = filteredListOfLibraries
            ?.sortedWith(compareBy(String.CASE_INSENSITIVE_ORDER) { it.libraryName ?: "" })
        return Libraries(sortedFilteredListOfLibraries ?: emptyList())
    }

    // Returns null when the asset cannot be opened or read
    private fun readFromFile(fileName: String): String? {
        return try {
            assetManager.open(fileName).bufferedReader().use { reader ->
                reader.readText()
            }
        } catch (e: Exception) {
            null
        }
    }

    /**
     * Passes the private constructor reference to SingletonHolder, with a Context as the argument.
     */
    companion object: SingletonHolder<LibrariesRepository, Context>(::LibrariesRepository)
}
