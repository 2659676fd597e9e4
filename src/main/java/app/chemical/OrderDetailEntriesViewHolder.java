package app.chemical;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

/**
 * The chemical DAO's shared delete statements (SummaryViewBinding kind 0), chosen by kind:
 * 1 clears the summaries, 2 deletes a user's documents of one article, 3 clears the organization
 * entries. Queries are those of ChemicalDao_Impl (its statements are private anonymous classes).
 */
public final class OrderDetailEntriesViewHolder extends SharedSQLiteStatement {
    public final int kind;

    public OrderDetailEntriesViewHolder(RoomDatabase database, int kind) {
        super(database);
        this.kind = kind;
    }

    @Override
    public final String createQuery() {
        switch (kind) {
            case 1:
                return "DELETE FROM chemical_summaries";
            case 2:
                return "DELETE FROM chemical_documents WHERE userid = ? AND article_number = ?";
            default:
                return "DELETE FROM chemical_organization_entries";
        }
    }
}
