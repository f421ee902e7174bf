package com.calrevia.crderd.app.data.model;

import lombok.Getter;
import lombok.Setter;

/**
 * A suggested question for the assistant.
 */
@Getter
@Setter
public class QuestionBean {
    private int id;
    private String questionText;
}
