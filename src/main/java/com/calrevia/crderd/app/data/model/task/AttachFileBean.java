package com.calrevia.crderd.app.data.model.task;

import java.io.Serializable;

import lombok.Getter;
import lombok.Setter;

/**
 * An uploaded file attached to a new task: where it is stored and its name.
 */
@Getter
@Setter
public class AttachFileBean implements Serializable {
    private String path;
    private String fileName;

    public AttachFileBean(String path, String fileName) {
        this.path = path;
        this.fileName = fileName;
    }
}
