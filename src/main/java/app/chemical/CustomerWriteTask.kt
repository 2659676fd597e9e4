/*
 * Inserts or updates one Customer in a transaction. A caseIndex of 0 inserts through the insert
 * adapter and returns the new row id from executeInsert. Any other value updates through the
 * update adapter and returns Unit.
 */
package app.chemical

import eu.galdarex.bgrouplibrary.data.db.tss.Customer
import eu.galdarex.bgrouplibrary.database.Database
import kotlin.jvm.internal.Lambda

class CustomerWriteTask(val database: Database, val customer: Customer, val caseIndex: Int) : Lambda<Any?>(0), Function0<Any?> {

	override fun invoke(): Any? {
		when (caseIndex) {
			0 -> {
				val dao = database.tssDao()
				val db = dao.database
				db.assertNotSuspendingTransaction()
				db.beginTransaction()
				val rowId: Long
				try {
					val adapter = dao.customerInsertAdapter
					val statement = adapter.acquire()
					// The adapter statement is released in its own finally inside the transaction,
					// so it goes back before endTransaction runs, even when the insert fails.
					rowId = try {
						adapter.bind(statement, customer)
						statement.executeInsert()
					} finally {
						adapter.release(statement)
					}
					db.setTransactionSuccessful()
				} finally {
					db.endTransaction()
				}
				return rowId
			}
			else -> {
				val dao = database.tssDao()
				val db = dao.database
				db.assertNotSuspendingTransaction()
				db.beginTransaction()
				try {
					dao.customerUpdateAdapter.handle(customer)
					db.setTransactionSuccessful()
				} finally {
					db.endTransaction()
				}
				return Unit
			}
		}
	}
}
