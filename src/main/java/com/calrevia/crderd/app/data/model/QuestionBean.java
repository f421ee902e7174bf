package com.calrevia.crderd.app.data.model;

import java.io.Serializable;

import lombok.Getter;
import lombok.Setter;

/**
 * A suggested question for the assistant.
 */
@Getter
@Setter
public class QuestionBean implements Serializable {
    private int id;
    private String questionText;
}
