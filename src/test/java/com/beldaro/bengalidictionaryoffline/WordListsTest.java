/*
 * Tests that the favorites and history screens list what their databases hold, and show a message
 * when they hold nothing. Rows are written straight into the same database files through the app's
 * own helpers before a screen opens. Each test expects to start with empty tables.
 */
package com.beldaro.bengalidictionaryoffline;

import static android.os.Looper.getMainLooper;
import static com.beldaro.bengalidictionaryoffline.MainActivityTest.open;
import static com.beldaro.bengalidictionaryoffline.MainActivityTest.start;
import static com.beldaro.bengalidictionaryoffline.MainActivityTest.text;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.beldaro.bengalidictionaryoffline.f.FavoritesDatabase;
import com.beldaro.bengalidictionaryoffline.f.HistoryDatabase;
import com.beldaro.bengalidictionaryoffline.f.WordDatabase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class WordListsTest {
    private static void store(WordDatabase database, String table, String english, String bengali) {
        // Bound arguments keep the Bengali text exactly as given; SubId and Flag get 1 and 0,
        // which the rows do not show.
        database.getWritableDatabase().execSQL("INSERT INTO " + table
                + " (English, Hindi, SubId, Flag) VALUES (?, ?, ?, ?)", new Object[]{english, bengali, 1, 0});
        // Closing releases this helper's connection before the screen reads the file.
        database.close();
    }

    private static void storeFavorite(String english, String bengali) {
        store(new FavoritesDatabase(RuntimeEnvironment.getApplication()), "Favorites", english, bengali);
    }

    private static View shown(MainActivity activity) {
        return activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container).requireView();
    }

    private static int rows(View root) {
        // Counts the adapter's items rather than laid-out children, so the result does not depend
        // on layout having run.
        return ((RecyclerView) root.findViewById(R.id.listview)).getAdapter().getItemCount();
    }

    @Test
    public void favoritesListsEachStoredWordWithItsMeaning() {
        storeFavorite("water", "জল");
        storeFavorite("book", "বই");
        View root = shown(start());
        RecyclerView list = root.findViewById(R.id.listview);
        assertEquals(View.VISIBLE, root.findViewById(R.id.card_view).getVisibility());
        assertEquals(View.GONE, root.findViewById(R.id.nohistory).getVisibility());
        // Both rows fit on screen, so both are laid out as children, in the order they were
        // stored.
        assertEquals(2, list.getChildCount());
        assertEquals("water", text(list.getChildAt(0), R.id.english));
        assertEquals("জল", text(list.getChildAt(0), R.id.bengali));
        assertEquals("book", text(list.getChildAt(1), R.id.english));
        assertEquals("বই", text(list.getChildAt(1), R.id.bengali));
    }

    @Test
    public void emptyFavoritesHideTheListAndShowTheMessage() {
        View root = shown(start());
        assertEquals(View.GONE, root.findViewById(R.id.card_view).getVisibility());
        assertEquals(View.VISIBLE, root.findViewById(R.id.nohistory).getVisibility());
        assertEquals("No favorite words yet", text(root, R.id.nohistorytext));
    }

    @Test
    public void favoriteStoredWhilePausedAppearsAfterResume() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        shadowOf(getMainLooper()).idle();
        // The row is written while the activity is paused; a count of 1 after resume shows that
        // the screen reloads from the database on resume, not only when it is created.
        controller.pause();
        storeFavorite("tree", "গাছ");
        controller.resume();
        View root = shown(controller.get());
        assertEquals(1, rows(root));
        assertEquals(View.VISIBLE, root.findViewById(R.id.card_view).getVisibility());
    }

    @Test
    public void historyListsStoredWordsOrShowsTheMessage() {
        View empty = open(start(), R.id.history).requireView();
        assertEquals(View.GONE, empty.findViewById(R.id.card_view).getVisibility());
        assertEquals("No words looked up yet", text(empty, R.id.nohistorytext));

        store(new HistoryDatabase(RuntimeEnvironment.getApplication()), "History", "sun", "সূর্য");
        // This is a new launcher, opened after the row was stored, so its history screen reads the
        // stored word.
        View root = open(start(), R.id.history).requireView();
        assertEquals(1, rows(root));
        RecyclerView list = root.findViewById(R.id.listview);
        assertEquals("sun", text(list.getChildAt(0), R.id.english));
        assertEquals(View.VISIBLE, root.findViewById(R.id.card_view).getVisibility());
    }
}
