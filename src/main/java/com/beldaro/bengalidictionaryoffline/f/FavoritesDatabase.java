/*
 * Points the shared word-list helper at the Favorites table, which it keeps in a file named
 * Favorites.db.
 */
package com.beldaro.bengalidictionaryoffline.f;

import android.content.Context;

/** The words the user saved as favorites, in the table "Favorites". */
public class FavoritesDatabase extends WordDatabase {
    public FavoritesDatabase(Context context) {
        super(context, "Favorites");
    }
}
