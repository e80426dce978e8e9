/*
 * Plays hangman through the real views. setUp reads the private word by reflection, guess types a
 * letter and taps the button, and missingLetter supplies letters the word lacks, so those guesses
 * are sure to miss. The three tests cover a hit, a miss and bad input; a full win; and a loss that
 * ends the round.
 */
package com.beldaro.bengalidictionaryoffline;

import static com.beldaro.bengalidictionaryoffline.MainActivityTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;

import com.beldaro.bengalidictionaryoffline.firstmoduleactivities.HangmanActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class HangmanActivityTest {
    private Activity activity;
    private String word;

    @Before
    public void setUp() {
        activity = Robolectric.setupActivity(HangmanActivity.class);
        word = ReflectionHelpers.getField(activity, "word");
    }

    private String guess(String letter) {
        ((EditText) activity.findViewById(R.id.letter)).setText(letter);
        activity.findViewById(R.id.guess).performClick();
        return screen(R.id.word);
    }

    private String screen(int id) {
        return text(activity.getWindow().getDecorView(), id);
    }

    /**
     * Returns the (skip+1)th letter from a to z that the word lacks; for "cat", skip 0 gives "b"
     * and skip 1 gives "d". It throws when fewer letters are missing than asked for.
     */
    private String missingLetter(int skip) {
        for (char c = 'a'; c <= 'z'; c++) {
            if (word.indexOf(c) < 0 && skip-- == 0) {
                return String.valueOf(c);
            }
        }
        throw new AssertionError();
    }

    @Test
    public void rightLetterShowsInItsPlacesWrongOneCostsAGuessEmptyOneNothing() {
        // Each hidden letter shows as an underscore followed by a space, and the end is trimmed,
        // so "cat" shows "_ _ _".
        assertEquals(word.replaceAll(".", "_ ").trim(), screen(R.id.word));
        String first = word.substring(0, 1);
        String shown = guess(first);
        for (int i = 0; i < word.length(); i++) {
            // Letters sit at even indexes because a space follows each one.
            assertEquals(word.charAt(i) == first.charAt(0) ? first.charAt(0) : '_', shown.charAt(2 * i));
        }
        assertEquals("Wrong guesses left: 6", screen(R.id.guesses_left));
        guess(missingLetter(0));
        assertEquals("Wrong guesses left: 5", screen(R.id.guesses_left));
        assertEquals(shown, guess(""));
        assertEquals("Type one letter", ShadowToast.getTextOfLatestToast());
        assertEquals("Wrong guesses left: 5", screen(R.id.guesses_left));
    }

    @Test
    public void findingEveryLetterWins() {
        for (char c : word.toCharArray()) {
            guess(String.valueOf(c));
        }
        assertEquals(word.replaceAll("(.)", "$1 ").trim(), screen(R.id.word));
        assertEquals("You won!", screen(R.id.message));
    }

    @Test
    public void sixWrongGuessesLoseShowTheWordAndEndTheGame() {
        for (int i = 0; i < 6; i++) {
            guess(missingLetter(i));
        }
        assertEquals("You lost. The word was " + word, screen(R.id.message));
        assertEquals("Wrong guesses left: 0", screen(R.id.guesses_left));
        // The first letter is a right guess, yet it stays hidden, because over turns away every
        // guess after the loss.
        assertFalse(guess(word.substring(0, 1)).contains(word.substring(0, 1)));
    }
}
