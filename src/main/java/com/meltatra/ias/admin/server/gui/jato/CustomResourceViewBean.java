/*
 * Describes the custom resource create and edit page to the shared view bean base class. Parallel
 * arrays map each display field to a config attribute and a type code, and add creates the
 * resource from the form values. The first three fields go to createCustomResource; the remaining
 * fields are then set as attributes on the resource fetched back by its JNDI name, which is also
 * the key attribute. The URL and name getters tell the base class which pages and list bean to
 * use.
 */
package com.meltatra.ias.admin.server.gui.jato;

import com.meltatra.ias.admin.common.constant.ConfigAttributeName;
import com.meltatra.ias.admin.servermodel.AppServerInstance;
import com.meltatra.ias.admin.servermodel.beans.CustomResource;
import com.meltatra.ias.admin.servermodel.beans.ServerComponent;
import com.meltatra.jato.RequestContext;

/**
 * This class operates on Custom Resource Data. It is responsible for populating
 * all the UI elements with data and also saving the modified data.
 *
 */
public class CustomResourceViewBean extends IASViewBean
    implements ConfigAttributeName.CUSTOM_RESOURCE

{
    public static final String PAGE_NAME = "CustomResource";

    /**
     * The name, configName and type arrays are parallel: index i of each describes the same field,
     * so they must keep the same order and length. For example, index 3 pairs display field Enable
     * with config attribute enabled and type code 3.
     */
    private static String[] name = {
        "JndiName",
        "ResType",
        "FactClass",
        "Enable",
        "Description"};

    private static String[] configName= {
        "name",
        "resType",
        "factory",
        "enabled",
        "description"};

    private static short[] type = {
        1,
        1,
        1,
        3,
        1};

    /**
     * Returned by getListNames; each entry also appears in name.
     */
    private static String[] listName = {
        "JndiName",
        "Enable",
        "ResType"};

    public CustomResourceViewBean(RequestContext rc) {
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
        return listName;
    }

    protected void add() throws Exception {
        AppServerInstance appsInstance = getInstance();
        // The JNDI name at index 0 is used both to create the resource and to look it up again
        // below.
        String id = getDisplayFieldStringValue(name[0]);
        appsInstance.createCustomResource(id, getDisplayFieldStringValue(name[1]),
            getDisplayFieldStringValue(name[2]));

        CustomResource cr = appsInstance.getCustomResource(id);

        // Starts at 3 because indexes 0 to 2 were already passed to createCustomResource, so only
        // Enable and Description are set here, each under its configName entry.
        for (int i = 3; i < name.length; i++) {
            cr.setAttribute(configName[i], getDisplayFieldStringValue(name[i]));
        }
    }

    protected ServerComponent getServerComponent(String id) throws Exception {
        AppServerInstance appsInstance = getInstance();
        return appsInstance.getCustomResource(id);
    }

    public String getAddURL() {
        return "CreateCustomResource.jsp";
    }

    public String getEditURL() {
        return "EditCustomResource.jsp";
    }

    public String getPageName() {
        return PAGE_NAME;
    }

    public String getForwardPageName() {
        return "CustomResources";
    }

    /**
     * Index 0 (JndiName) is the same id that add creates with and getServerComponent looks up by.
     */
    public String getKeyAttribute() {
        return name[0];
    }

    protected String getListViewBeanName() {
        return "CustomResourcesViewBean";
    }


    protected IASViewBean getIASViewBean() {
        return this;
    }

     protected String getObjectType() {
         return "custom-resource";
    }
}
