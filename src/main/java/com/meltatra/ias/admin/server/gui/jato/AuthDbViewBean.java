/*
 * Detail page for an authentication database of a virtual server, whose name and database fields
 * map onto the config attributes name and database. Pages such as AclViewBean go through
 * getInstance(). Here creation and lookup instead use the virtual server stored on the session's
 * selected tree node, which the constructor reads once.
 */
package com.meltatra.ias.admin.server.gui.jato;

import com.meltatra.ias.admin.servermodel.beans.ServerComponent;
import com.meltatra.ias.admin.servermodel.beans.VirtualServer;
import com.meltatra.jato.RequestContext;

public class AuthDbViewBean extends IASViewBean {

    public static final String PAGE_NAME = "AuthDb";

    private static String[] name = {"AuthDbName", "Database"};
    private static String[] configName = {"name", "database"};
    private static short[] type = {1, 1};

    /** The virtual server of the node selected in the tree, as AuthDbsViewBean reads it. */
    private VirtualServer vs;

    public AuthDbViewBean(RequestContext rc) {
        super(rc, PAGE_NAME);
        // The node is read from the session under selectedNode; when nothing is selected, vs stays
        // null, and add and getServerComponent rely on it having been set.
        IndexTreeNode node = (IndexTreeNode)rc.getRequest().getSession().
            getAttribute("selectedNode");
        if (node != null) {
            vs = (VirtualServer)node.getAttribute("virtual-server");
        }
    }

    protected String[] getDisplayNames() {
        return name;
    }

    protected String[] getConfigNames() {
        return configName;
    }

    protected short[] getTypes() {
        return type;
    }

    protected String[] getListNames() {
        return name;
    }

    protected void add() throws Exception {
        // Creates the database from the two fields as typed, name first.
        vs.createAuthDb(getDisplayFieldStringValue(name[0]),
            getDisplayFieldStringValue(name[1]));
    }

    protected ServerComponent getServerComponent(String key) throws Exception {
        return vs.getAuthDb(key);
    }

    public String getAddURL() {
        return "CreateAuthDb.jsp";
    }

    public String getEditURL() {
        return "EditAuthDb.jsp";
    }

    public String getPageName() {
        return PAGE_NAME;
    }

    public String getForwardPageName() {
        return "AuthDbs";
    }

    public String getKeyAttribute() {
        return name[0];
    }

    protected String getListViewBeanName() {
        return "AuthDbsViewBean";
    }

    protected IASViewBean getIASViewBean() {
        return this;
    }
}
