package com.velvitix.quiz;

import java.util.ArrayList;

/**
 * The quiz question read from quiz.xml by QuizParser: its text and its answers.
 */
public class Question {
    private String question;
    private ArrayList<Anwser> anwsers;

    public String getQuestion() {
        return question;
    }

    public void setQuestion(String question) {
        this.question = question;
    }

    public ArrayList<Anwser> getAnwsers() {
        return anwsers;
    }

    public void setAnwsers(ArrayList<Anwser> anwsers) {
        this.anwsers = anwsers;
    }
}
