/*
 * Binds a list of word entries to RecyclerView rows inflated from word_row, putting two texts in
 * each row. The adapter keeps the caller's list itself rather than a copy, so later changes to
 * that list show only after the adapter is notified.
 */
package com.beldaro.bengalidictionaryoffline.e;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.beldaro.bengalidictionaryoffline.R;
import com.beldaro.bengalidictionaryoffline.h.WordEntry;

import java.util.ArrayList;

/** Shows one row per word: the English word above its Bengali meaning. */
public class WordListAdapter extends RecyclerView.Adapter<WordListAdapter.ViewHolder> {
    private final LayoutInflater inflater;
    private final ArrayList<WordEntry> words;

    /** The fragment is the screen that shows the list; no row action uses it yet. */
    public WordListAdapter(Context context, ArrayList<WordEntry> words, Fragment fragment) {
        this.inflater = LayoutInflater.from(context);
        this.words = words;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView adds the row itself; parent is passed
        // only so the row gets layout params that suit it.
        return new ViewHolder(inflater.inflate(R.layout.word_row, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        WordEntry word = words.get(position);
        holder.english.setText(word.getEnglish());
        holder.bengali.setText(word.getHindi());
    }

    @Override
    public int getItemCount() {
        return words.size();
    }

    /**
     * Looks up the two text views once per inflated row, so binding a reused row does not search
     * its views again.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView english;
        final TextView bengali;

        ViewHolder(View itemView) {
            super(itemView);
            english = itemView.findViewById(R.id.english);
            bengali = itemView.findViewById(R.id.bengali);
        }
    }
}
