/*
 * Defines the Acl detail page of the console. Its two fields, the ACL's name and file, map by
 * index onto the config attributes name and file. New ACLs and lookups by key both go through the
 * selected instance's HTTP service. AclsViewBean is the list page, and the named JSPs are the
 * create and edit views.
 */
package com.meltatra.ias.admin.server.gui.jato;

import com.meltatra.ias.admin.servermodel.beans.ServerComponent;
import com.meltatra.jato.RequestContext;

public class AclViewBean extends IASViewBean {

    public static final String PAGE_NAME = "Acl";

    /**
     * Parallel by index to configName and type; both type codes are 1, which BasicViewBeanBase
     * turns into a TextField.
     */
    private static String[] name = {"AclName", "File"};
    private static String[] configName = {"name", "file"};
    private static short[] type = {1, 1};

    public AclViewBean(RequestContext rc) {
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

    protected void add() throws Exception {
        getInstance().getHttpService().createAcl(getDisplayFieldStringValue(name[0]),
            getDisplayFieldStringValue(name[1]));
    }

    protected ServerComponent getServerComponent(String key) throws Exception {
        return getInstance().getHttpService().getAcl(key);
    }

    public String getAddURL() {
        return "CreateAcl.jsp";
    }

    public String getEditURL() {
        return "EditAcl.jsp";
    }

    public String getPageName() {
        return PAGE_NAME;
    }

    public String getForwardPageName() {
        return "Acls";
    }

    public String getKeyAttribute() {
        return name[0];
    }

    protected String getListViewBeanName() {
        return "AclsViewBean";
    }

    protected IASViewBean getIASViewBean() {
        return this;
    }
}
