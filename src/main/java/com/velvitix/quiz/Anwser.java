/*
 * Plain holder for one parsed answer: its display text and its correct flag, both kept as the raw
 * attribute strings.
 */
package com.velvitix.quiz;

public class Anwser {
    public String anwserText;
    public String correct;

    public String getAnwserText() {
        return anwserText;
    }

    public void setAnwserText(String anwserText) {
        this.anwserText = anwserText;
    }

    public String getCorrect() {
        return correct;
    }

    public void setCorrect(String correct) {
        this.correct = correct;
    }

}
