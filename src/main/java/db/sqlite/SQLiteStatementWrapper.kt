package db.sqlite

import android.database.sqlite.SQLiteStatement
import androidx.sqlite.db.SupportSQLiteStatement

/**
 * Adds the execute and simple-query calls to the inherited binds, both over the same SQLiteStatement.
 */
class SQLiteStatementWrapper(
  private val delegate: SQLiteStatement,
) : SupportSQLiteStatement, SQLiteProgramWrapper(delegate) {

  override fun executeUpdateDelete(): Int {
    return delegate.executeUpdateDelete()
  }

  override fun executeInsert(): Long {
    return delegate.executeInsert()
  }

  override fun execute() {
    delegate.execute()
  }

  override fun simpleQueryForLong(): Long {
    return delegate.simpleQueryForLong()
  }

  override fun simpleQueryForString(): String? {
    return delegate.simpleQueryForString()
  }
}
