package com.calrevia.crderd.app.data.model.file;

import lombok.Getter;
import lombok.Setter;

/**
 * A file or folder named in a share request.
 */
@Getter
@Setter
public class ParamFileBean {
    private String fileCode;
    private String fileId;
    private String name;
    private String cId;
    private String type;
}
