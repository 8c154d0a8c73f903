/*
 * Copies a cursor's remaining rows into an in-memory MatrixCursor with the same column names, then
 * closes the source, so the DAO can read the copy as often as it needs.
 */
package app.model;

import android.database.Cursor;
import android.database.MatrixCursor;

/**
 * Room's paging sources hand convertRows a cursor that only moves forward, while the DAOs read
 * its rows twice (relation keys first, then the rows); this copies them into one that rewinds and
 * closes the forward one (Room's paging source leaves it open). The DAO closes the copy.
 */
final class RewindableRows {
    private RewindableRows() {
    }

    static Cursor of(Cursor rows) {
        MatrixCursor copy = new MatrixCursor(rows.getColumnNames(), rows.getCount());
        while (rows.moveToNext()) {
            Object[] row = new Object[rows.getColumnCount()];
            for (int i = 0; i < row.length; i++) {
                // Nulls stay null and every other value is kept as its string form, so a numeric
                // column reads back as text, for example 42 as "42".
                row[i] = rows.isNull(i) ? null : rows.getString(i);
            }
            copy.addRow(row);
        }
        rows.close();
        return copy;
    }
}
