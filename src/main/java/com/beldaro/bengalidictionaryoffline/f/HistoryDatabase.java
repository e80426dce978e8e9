/*
 * Points the shared word-list helper at the History table, kept in a file named History.db.
 */
package com.beldaro.bengalidictionaryoffline.f;

import android.content.Context;

/** The words the user looked up, in the table "History". */
public class HistoryDatabase extends WordDatabase {
    public HistoryDatabase(Context context) {
        super(context, "History");
    }
}
