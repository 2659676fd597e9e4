/*
 * Holds the state for one chemical article's detail view. init stores the uid and article id and
 * fetches summary, detail and document LiveData from ChemicalRepository; the load methods then
 * trigger fetching of all details or of the work place instruction card list. init must run before
 * any accessor or load call, because uid, articleId and those LiveData fields are lateinit. The
 * document filters compare language codes with a country and language selection that is read
 * lazily.
 */
package eu.galdarex.bgrouplibrary.viewmodels.chemical

import android.app.Application

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData

import eu.galdarex.bgrouplibrary.data.chemical.CmDocument
import eu.galdarex.bgrouplibrary.data.chemical.CmDocumentList
import eu.galdarex.bgrouplibrary.data.db.chemical.ChemicalDocument
import eu.galdarex.bgrouplibrary.data.db.chemical.Detail
import eu.galdarex.bgrouplibrary.data.db.chemical.Summary
import eu.galdarex.bgrouplibrary.extensions.bgroup.hasLanguageCode
import eu.galdarex.bgrouplibrary.repository.ChemicalRepository
import eu.galdarex.bgrouplibrary.repository.LocalizationRepository
import eu.galdarex.bgrouplibrary.repository.LocalizationSelection
import eu.galdarex.bgrouplibrary.repository.Repository
import eu.galdarex.bgrouplibrary.tools.ProductDocumentManager

class ChemicalDetailViewModel(context : Application) : AndroidViewModel(context)
{
    val repository : ChemicalRepository = ChemicalRepository.getInstance(context)

    /**
     * This is resolved on first use rather than at construction, then reused by getApp,
     * currentLocale, filterWics and createLanguageList.
     */
    private val countryLanguage : LocalizationSelection by lazy {
        LocalizationRepository.getInstance(context).let { it.getSelection(context, it.countryId, it.languageId, false) }
    }

    /**
     * The user's country and language selection (the locale the documents' language names are
     * shown in).
     */
    fun getApp(): LocalizationSelection = countryLanguage

    lateinit var uid : String
    lateinit var articleId : String

    lateinit var summary : LiveData<Summary>
    lateinit var detail : LiveData<Detail>
    lateinit var documents : LiveData<List<ChemicalDocument>>
    /**
     * Nothing in this class assigns it, so the caller must set it before calling hasWics or
     * filterWics. Otherwise those calls throw UninitializedPropertyAccessException.
     */
    lateinit var wicList : CmDocumentList

    enum class WicFilter
    {
        ALL,
        LANGUAGE_COUNTRY
    }

    fun init(uid: String, articleId : String)
    {
        this.uid = uid
        this.articleId = articleId

        summary = repository.getSummary(uid, articleId)
        detail = repository.getChemicalDetail(uid, articleId)
        documents = repository.getChemicalDocuments(uid, articleId)
    }

    fun summary() = summary
    fun detail() = detail
    fun documents() = documents

    /**
     * This uses the ids stored by init and yields a list of results, not a single one.
     */
    fun loadAll() : LiveData<List<Repository.Result<Void>>> {
        return repository.loadAllDetails(uid, articleId)
    }

    fun loadWic() : LiveData<Repository.Result<CmDocumentList>> {
        return repository.loadWorkPlaceInstructionCard(articleId)
    }

    /** The country and language selected for this shop, as the document filters compare them. */
    fun currentLocale() : LocalizationSelection = countryLanguage

    /**
     * Returns false when the list is null and when it is empty. Null entries still count as
     * content, so filterWics can return an empty list even when this is true.
     */
    fun hasWics() : Boolean = !wicList.cmDocumentList.isNullOrEmpty()

    /**
     * Each call builds a new mutable list, which is empty for either filter when there are no
     * documents.
     */
    fun filterWics(filter : WicFilter) : MutableList<CmDocument>{
        val result : MutableList<CmDocument> = mutableListOf()

        if(hasWics()) {
            when (filter) {
                WicFilter.ALL -> {
                    result.addAll(wicList.cmDocumentList?.filterNotNull() ?: listOf())
                }

                // Example: with language id de, documents coded de or carrying no code are kept,
                // and one coded en is dropped.
                WicFilter.LANGUAGE_COUNTRY -> {
                    // documents without a language code are kept regardless of the current language
                    val localizedWics = wicList.cmDocumentList?.filterNotNull()
                            ?.filter { !it.hasLanguageCode() || (countryLanguage.language.id == it.languageCode) }

                    result.addAll(localizedWics ?: listOf())
                }
            }
        }

        return result
    }

    /**
     * Returns a one-element list built from the selection's own language and country ids.
     */
    fun createLanguageList() : MutableList<String>
    {
        return mutableListOf(ProductDocumentManager.createCountryString(countryLanguage, countryLanguage.language.id, countryLanguage.country.id))
    }


}
