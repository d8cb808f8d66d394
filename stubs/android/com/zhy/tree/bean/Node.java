package com.zhy.tree.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for zhy tree's Node: one entry of the tree, with its children and whether it is
 * expanded.
 */
public class Node {
    final Object id;
    final Object pId;
    private final String name;
    Node parent;
    private final List<Node> children = new ArrayList<Node>();
    private boolean expand;

    Node(Object id, Object pId, String name) {
        this.id = id;
        this.pId = pId;
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public List<Node> getChildren() {
        return children;
    }

    public boolean isExpand() {
        return expand;
    }

    void setExpand(boolean expand) {
        this.expand = expand;
    }

    /** 0 for a root. */
    int getLevel() {
        return parent == null ? 0 : parent.getLevel() + 1;
    }

    /** A root, or a node whose ancestors are all expanded. */
    boolean isShown() {
        return parent == null || (parent.expand && parent.isShown());
    }
}
