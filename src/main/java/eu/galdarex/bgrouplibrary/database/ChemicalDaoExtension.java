package eu.galdarex.bgrouplibrary.database;

import androidx.annotation.Nullable;
import androidx.sqlite.db.SimpleSQLiteQuery;

import java.util.ArrayList;
import java.util.List;

/**
 * Builds the raw summary query for ChemicalDao.getSummariesByAssignee.
 */
public class ChemicalDaoExtension {

    /**
     * Builds a clause matching any of the given assignee uids; each uid is bound as a parameter.
     */
    private static String getAssigneeByUidWhereClause(List<String> uids) {
        // A null list adds no assignee filter.
        if (uids == null) {
            return "(1 = 1)";
        }
        StringBuilder sb = new StringBuilder();
        // The "1 = 1 AND " prefix keeps the clause valid when the list is empty. For an empty
        // list, the replace below strips "AND " and the result is "(1 = 1 )".
        sb.append("(1 = 1 AND ");

        for (String uid : uids) {
            // Stored uids end with "::" (see Converters.uidListToString), so each uid is matched
            // between "::" separators, with "::" prepended to the stored list. Example: "u2" matches "u1::u2::".
            sb.append("(('::' || assigneesUids) like '%::' || ? || '::%') OR ");
        }
        // This drops the trailing " OR ". Since AND binds tighter than OR, "(1 = 1 AND a OR b)"
        // still means "a OR b".
        sb.replace(sb.length()-4,sb.length(),"");
        sb.append(")");
        return sb.toString();
    }

    public static SimpleSQLiteQuery getAssigneeByUidWhereClause(String userid, List<String> uids,  @Nullable String query) {

        // Arguments must follow the ? order: userid, then each uid, then the query three times.
        String rawQuery = "SELECT * FROM chemical_summaries WHERE userid = ? AND " + getAssigneeByUidWhereClause(uids) + " AND (? IS NULL OR article_number like '%' || ? || '%' OR article_title like '%' || ? || '%') ORDER BY article_number";
        List<Object> args = new ArrayList<>();
        args.add(userid);
        if (uids != null) {
            args.addAll(uids);
        }
        // A null query makes "? IS NULL" true, so the text filter is skipped.
        args.add(query);
        args.add(query);
        args.add(query);
        SimpleSQLiteQuery simpleSQLiteQuery = new SimpleSQLiteQuery(rawQuery, args.toArray());
        return simpleSQLiteQuery;
    }



}
