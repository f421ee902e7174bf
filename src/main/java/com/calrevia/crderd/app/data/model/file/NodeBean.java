package com.calrevia.crderd.app.data.model.file;

import java.util.List;

import lombok.Getter;
import lombok.Setter;

/**
 * A node of a tree list: its name, depth, whether it is open, and its children.
 */
@Getter
@Setter
public class NodeBean {
    private String name;
    private int level;
    private boolean expand;
    private List<NodeBean> children;
}
