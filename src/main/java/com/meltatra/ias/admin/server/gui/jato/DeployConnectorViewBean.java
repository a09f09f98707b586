/*
 * Page that deploys a connector archive stored by AdminServlet's upload handling, and edits a
 * deployed connector. The archive's path arrives as the filePath request attribute and is carried
 * in a hidden FilePath field. At display time it fills the FileName and Name fields, and
 * AdminServlet.getUploadedPath checks it before deployment.
 */
package com.meltatra.ias.admin.server.gui.jato;

import com.meltatra.ias.admin.servermodel.beans.ServerComponent;
import com.meltatra.jato.RequestContext;
import com.meltatra.jato.model.ModelControlException;
import com.meltatra.jato.view.View;
import com.meltatra.jato.view.event.DisplayEvent;
import com.meltatra.jato.view.html.HiddenField;
import com.meltatra.jato.view.html.StaticTextField;

import java.io.File;

/**
 * Deploys an uploaded connector archive (.rar) and edits a deployed connector.
 */
public class DeployConnectorViewBean extends IASViewBean {

    public static final String PAGE_NAME = "DeployConnector";
    private static final String CHILD_FILENAME = "FileName";
    private static final String CHILD_FILEPATH = "FilePath";

    private static String[] name = {"Name", "Description", "Enable"};
    private static String[] configName = {"name", "description", "enabled"};
    /**
     * Enable has type code 6, a static text field, so saveFields never writes the enabled
     * attribute from this page.
     */
    private static short[] type = {1, 1, 6};

    private String filePath;

    public DeployConnectorViewBean(RequestContext rc) {
        super(rc, PAGE_NAME);
        // AdminServlet sets this attribute after storing an upload; on other requests it may be
        // null.
        filePath = (String)rc.getRequest().getAttribute("filePath");
        registerChild(CHILD_FILENAME, StaticTextField.class);
        registerChild(CHILD_FILEPATH, HiddenField.class);
    }

    protected View createChild(String child) {
        if (child.equals(CHILD_FILENAME))
            return new StaticTextField(this, child, "");
        if (child.equals(CHILD_FILEPATH))
            return new HiddenField(this, child, filePath);
        return super.createChild(child);
    }

    /** Shows the uploaded file's name and offers it, without ".rar", as the name. */
    public void beginDisplay(DisplayEvent event) throws ModelControlException {
        super.beginDisplay(event);
        String path = getDisplayFieldStringValue(CHILD_FILEPATH);
        // For the path "/tmp/upload/upload1/foo.rar", FileName shows foo.rar and an empty Name
        // becomes foo. Only a lowercase trailing .rar is stripped, and a Name already filled in is
        // kept.
        if (path.length() > 0) {
            String fileName = new File(path).getName();
            setDisplayFieldValue(CHILD_FILENAME, fileName);
            if (getDisplayFieldStringValue(name[0]).equals(""))
                setDisplayFieldValue(name[0], fileName.replaceFirst("\\.rar$", ""));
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
        String key = getDisplayFieldStringValue(name[0]);
        // getUploadedPath throws IOException unless the canonical path lies under the upload
        // folder, so only archives stored by the upload post are deployed.
        getInstance().deployConnector(
            AdminServlet.getUploadedPath(rc, getDisplayFieldStringValue(CHILD_FILEPATH)), key,
            false, false);
        // The description is set after deployment because the connector must exist to be fetched
        // by key; a failed deployment leaves it unset.
        getInstance().getDeployedConnector(key).setAttribute(configName[1],
            getDisplayFieldValue(name[1]));
    }

    protected ServerComponent getServerComponent(String key) throws Exception {
        return getInstance().getDeployedConnector(key);
    }

    public String getAddURL() {
        return "DeployConnector.jsp";
    }

    public String getEditURL() {
        return "EditConnector.jsp";
    }

    public String getPageName() {
        return PAGE_NAME;
    }

    public String getForwardPageName() {
        return "DeployConnectors";
    }

    public String getKeyAttribute() {
        return name[0];
    }

    protected String getListViewBeanName() {
        return "DeployConnectorsViewBean";
    }

    protected IASViewBean getIASViewBean() {
        return this;
    }
}
