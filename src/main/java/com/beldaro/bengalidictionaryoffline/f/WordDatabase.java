/*
 * Opens a per-list SQLite file through SQLiteOpenHelper, creating it on first use, and returns its
 * rows as a cursor. Subclasses pass only the table name, and the file name is derived from it.
 * open() must run before getAllWords, because the database field stays null until then.
 */
package com.beldaro.bengalidictionaryoffline.f;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * A word list in its own SQLite database on the device, in one table named like the list with the
 * columns English, Hindi (the Bengali meaning), SubId and Flag. The table is created with the
 * database, so a fresh install opens an empty list.
 */
public class WordDatabase extends SQLiteOpenHelper {
    private final String table;
    private SQLiteDatabase database;

    protected WordDatabase(Context context, String table) {
        // Version 1 with the default cursor factory; for example, the table "History" gives the
        // file History.db.
        super(context, table + ".db", null, 1);
        this.table = table;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE " + table + " (English TEXT, Hindi TEXT, SubId INTEGER, Flag INTEGER)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    public void open() {
        database = getWritableDatabase();
    }

    /** Every row, in the order it was stored; the caller closes the cursor. */
    public Cursor getAllWords() {
        return database.query(table, null, null, null, null, null, null);
    }
}
