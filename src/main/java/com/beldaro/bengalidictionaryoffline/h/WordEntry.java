/*
 * Plain holder for one word row; the setters fill it, and WordListAdapter reads the English word
 * and meaning back through the getters.
 */
package com.beldaro.bengalidictionaryoffline.h;

/** One dictionary word: the English word, its Bengali meaning (kept as "Hindi"), SubId and Flag. */
public class WordEntry {
    private String english;
    private String hindi;
    private int subId;
    private int flag;

    public String getEnglish() {
        return english;
    }

    public void setEnglish(String english) {
        this.english = english;
    }

    public String getHindi() {
        return hindi;
    }

    public void setHindi(String hindi) {
        this.hindi = hindi;
    }

    public void setSubId(int subId) {
        this.subId = subId;
    }

    public void setFlag(int flag) {
        this.flag = flag;
    }
}
