/*
 * Session-held tree model behind the index tree page. Nodes live both in the parent/child
 * structure and in a map from id to node. A single cursor, current, is moved by root, firstChild,
 * parent, nextSibling and setCurrentNode, and getValue/setValue read and write the node under it.
 * All ids come from one counter in creation order. The constructor builds the fixed top of the
 * tree: the root, the admin node and the instance root, with counter values 0, 1 and 2 passed in
 * that order. Instances are then added and removed under the instance root.
 */
package com.meltatra.ias.admin.server.gui.jato;

import com.meltatra.ias.admin.servermodel.AppServerInstance;
import com.meltatra.jato.RequestContext;
import com.meltatra.jato.model.ValidationException;

import java.io.Serializable;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpSession;

/**
 * The index tree of one session, with a cursor over its nodes. The root holds the admin server
 * and the instances.
 */
public class IndexTreeModelImpl implements IndexTreeModel, Serializable {

    private static final String SESSION_KEY = "indexTreeModel";
    /**
     * A kind's index in this list is its node type: ROOT 0, FOLDER 1, CONTAINER 2, LEAF 3. A kind
     * not in the list gives -1.
     */
    private static final List KINDS = Arrays.asList(new String[] {ROOT, FOLDER, CONTAINER, LEAF});

    private String name = "IndexTree";
    private Map nodes = new HashMap();
    /**
     * Shared by nextId() and the direct counter++ uses, so ids never repeat within one model. It
     * is serialized with the session.
     */
    private int counter;
    private IndexTreeNode root;
    /**
     * null means the cursor stands before the root.
     */
    private IndexTreeNode current;
    private InstanceRootNode instanceRoot;

    public IndexTreeModelImpl() {
        root = add(null, new IndexTreeNode(null, ROOT, nextId(), 0, this));
        add(root, new AdminTreeNode(root, counter++, this));
        instanceRoot = (InstanceRootNode) add(root, new InstanceRootNode(root,
            I18NResourceBundleModel.getLocalizedString("NODE_Instances"), nextId(), 1, this));
        // lists the instances when first opened
        instanceRoot.setRefresh(true);
    }

    /** The tree of the session, made at the first call. */
    public static IndexTreeModelImpl getIndexTreeModel(RequestContext rc) {
        // getSession() creates a session when none exists. The tree is then built on the first
        // call and reused by later requests of that session.
        HttpSession session = rc.getRequest().getSession();
        IndexTreeModelImpl m = (IndexTreeModelImpl) session.getAttribute(SESSION_KEY);
        if (m == null) {
            m = new IndexTreeModelImpl();
            session.setAttribute(SESSION_KEY, m);
        }
        return m;
    }

    String nextId() {
        return String.valueOf(counter++);
    }

    /** Registers the node under its id and adds it to the parent. */
    IndexTreeNode add(IndexTreeNode parent, IndexTreeNode node) {
        // A node whose id is already in the map replaces the earlier entry. A null parent only
        // indexes the node, which setValue uses when re-keying.
        nodes.put(node.getId(), node);
        if (parent != null)
            parent.addChild(node);
        return node;
    }

    public String getName() { return name; }
    public void setName(String name) { this.name = name; }

    public void root() { current = root; }
    public void beforeRoot() { current = null; }
    public Object getCurrentNode() { return current; }
    public String getNodeHID() { return current == null ? null : current.getId(); }

    public IndexTreeNode getNode(String id) throws NodeNotFoundException {
        IndexTreeNode node = (IndexTreeNode) nodes.get(id);
        if (node == null)
            throw new NodeNotFoundException("No tree node " + id);
        return node;
    }

    public void setCurrentNode(String hid) throws NodeNotFoundException {
        current = getNode(hid);
    }

    /** Before the root, the first child is the root. */
    public boolean firstChild() {
        // Before the root, the list holds just the root. Otherwise getChildren() may first build
        // the children through ensureChildren(). With no children, the cursor stays put and false
        // is returned.
        List list = current == null ? Arrays.asList(new Object[] {root}) : current.getChildren();
        if (list.isEmpty())
            return false;
        current = (IndexTreeNode) list.get(0);
        return true;
    }

    public boolean parent() {
        if (current == null || current.getParent() == null)
            return false;
        current = current.getParent();
        return true;
    }

    public boolean nextSibling() {
        if (current == null || current.getParent() == null)
            return false;
        List list = current.getParent().getChildren();
        // indexOf gives -1 when current is no longer in its parent's list (for example after the
        // list was rebuilt), making i 0. With three siblings and current at index 2, i is 3 and
        // false is returned.
        int i = list.indexOf(current) + 1;
        if (i == 0 || i >= list.size())
            return false;
        current = (IndexTreeNode) list.get(i);
        return true;
    }

    public Object getValue(String field) {
        // The cursor must be on a node; before the root, current is null and this throws a
        // NullPointerException. Names other than the four fields are read as node attributes.
        return FIELD_ID.equals(field) ? current.getId()
            : FIELD_NAME.equals(field) ? current.getName()
            : FIELD_REFRESH.equals(field) ? Boolean.valueOf(current.getRefresh())
            : FIELD_HTML_NAME.equals(field) ? current.getHtmlName()
            : current.getAttribute(field);
    }

    public void setValue(String field, Object value) {
        if (FIELD_ID.equals(field)) {
            // The node is re-keyed: its old id leaves the map and it is added back under the new
            // id. The null parent keeps it from being added to a child list a second time.
            nodes.remove(current.id);
            current.id = (String) value;
            add(null, current);
        } else if (FIELD_NAME.equals(field)) {
            current.name = (String) value;
        } else if (FIELD_REFRESH.equals(field)) {
            // The value is parsed from its string form, so Boolean.TRUE or "true" in any case
            // gives true, and anything else gives false.
            current.setRefresh(Boolean.valueOf(String.valueOf(value)).booleanValue());
        } else if (FIELD_HTML_NAME.equals(field)) {
            current.setHtmlName((String) value);
        } else {
            current.setAttribute(field, value);
        }
    }

    public Object[] getValues(String field) {
        return new Object[] {getValue(field)};
    }

    public void setValues(String field, Object[] values) throws ValidationException {
        if (values.length != 1)
            throw new ValidationException("One value expected for " + field);
        setValue(field, values[0]);
    }

    /** Adds a node of the given kind and name under the parent. */
    public IndexTreeNode addNode(IndexTreeNode parent, String kind, String nodeName) {
        // The kind is turned into a numeric type through KINDS. The node gets a fresh id and is
        // added to the parent's children.
        return add(parent, new IndexTreeNode(parent, nodeName, nextId(), KINDS.indexOf(kind), this));
    }

    public void addInstance(AppServerInstance instance) {
        // The instance node's id comes straight from the counter as an int. Its name is the
        // instance's name.
        add(instanceRoot, new InstanceNode(instanceRoot, instance.getName(), counter++, this));
    }

    public void removeInstance(String name) {
        // Every instance-root child with that name is removed.
        instanceRoot.removeChild(name);
    }

    public InstanceRootNode getInstanceRoot() { return instanceRoot; }

    public String getIconName(boolean isExpanded) {
        return isExpanded ? "folder-open.gif" : "folder.gif";
    }

    public boolean isInitialExpand() { return false; }

    /** The instances and their children are listed anew when next shown. */
    public void updateInstanceStatus() {
        // Only sets the flag; the instance root reads it when its children are next built.
        instanceRoot.setRefresh(true);
    }
}
