package com.calrevia.crderd.app.data.model;

import lombok.Getter;
import lombok.Setter;

/**
 * One assistant chat session of the user.
 */
@Getter
@Setter
public class ChatSessionBean {
    private int id;
    private String title;
    private int dialogueCount;
    private String updateTime;
}
