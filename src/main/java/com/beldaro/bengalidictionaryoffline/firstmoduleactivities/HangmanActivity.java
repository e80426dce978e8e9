/*
 * Runs one hangman round per activity instance. onCreate picks the word and draws the board. Each
 * tap on guess goes to onClick, which checks the typed text and either records a found letter or
 * counts a miss. showState then redraws the board and decides whether the round is over. The
 * fields guessed, wrong and over carry the round from one tap to the next.
 */
package com.beldaro.bengalidictionaryoffline.firstmoduleactivities;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.beldaro.bengalidictionaryoffline.R;

import java.util.Locale;
import java.util.Random;

/**
 * Hangman on a random English word from the word list: the user guesses one letter at a time and
 * loses after six wrong guesses. Once the game is won or lost, guesses are no longer taken.
 */
public class HangmanActivity extends Activity implements View.OnClickListener {
    private static final int MAX_WRONG = 6;
    /**
     * Holds only letters that occur in the word; a right letter guessed twice is appended twice,
     * which showState does not mind.
     */
    private final StringBuilder guessed = new StringBuilder();
    private String word;
    private int wrong;
    private boolean over;
    private TextView wordText;
    private TextView guessesLeftText;
    private TextView messageText;
    private EditText letterInput;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hangman);
        String[] words = getResources().getStringArray(R.array.english_words);
        // Lower-cased with the root locale, so matching against the lower-cased guess does not
        // depend on the device language.
        word = words[new Random().nextInt(words.length)].toLowerCase(Locale.ROOT);

        wordText = findViewById(R.id.word);
        guessesLeftText = findViewById(R.id.guesses_left);
        messageText = findViewById(R.id.message);
        letterInput = findViewById(R.id.letter);
        findViewById(R.id.guess).setOnClickListener(this);
        showState();
    }

    @Override
    public void onClick(View v) {
        if (over) {
            return;
        }
        String guess = letterInput.getText().toString().trim().toLowerCase(Locale.ROOT);
        letterInput.setText("");
        // The input is cleared first, so a rejected entry is not left in the field; empty text,
        // several characters or a non-letter only shows a toast and costs no guess.
        if (guess.length() != 1 || !Character.isLetter(guess.charAt(0))) {
            Toast.makeText(this, R.string.one_letter, Toast.LENGTH_SHORT).show();
            return;
        }
        if (word.contains(guess)) {
            guessed.append(guess);
        } else {
            wrong++;
        }
        showState();
    }

    /** Shows each found letter in its places and an underscore for the rest, then any result. */
    private void showState() {
        StringBuilder shown = new StringBuilder();
        boolean won = true;
        for (char letter : word.toCharArray()) {
            // Example: the word "tree" with guessed "e" gives "_ _ e e". won stays true only if
            // every letter was found.
            boolean found = guessed.indexOf(String.valueOf(letter)) >= 0;
            won &= found;
            shown.append(found ? letter : '_').append(' ');
        }
        wordText.setText(shown.toString().trim());
        guessesLeftText.setText(getString(R.string.guesses_left, MAX_WRONG - wrong));
        if (won) {
            messageText.setText(R.string.won);
        } else if (wrong == MAX_WRONG) {
            messageText.setText(getString(R.string.lost, word));
        }
        // Set last, so the next onClick returns at once; because of this, wrong never goes past
        // MAX_WRONG and the count shown never drops below 0.
        over = won || wrong == MAX_WRONG;
    }
}
