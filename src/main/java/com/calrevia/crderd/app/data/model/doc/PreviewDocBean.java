package com.calrevia.crderd.app.data.model.doc;

import lombok.Getter;
import lombok.Setter;

/**
 * Where a document is previewed, and what kind of document it is.
 */
@Getter
@Setter
public class PreviewDocBean {
    private String previewUrl;
    private String types;
}
