package db.sqlite

import android.database.sqlite.SQLiteStatement
import db.SqlStatement

/**
 * Adds the two execute calls to the inherited binds, both over the same SQLiteStatement.
 */
class SQLiteStatementWrapper(
  private val delegate: SQLiteStatement,
) : SqlStatement, SQLiteProgramWrapper(delegate) {

  override fun executeUpdateDelete(): Int {
    return delegate.executeUpdateDelete()
  }

  override fun executeInsert(): Long {
    return delegate.executeInsert()
  }
}
