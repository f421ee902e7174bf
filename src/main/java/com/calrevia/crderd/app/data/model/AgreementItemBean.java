package com.calrevia.crderd.app.data.model;

import lombok.Getter;
import lombok.Setter;

/**
 * One protocol row: its title and the page opened for it.
 */
@Getter
@Setter
public class AgreementItemBean {
    private String name;
    private String url;

    public AgreementItemBean(String name, String url) {
        this.name = name;
        this.url = url;
    }
}
