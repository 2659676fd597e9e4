package eu.galdarex.bgrouplibrary.data.licences

/**
 * licenses/licenses_configuration.json: the folder of the licence files (path), the licence files
 * to show and those to leave out, the libraries file and the copyright holders whose libraries are
 * left out.
 */
class LibConfiguration(
    val path: String? = null,
    val libraries: String? = null,
    val licenses: List<LicenseFile>? = null,
    val blacklistedLicenses: List<LicenseFile>? = null,
    val blacklistedLibs: List<Library>? = null,
) {
    /** One licence text file, by its name in [path]. */
    class LicenseFile(val file: String? = null)
}
