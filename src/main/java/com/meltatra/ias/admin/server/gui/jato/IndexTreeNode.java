/*
 * Serializable tree node holding its parent, a child list, an id, a name, a numeric type, and
 * per-node flags and attributes used by the index tree model and view. getChildren() calls the
 * ensureChildren() hook first and returns a copy. This lets subclasses build children lazily, and
 * callers can keep iterating while the tree changes.
 */
package com.meltatra.ias.admin.server.gui.jato;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * A node of the admin index tree. Nodes live in the session. A node without its own instance
 * name takes its parent's.
 */
public class IndexTreeNode implements Serializable {

    public IndexTreeNode(IndexTreeNode parent, String name, String id, int type,
            IndexTreeModel model) {
        this.parent = parent;
        this.name = name;
        this.id = id;
        this.type = type;
        this.model = model;
    }

    public String getName() { return name; }
    public String getId() { return id; }
    public IndexTreeNode getParent() { return parent; }
    public int getType() { return type; }

    public String getInstanceName() {
        // Returns its own instance name when one is set, and at the root returns its own, possibly
        // null, value. Otherwise it walks up: a leaf under an InstanceNode named "server1" returns
        // "server1".
        return instanceName != null || parent == null ? instanceName : parent.getInstanceName();
    }
    public void setInstanceName(String s) { instanceName = s; }

    public Object getAttribute(String key) { return attributes.get(key); }
    public void setAttribute(String key, Object value) { attributes.put(key, value); }

    public String getHtmlName() { return htmlName; }
    public void setHtmlName(String s) { htmlName = s; }

    public boolean isAdminNode() { return adminNode; }
    public void setAdminNode(boolean b) { adminNode = b; }

    public boolean getRefresh() { return refresh; }
    public void setRefresh(boolean b) { refresh = b; }

    public int getBucketType() { return bucketType; }
    public void setBucketType(int i) { bucketType = i; }

    public boolean isExpanded() { return isExpanded; }
    public void setIsExpanded(boolean b) { isExpanded = b; }

    public void addChild(IndexTreeNode child) { children.add(child); }

    /**
     * Every child with a matching name is removed. Each child's name must be non-null, or
     * getName().equals throws.
     */
    public void removeChild(String name) {
        for (Iterator it = children.iterator(); it.hasNext();) {
            if (((IndexTreeNode) it.next()).getName().equals(name)) {
                it.remove();
            }
        }
    }

    public void removeAllChildren() { children.clear(); }

    /** The children, built or refreshed first by ensureChildren(); a copy. */
    public List getChildren() {
        ensureChildren();
        // Changing the returned list leaves the node unchanged. Subclasses change the protected
        // children field directly.
        return new ArrayList(children);
    }

    /** Builds or refreshes the children; true when the list changed. */
    protected boolean ensureChildren() {
        // The base node builds nothing and never reports a change.
        return false;
    }

    protected IndexTreeModel model;
    protected boolean isExpanded;
    protected List children = new ArrayList();
    /**
     * name and id are package-private so IndexTreeModelImpl.setValue can write them. Changing id
     * any other way leaves the model's id map pointing at the old key.
     */
    String name;
    String id;
    private IndexTreeNode parent;
    private int type;
    private String instanceName;
    private String htmlName;
    private boolean adminNode;
    private boolean refresh;
    private int bucketType;
    /**
     * Free-form values keyed by string, such as "virtual-server".
     */
    private Map attributes = new HashMap();
}
