/*
 * Asks one multiple-choice question at a time. onCreate chooses which of two parallel string
 * arrays supplies the questions and which the answers. nextQuestion then picks an index, builds
 * four options and shows the running score. onClick scores the tapped button against the answer at
 * that same index and calls nextQuestion again. Entry i of one array is taken as the meaning of
 * entry i of the other, so both arrays must have the same length.
 */
package com.beldaro.bengalidictionaryoffline.firstmoduleactivities;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.beldaro.bengalidictionaryoffline.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Random;

/**
 * A word quiz. The intent's "Status" picks the direction: 1 asks English words with Bengali
 * choices, 2 asks Bengali words with English choices. Each question offers the right meaning and
 * three others in random order; every answer is scored, then the next word is asked.
 */
public class QuestionActivity extends Activity implements View.OnClickListener {
    private static final int CHOICES = 4;
    private final Random random = new Random();
    private final Button[] choiceButtons = new Button[CHOICES];
    private String[] questions;
    private String[] answers;
    private TextView wordText;
    private TextView scoreText;
    private int current;
    private int right;
    private int asked;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_question);
        String[] english = getResources().getStringArray(R.array.english_words);
        String[] bengali = getResources().getStringArray(R.array.bengali_words);
        // Any Status other than 2, including a missing extra, gives English questions.
        boolean bengaliFirst = getIntent().getIntExtra("Status", 1) == 2;
        questions = bengaliFirst ? bengali : english;
        answers = bengaliFirst ? english : bengali;

        wordText = findViewById(R.id.word);
        scoreText = findViewById(R.id.score);
        ViewGroup choices = findViewById(R.id.choices);
        for (int i = 0; i < CHOICES; i++) {
            // The first four children of choices must be buttons, or the cast fails.
            choiceButtons[i] = (Button) choices.getChildAt(i);
            choiceButtons[i].setOnClickListener(this);
        }
        nextQuestion();
    }

    /**
     * Works on a copy of the answers. Removing index current takes out the right answer, the
     * shuffled rest is cut to three wrong ones, and the right answer is added back and shuffled
     * in. Example: with ten words and current 7, nine remain, three are kept and one is added,
     * giving four. It needs at least four answers, or subList throws.
     */
    private void nextQuestion() {
        current = random.nextInt(questions.length);
        List<String> options = new ArrayList<>(Arrays.asList(answers));
        String answer = options.remove(current);
        Collections.shuffle(options, random);
        options.subList(CHOICES - 1, options.size()).clear();
        options.add(answer);
        Collections.shuffle(options, random);

        wordText.setText(questions[current]);
        for (int i = 0; i < CHOICES; i++) {
            choiceButtons[i].setText(options.get(i));
        }
        scoreText.setText(getString(R.string.score, right, asked));
    }

    @Override
    public void onClick(View v) {
        asked++;
        String answer = answers[current];
        // Matched by text, so a wrong option whose text equals the answer also scores.
        if (((Button) v).getText().toString().equals(answer)) {
            right++;
            Toast.makeText(this, R.string.right, Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(this, getString(R.string.wrong, answer), Toast.LENGTH_SHORT).show();
        }
        nextQuestion();
    }
}
