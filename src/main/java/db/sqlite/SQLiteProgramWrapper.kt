/*
 * Exposes an Android SQLiteProgram through the androidx SupportSQLiteProgram interface by
 * forwarding each bind, clear and close call unchanged to the wrapped program; the class is open
 * so a statement wrapper can add execute calls over the same object.
 */
package db.sqlite

import android.database.sqlite.SQLiteProgram
import androidx.sqlite.db.SupportSQLiteProgram

open class SQLiteProgramWrapper(
  private val delegate: SQLiteProgram,
) : SupportSQLiteProgram {

  override fun bindString(index: Int, value: String) {
    delegate.bindString(index, value)
  }

  override fun bindNull(index: Int) {
    delegate.bindNull(index)
  }

  override fun bindDouble(index: Int, value: Double) {
    delegate.bindDouble(index, value)
  }

  override fun close() {
    delegate.close()
  }

  override fun bindLong(index: Int, value: Long) {
    delegate.bindLong(index, value)
  }

  override fun bindBlob(index: Int, value: ByteArray) {
    delegate.bindBlob(index, value)
  }

  override fun clearBindings() {
    delegate.clearBindings()
  }
}
