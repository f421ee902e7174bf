package com.calrevia.crderd.app.data.model.doc;

import java.io.Serializable;

import lombok.Getter;
import lombok.Setter;

/**
 * How a user attribute is shown: the user's name and head image.
 */
@Getter
@Setter
public class UserDisplayValue implements Serializable {
    private String name;
    private String headImg;
}
