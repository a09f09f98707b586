/*
 * Creates and looks up virtual servers in the HTTP service's "defaultclass" virtual server class.
 * The three parallel static arrays describe the page's fields by index: display name, config
 * attribute name and type code. add reads the new server's id and hosts from the display fields.
 * getServerComponent fetches an existing server by key from the same class, so servers created
 * here are found here.
 */
package com.meltatra.ias.admin.server.gui.jato;

import com.meltatra.ias.admin.servermodel.beans.ServerComponent;
import com.meltatra.jato.RequestContext;

public class VirtualServerViewBean extends IASViewBean {

    public static final String PAGE_NAME = "VirtualServer";

    /**
     * Index i of name, configName and type describes one field: VirtualServerId maps to name and
     * Hosts maps to hosts. All three arrays must keep the same length and order. The getters
     * return these shared static arrays themselves, so every instance sees the same arrays.
     */
    private static String[] name = {"VirtualServerId", "Hosts"};
    private static String[] configName = {"name", "hosts"};
    private static short[] type = {1, 1};

    public VirtualServerViewBean(RequestContext rc) {
        super(rc, PAGE_NAME);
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

    /**
     * The fields are read by position: name[0] gives the new server's id and name[1] gives its
     * hosts. Reordering name would change which value becomes the id.
     */
    protected void add() throws Exception {
        getInstance().getHttpService().getVirtualServerClass("defaultclass").
            createVirtualServer(getDisplayFieldStringValue(name[0]),
                getDisplayFieldStringValue(name[1]));
    }


    protected ServerComponent getServerComponent(String key) throws Exception {
        // The key is looked up in the same "defaultclass" class that add creates into.
        return getInstance().getHttpService().getVirtualServerClass("defaultclass").
            getVirtualServer(key);
    }

    public String getAddURL() {
        return "CreateVirtualServer.jsp";
    }

    public String getEditURL() {
        return "EditVirtualServer.jsp";
    }

    /** The edit page opened from the virtual server tabs. */
    public String getEditSingleURL() {
        return "EditVirtualServerSingle.jsp";
    }

    public String getPageName() {
        return PAGE_NAME;
    }

    public String getForwardPageName() {
        return "VirtualServers";
    }

    /**
     * The key is the VirtualServerId field, which is the same value add passes as the new server's
     * id.
     */
    public String getKeyAttribute() {
        return name[0];
    }

    protected String getListViewBeanName() {
        return "VirtualServersViewBean";
    }

    protected IASViewBean getIASViewBean() {
        return this;
    }
}
