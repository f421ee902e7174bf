package com.calrevia.crderd.app.data.model.task;

import java.io.Serializable;

import lombok.Getter;
import lombok.Setter;

/**
 * The change request form of a task; cause, description and impact analysis are HTML.
 */
@Getter
@Setter
public class ChangeFormBean implements Serializable {
    private String cause;
    private String description;
    private String impactAnalysis;
    private String orgName;
    private long sysCreateTime;
    private String sysCreateUserName;
}
