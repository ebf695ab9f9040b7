/*
 * Holds one self-assessment question's text and its answer choices, filled from the server's JSON
 * through the no-argument constructor and setters.
 */
package com.vallevan.gyyk.entity;

import java.util.List;

/**
 * One self-assessment question with its options.
 */
public class AnswerBean {
    private String problem;
    private List<OptionBean> items;

    public AnswerBean() {
    }

    public String getProblem() {
        return problem;
    }

    public void setProblem(String problem) {
        this.problem = problem;
    }

    public List<OptionBean> getItems() {
        return items;
    }

    public void setItems(List<OptionBean> items) {
        this.items = items;
    }
}
