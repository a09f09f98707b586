/*
 * Detail page for an authentication realm, whose RealmName and ClassName fields map onto the
 * config attributes name and className, both with type code 1. New realms and lookups by key go
 * through the selected instance's security service. Both therefore throw InstanceNotFoundException
 * when no instance is selected.
 */
package com.meltatra.ias.admin.server.gui.jato;

import com.meltatra.ias.admin.servermodel.beans.ServerComponent;
import com.meltatra.jato.RequestContext;

public class AuthRealmViewBean extends IASViewBean {

    public static final String PAGE_NAME = "AuthRealm";

    private static String[] name = {"RealmName", "ClassName"};
    private static String[] configName = {"name", "className"};
    private static short[] type = {1, 1};

    public AuthRealmViewBean(RequestContext rc) {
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
        // Passes the realm name, then the class name, in the order of the name array.
        getInstance().getSecurityService().createAuthRealm(getDisplayFieldStringValue(name[0]),
            getDisplayFieldStringValue(name[1]));
    }

    protected ServerComponent getServerComponent(String key) throws Exception {
        return getInstance().getSecurityService().getAuthRealm(key);
    }

    public String getAddURL() {
        return "CreateAuthRealm.jsp";
    }

    public String getEditURL() {
        return "EditAuthRealm.jsp";
    }

    public String getPageName() {
        return PAGE_NAME;
    }

    public String getForwardPageName() {
        return "AuthRealms";
    }

    public String getKeyAttribute() {
        return name[0];
    }

    protected String getListViewBeanName() {
        return "AuthRealmsViewBean";
    }

    protected IASViewBean getIASViewBean() {
        return this;
    }
}
