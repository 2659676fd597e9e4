/*
 * Runs one of three blocking database jobs for a single customer id, chosen by caseIndex when
 * invoke is called. Values 0 and 1 each bind the id to a different shared DAO statement and return
 * the number of rows it changed. Any other value loads the customer row together with its related
 * entries. Every branch releases its statement or query in a finally block.
 */
package app.chemical

import android.database.Cursor
import androidx.collection.LongSparseArray
import androidx.room.RoomSQLiteQuery
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.query as roomQuery
import eu.galdarex.bgrouplibrary.data.db.tss.Customer
import eu.galdarex.bgrouplibrary.data.db.tss.CustomerArticleList
import eu.galdarex.bgrouplibrary.data.db.tss.TssScanEntry
import eu.galdarex.bgrouplibrary.database.Database
import kotlin.jvm.internal.Lambda
import java.util.ArrayList

class CustomerLookupTask(val database: Database, val customerId: Long, val caseIndex: Int) : Lambda<Any?>(0), Function0<Any?> {

	override fun invoke(): Any? {
		when (caseIndex) {
			0 -> {
				val dao = database.tssDao()
				val db = dao.database
				db.assertNotSuspendingTransaction()
				val sharedStatement = dao.customerIdStatement
				// The statement is acquired outside the transaction and released in the outer
				// finally, after endTransaction, so it goes back whether execution or commit
				// throws.
				val statement = sharedStatement.acquire()
				statement.bindLong(1, customerId)
				try {
					db.beginTransaction()
					try {
						val rows = statement.executeUpdateDelete()
						db.setTransactionSuccessful()
						// setTransactionSuccessful runs before the return, so endTransaction in
						// the finally commits; if executeUpdateDelete throws, that step is skipped
						// and the transaction rolls back.
						return rows
					} finally {
						db.endTransaction()
					}
				} finally {
					sharedStatement.release(statement)
				}
			}
			1 -> {
				val dao = database.tssDao()
				val db = dao.database
				db.assertNotSuspendingTransaction()
				val sharedStatement = dao.otherCustomerIdStatement
				val statement = sharedStatement.acquire()
				statement.bindLong(1, customerId)
				try {
					db.beginTransaction()
					try {
						val rows = statement.executeUpdateDelete()
						db.setTransactionSuccessful()
						return rows
					} finally {
						db.endTransaction()
					}
				} finally {
					sharedStatement.release(statement)
				}
			}
			else -> {
				val dao = database.tssDao()
				val sql = "SELECT * FROM customer WHERE ? = id"
				val query = RoomSQLiteQuery.acquire(sql, 1)
				query.bindLong(1, customerId)
				val dbImpl = dao.database
				dbImpl.assertNotSuspendingTransaction()
				val cursor: Cursor = roomQuery(dbImpl, query, true, null)
				try {
					val colId = getColumnIndexOrThrow(cursor, "id")
					val colName = getColumnIndexOrThrow(cursor, "name")
					val colCreationDate = getColumnIndexOrThrow(cursor, "creationDate")
					val colUpdatedDate = getColumnIndexOrThrow(cursor, "updatedDate")
					val colTransferred = getColumnIndexOrThrow(cursor, "transferred")
					val colTransferredDate = getColumnIndexOrThrow(cursor, "transferredDate")
					// Each distinct customer id in the result becomes a key with an empty list,
					// and a repeated id keeps its first list. The map is then handed to
					// dao.loadArticleLists, and the list stored under the row's id is what gets
					// returned with the customer.
					val relationMap = LongSparseArray<ArrayList<Any?>>()
					while (cursor.moveToNext()) {
						val key = cursor.getLong(colId)
						if (relationMap.indexOfKey(key) < 0) {
							relationMap.put(key, ArrayList())
						}
					}
					// Resets the cursor to its start after the id scan, before the rows are
					// mapped.
					cursor.moveToPosition(-1)
					dao.loadArticleLists(relationMap)
					// Only the first row is mapped. With customerId 5 and one matching row, the
					// result wraps that customer and the list stored under key 5. With no match,
					// null is returned. A null name makes name!! throw.
					if (cursor.moveToFirst()) {
						val id = cursor.getLong(colId)
						val name = if (cursor.isNull(colName)) null else cursor.getString(colName)
						val creationDate = ChemicalDataConverters.parseDateTime(if (cursor.isNull(colCreationDate)) null else cursor.getString(colCreationDate))
						val updatedDate = ChemicalDataConverters.parseDateTime(if (cursor.isNull(colUpdatedDate)) null else cursor.getString(colUpdatedDate))
						val transferred = cursor.getInt(colTransferred) != 0
						val transferredDate = ChemicalDataConverters.parseDateTime(if (cursor.isNull(colTransferredDate)) null else cursor.getString(colTransferredDate))
						val customer = Customer(id, name!!, creationDate, updatedDate, transferred, transferredDate)
						val relatedList = relationMap.get(cursor.getLong(colId)) as ArrayList<*>
						@Suppress("UNCHECKED_CAST")
						return CustomerArticleList(customer, relatedList as List<TssScanEntry>)
					}
					return null
				} finally {
					cursor.close()
					query.release()
				}
			}
		}
	}
}
