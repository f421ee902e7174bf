package com.calrevia.crderd.app.data.model;

import lombok.Getter;
import lombok.Setter;

/**
 * What is shared to a third-party app: a title, a description and the link.
 */
@Getter
@Setter
public class ShareBean {
    private String title;
    private String description;
    private String url;

    public ShareBean() {
    }

    public ShareBean(String title, String description, String url) {
        this.title = title;
        this.description = description;
        this.url = url;
    }
}
