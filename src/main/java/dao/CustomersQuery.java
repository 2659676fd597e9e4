/*
 * call reads every customer row of the given query, gives each distinct id an empty list in a
 * LongSparseArray, lets TssDao.loadArticleLists fill all those lists with one IN query, and then
 * pairs each customer with its list. Both reads run inside one transaction on the DAO's database.
 */
package dao;

import android.database.Cursor;

import androidx.collection.LongSparseArray;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;

import eu.galdarex.bgrouplibrary.data.db.tss.Customer;
import eu.galdarex.bgrouplibrary.data.db.tss.CustomerArticleList;
import eu.galdarex.bgrouplibrary.data.db.tss.TssScanEntry;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Runs a customer query of the TSS DAO and gives each customer row with its scan entries, as a
 * list of CustomerArticleList (kind 0, the only one TssRepository uses). The query is released
 * when the callable is collected, so a LiveData can re-run it.
 */
public final class CustomersQuery implements Callable<Object> {

    public final TssDao dao;
    public final RoomSQLiteQuery query;
    public final int kind;

    public CustomersQuery(TssDao dao, RoomSQLiteQuery query, int kind) {
        this.dao = dao;
        this.query = query;
        this.kind = kind;
    }

    @Override
    @SuppressWarnings("unchecked")
    public Object call() {
        // One transaction around both reads, so the customers and their scan entries come from the
        // same state of the database.
        dao.database.beginTransaction();
        try {
            final Cursor cursor = DBUtil.query(dao.database, query, true, null);
            try {
                final List<Customer> customers = new ArrayList<>(cursor.getCount());
                final LongSparseArray<ArrayList<Object>> relationMap = new LongSparseArray<>();
                while (cursor.moveToNext()) {
                    final Customer customer = TssDao.readCustomer(cursor);
                    customers.add(customer);
                    // A customer id that appears twice gets a single list, which both of its rows
                    // then share.
                    if (relationMap.indexOfKey(customer.getId()) < 0) {
                        relationMap.put(customer.getId(), new ArrayList<>());
                    }
                }
                // Fills all lists with a single query instead of one query per customer.
                dao.loadArticleLists(relationMap);
                final List<CustomerArticleList> result = new ArrayList<>(customers.size());
                for (Customer customer : customers) {
                    // A customer without scan entries keeps its empty list rather than null.
                    final List<?> articles = relationMap.get(customer.getId());
                    result.add(new CustomerArticleList(customer, (List<TssScanEntry>) articles));
                }
                // Marked successful only after the whole result is built; an exception before this
                // makes endTransaction roll the transaction back.
                dao.database.setTransactionSuccessful();
                return result;
            } finally {
                cursor.close();
            }
        } finally {
            dao.database.endTransaction();
        }
    }

    @Override
    protected void finalize() {
        query.release();
    }
}
