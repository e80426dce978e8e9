/*
 * Robolectric tests for the games menu and the quiz. They tap each card and check the intent it
 * starts and the message it logs, and they play the quiz by finding the right button through the
 * string arrays. They reuse start, open and text from MainActivityTest, so each card test runs the
 * real launcher and fragment.
 */
package com.beldaro.bengalidictionaryoffline;

import static com.beldaro.bengalidictionaryoffline.MainActivityTest.open;
import static com.beldaro.bengalidictionaryoffline.MainActivityTest.start;
import static com.beldaro.bengalidictionaryoffline.MainActivityTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.Button;

import com.beldaro.bengalidictionaryoffline.firstmoduleactivities.HangmanActivity;
import com.beldaro.bengalidictionaryoffline.firstmoduleactivities.QuestionActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class GamesTest {
    /**
     * Starts a new launcher on each call, shows the games fragment and taps the card. Robolectric
     * records the started activity instead of launching it, and getNextStartedActivity hands back
     * that intent.
     */
    private static Intent click(int card) {
        MainActivity activity = start();
        open(activity, R.id.games).requireView().findViewById(card).performClick();
        return shadowOf(activity).getNextStartedActivity();
    }

    private static String loggedEvent() {
        // Takes the most recent message logged under the analytics tag; if nothing was logged, the
        // index is -1 and get throws.
        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("FirebaseAnalytics");
        return logs.get(logs.size() - 1).msg;
    }

    @Test
    public void cardsLogTheQuizDirectionAndStartTheirGame() {
        Intent intent = click(R.id.card_view_E_to_M);
        assertEquals(QuestionActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(1, intent.getIntExtra("Status", 0));
        // The message must begin with the event name and a bundle whose first entry is the tapped
        // card's id.
        assertTrue(loggedEvent().startsWith("quiz_english_to_bengali Bundle[{card_id=" + R.id.card_view_E_to_M));

        intent = click(R.id.card_view_M_to_E);
        assertEquals(2, intent.getIntExtra("Status", 0));
        assertTrue(loggedEvent().startsWith("quiz_bengali_to_english Bundle[{card_id=" + R.id.card_view_M_to_E));

        intent = click(R.id.card_view_hangman);
        assertEquals(HangmanActivity.class.getName(), intent.getComponent().getClassName());
    }

    /** Opens the quiz with the given Status; returns the index of the one choice that is right. */
    private static int rightChoice(Activity activity, int questionsId, int answersId) {
        // Finds the shown question's index in the question array and reads the answer at that same
        // index; indexOf takes the first match, so this assumes the question words are unique.
        List<String> questions = Arrays.asList(activity.getResources().getStringArray(questionsId));
        int index = questions.indexOf(text(activity.getWindow().getDecorView(), R.id.word));
        String answer = activity.getResources().getStringArray(answersId)[index];
        ViewGroup choices = activity.findViewById(R.id.choices);
        int right = -1;
        for (int i = 0; i < choices.getChildCount(); i++) {
            if (((Button) choices.getChildAt(i)).getText().toString().equals(answer)) {
                // Fails if a second button also shows the answer, so exactly one choice may be
                // right.
                assertEquals(-1, right);
                right = i;
            }
        }
        assertTrue(right >= 0);
        return right;
    }

    private static Activity quiz(int status) {
        // setup takes the activity through create, start and resume, so the first question is
        // already on screen.
        return Robolectric.buildActivity(QuestionActivity.class,
                new Intent().putExtra("Status", status)).setup().get();
    }

    @Test
    public void englishQuizOffersTheBengaliMeaningAndScoresOnlyRightAnswers() {
        Activity activity = quiz(1);
        ViewGroup choices = activity.findViewById(R.id.choices);
        assertEquals("Score: 0 of 0", text(activity.getWindow().getDecorView(), R.id.score));
        choices.getChildAt(rightChoice(activity, R.array.english_words, R.array.bengali_words)).performClick();
        assertEquals("Score: 1 of 1", text(activity.getWindow().getDecorView(), R.id.score));
        int right = rightChoice(activity, R.array.english_words, R.array.bengali_words);
        // (right + 1) % 4 is always a different button; for example, right 3 gives 0. So this
        // answer is wrong and only the asked count grows.
        choices.getChildAt((right + 1) % 4).performClick();
        assertEquals("Score: 1 of 2", text(activity.getWindow().getDecorView(), R.id.score));
    }

    @Test
    public void bengaliQuizAsksBengaliWordsWithEnglishChoices() {
        rightChoice(quiz(2), R.array.bengali_words, R.array.english_words);
    }
}
