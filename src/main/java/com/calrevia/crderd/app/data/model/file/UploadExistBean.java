/*
 * Pairs an upload_secret string with a list of strings.
 */
package com.calrevia.crderd.app.data.model.file;

import java.util.List;

import lombok.Getter;
import lombok.Setter;

@Getter
@Setter
public class UploadExistBean {

    private String upload_secret;
    private List<String> list;
}
