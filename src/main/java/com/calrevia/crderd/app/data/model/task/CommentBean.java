package com.calrevia.crderd.app.data.model.task;

import java.io.Serializable;
import java.util.List;

import lombok.Getter;
import lombok.Setter;

/**
 * A page of comments, and whether it is the last page.
 */
@Getter
@Setter
public class CommentBean implements Serializable {
    private List<CommentContentBean> content;
    private boolean last;
}
