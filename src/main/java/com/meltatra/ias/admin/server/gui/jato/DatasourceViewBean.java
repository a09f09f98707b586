/*
 * Detail page for a JDBC resource, whose JndiName, PoolName and IsolationLevel fields map onto
 * name, poolName and transactionIsolationLevel. The isolation level gets its own combo box here
 * rather than the plain one that type code 5 gives. Creating a resource takes two calls on the
 * selected instance.
 */
package com.meltatra.ias.admin.server.gui.jato;

import com.meltatra.ias.admin.servermodel.beans.ServerComponent;
import com.meltatra.jato.RequestContext;
import com.meltatra.jato.view.View;

public class DatasourceViewBean extends IASViewBean {

    public static final String PAGE_NAME = "Datasource";

    private static String[] name = {"JndiName", "PoolName", "IsolationLevel"};
    private static String[] configName = {"name", "poolName", "transactionIsolationLevel"};
    private static short[] type = {1, 1, 5};

    public DatasourceViewBean(RequestContext rc) {
        super(rc, PAGE_NAME);
    }

    protected View createChild(String child) {
        // Checked before the superclass, so the IsolationComboBox replaces the plain ComboBox that
        // code 5 would give.
        if (child.equals(name[2]))
            return new IsolationComboBox(this, child, "");
        return super.createChild(child);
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
        String key = getDisplayFieldStringValue(name[0]);
        getInstance().createJDBCResource(key, getDisplayFieldStringValue(name[1]));
        // The isolation level is not a creation argument, so the resource must exist first and is
        // then fetched by its JNDI name to set it; if creation throws, nothing is set.
        getInstance().getJDBCResource(key).setAttribute(configName[2],
            getDisplayFieldValue(name[2]));
    }

    protected ServerComponent getServerComponent(String key) throws Exception {
        return getInstance().getJDBCResource(key);
    }

    public String getAddURL() {
        return "CreateDatasource.jsp";
    }

    public String getEditURL() {
        return "EditDatasource.jsp";
    }

    public String getPageName() {
        return PAGE_NAME;
    }

    public String getForwardPageName() {
        return "Datasources";
    }

    public String getKeyAttribute() {
        return name[0];
    }

    protected String getListViewBeanName() {
        return "DatasourcesViewBean";
    }

    protected IASViewBean getIASViewBean() {
        return this;
    }
}
