/*
 * Writes one update through the scan queue DAO's shared statement inside a transaction. It binds
 * key, the formatted date, status, firstValue and secondValue to placeholders 1 to 5 in that
 * order. Each null value is bound as SQL NULL, and the changed-row count is dropped in favour of
 * Unit.
 */
package app.chemical

import org.joda.time.format.ISODateTimeFormat
import eu.galdarex.bgrouplibrary.database.Database
import kotlin.jvm.internal.Lambda
import org.joda.time.LocalDate

class CustomerUpdateTask(val database: Database, val firstValue: String?, val secondValue: String?, val key: String?, val date: LocalDate?, val status: Int) : Lambda<Any?>(0), Function0<Any?> {

	override fun invoke(): Any? {
		val dao = database.scanQueueDao()
		val db = dao.database
		db.assertNotSuspendingTransaction()
		val sharedStatement = dao.scanQueueUpdateStatement
		val statement = sharedStatement.acquire()
		key?.let { statement.bindString(1, it) } ?: statement.bindNull(1)
		// The date is printed in ISO basic form, yyyyMMdd without separators; toString is used
		// only if the formatter comes back null.
		val formattedDate = date?.let {
			val formatter = ISODateTimeFormat.basicDate()
			if (formatter == null) it.toString() else formatter.print(it)
		}
		formattedDate?.let { statement.bindString(2, it) } ?: statement.bindNull(2)
		statement.bindLong(3, status.toLong())
		firstValue?.let { statement.bindString(4, it) } ?: statement.bindNull(4)
		secondValue?.let { statement.bindString(5, it) } ?: statement.bindNull(5)
		try {
			db.beginTransaction()
			try {
				statement.executeUpdateDelete()
				db.setTransactionSuccessful()
			} finally {
				db.endTransaction()
			}
		} finally {
			sharedStatement.release(statement)
		}
		return Unit
	}
}
