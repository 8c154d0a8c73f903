/*
 * Keeps a set of identifier strings in a one-table SQLite database that is opened for writing
 * once, in the constructor. Identifiers are added, listed in query order and removed by exact
 * match.
 */
package app.common;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;

public class UnusedSubscriptionStore {

    private StoreHelper helper;
    private SQLiteDatabase database;

    public UnusedSubscriptionStore(Context context) {
        // Schema version 1 with an empty onUpgrade, so a version bump would leave the table
        // untouched.
        helper =new StoreHelper(context,"DB_UNUSEDSUBSCRIPTIONS",null,1);
        database =helper.getWritableDatabase();
    }

    public ArrayList<String> getUnusedIdentifiers(){

        ArrayList<String> list = new ArrayList<>();
        // Reads every row with no filter or ordering, so the list order is whatever SQLite
        // returns.
        Cursor cursor =database.query("unused",new String[]{"identifier"},null,null,null,null,null);
        while(cursor.moveToNext())
            list.add(cursor.getString(cursor.getColumnIndex("identifier")));
        cursor.close();
        return list;

    }

    public long addUnused(String identifier){
        ContentValues values = new ContentValues();
        values.put("identifier",identifier);
        // The column is UNIQUE ON CONFLICT REPLACE, so adding an existing identifier replaces its
        // row instead of duplicating it. The return value is the row id, or -1 on error.
        return database.insert("unused",null,values);
    }

    public boolean removeUnused(String identifier){
        // The identifier is inlined as an escaped SQL literal. The method returns true only when
        // at least one row was deleted.
        int affected = database.delete("unused","identifier = "+ DatabaseUtils.sqlEscapeString(identifier),null);
        return affected>0;

    }

    private class StoreHelper extends SQLiteOpenHelper{

        public StoreHelper(Context context, String name, SQLiteDatabase.CursorFactory factory, int version) {
            super(context, name, factory, version);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            db.execSQL("CREATE TABLE unused (identifier TEXT UNIQUE ON CONFLICT REPLACE);" );
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

        }
    }
}
