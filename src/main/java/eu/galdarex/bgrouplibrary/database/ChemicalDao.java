/*
 * Room data-access interface for the chemical tables: summaries, details, documents, organization
 * entries and assignees. Most queries are scoped to one userid, and reads return LiveData that
 * re-runs when the table behind it changes. Inserts replace rows that conflict on a key, so
 * re-saving fetched data overwrites instead of failing. Summary searches share one optional
 * free-text filter, and assignee filtering goes through a raw query built outside this interface.
 */
package eu.galdarex.bgrouplibrary.database;

import androidx.annotation.Nullable;
import androidx.lifecycle.LiveData;
import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.RawQuery;
import androidx.sqlite.db.SupportSQLiteQuery;

import eu.galdarex.bgrouplibrary.data.db.chemical.AssigneeList;
import eu.galdarex.bgrouplibrary.data.db.chemical.Category;
import eu.galdarex.bgrouplibrary.data.db.chemical.ChemicalDocument;
import eu.galdarex.bgrouplibrary.data.db.chemical.Detail;
import eu.galdarex.bgrouplibrary.data.db.chemical.OrganizationEntry;
import eu.galdarex.bgrouplibrary.data.db.chemical.Summary;

import java.util.List;

@Dao
public interface ChemicalDao {

    /**
     * Optional filter shared by the summary queries. A null query matches every row; otherwise it
     * is a substring match on article number or title, so "12" matches article number "A-123".
     * SQLite LIKE ignores ASCII case, and a % or _ in the query acts as a wildcard.
     */
    String WHERE_QUERY = "(:query IS NULL OR article_number like '%' || :query || '%' OR article_title like '%' || :query || '%')";

    /**
     * Summaries
     *
     */

    @Query("DELETE FROM chemical_summaries")
    void clearSummaries();

    /**
     * REPLACE removes a conflicting row and inserts the new one. The clearSummaries delete above
     * removes rows of every userid, not only the current one.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertSummaries(Summary[] summaries);

    /**
     * The single query argument is bound at each of its three places in WHERE_QUERY, and results
     * are sorted by article_number.
     */
    @Query("SELECT * FROM chemical_summaries WHERE userid = :userid AND " + WHERE_QUERY + " ORDER BY article_number")
    LiveData<List<Summary>> getSummaries(String userid, @Nullable String query);

    @Query("SELECT * FROM chemical_summaries WHERE userid = :userid AND assignee_code = :code AND " + WHERE_QUERY + " ORDER BY article_number")
    LiveData<List<Summary>> getSummariesByCode(String userid, String code, @Nullable String query);

    /**
     * Runs a prebuilt SupportSQLiteQuery such as one from ChemicalDaoExtension. Naming Summary in
     * observedEntities is what makes this LiveData re-run when chemical_summaries changes.
     */
    @RawQuery(observedEntities = {Summary.class})
    LiveData<List<Summary>> getSummariesByAssignee(SupportSQLiteQuery query);


    /**
     * Emits null while the user has no summary with that chemical id.
     */
    @Query("SELECT * FROM chemical_summaries WHERE userid = :userid AND chemical_id = :id")
    LiveData<Summary> getSummary(String userid, String id);

    /**
     * Detail
     *
     */

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertDetail(Detail details);

    /**
     * Emits null until insertDetail has stored a detail for that user and chemical id.
     */
    @Query("SELECT * FROM chemical_details WHERE userid = :userid AND chemical_id = :id")
    LiveData<Detail> getDetail(String userid, String id);

    /**
     * Documents
     *
     */

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertDocuments(ChemicalDocument[] documents);

    /**
     * Deletes only this chemical's documents for this user. Running it before insertDocuments
     * replaces the full set, because REPLACE alone would leave documents missing from the new
     * batch in place.
     */
    @Query("DELETE FROM chemical_documents WHERE userid = :userid AND chemical_id = :id")
    void deleteDocuments(String userid, String id);

    @Query("SELECT * FROM chemical_documents WHERE userid = :userid AND chemical_id = :id")
    LiveData<List<ChemicalDocument>> getDocuments(String userid, String id);

    /**
     * OrganizationEntry
     *
     */

    @Query("DELETE FROM chemical_organization_entry")
    void clearOrganization();


    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertOrganizationEntry(OrganizationEntry[] organizationEntries);

    /**
     * All of the user's entries, grouped by category id and then sorted by name.
     */
    @Query("SELECT * FROM chemical_organization_entry WHERE userid = :userid ORDER BY cat_id, name")
    LiveData<List<OrganizationEntry>> getOrganizationEntries(String userid);

    /**
     * The Category is compared as its enum name, converted by Converters.CategoryToString.
     */
    @Query("SELECT * FROM chemical_organization_entry WHERE userid = :userid AND cat_id = :category ORDER BY name")
    LiveData<List<OrganizationEntry>> getOrganizationEntries(String userid, Category category);

    /**
     * Matches the text against the category id as well as the name; a null query returns every
     * entry of the user.
     */
    @Query("SELECT * FROM chemical_organization_entry" +
            " WHERE userid = :userid" +
            " AND (:query IS NULL OR cat_id like '%' || :query || '%' OR name like '%' || :query || '%')" +
            " ORDER BY cat_id, name")
    LiveData<List<OrganizationEntry>> getOrganizationEntries(String userid, @Nullable String query);

    /**
     * Assignees
     *
     */
    @Query("SELECT DISTINCT * from chemical_assignee where userid = :userid ORDER BY companyName")
    LiveData<List<AssigneeList>> getAssignees(String userid);

}
