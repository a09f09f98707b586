/*
 * Backs the page that deploys an uploaded enterprise application archive and edits one already
 * deployed. The constructor reads the uploaded file path from a request attribute and registers
 * extra children: the file name, a hidden path, force deploy, verifier and JSP precompile
 * checkboxes, a modules list and a virtual server checkbox list. On add, the form values go to
 * deployApplication; the result is kept in isLoaded for postAdd, and the uploaded file is deleted
 * only after a deploy that threw nothing. beginDisplay derives the shown file name from the hidden
 * path, points the modules list at the current application and fills the availability combo box.
 */
package com.meltatra.ias.admin.server.gui.jato;

import com.meltatra.ias.admin.common.constant.ConfigAttributeName;
import com.meltatra.ias.admin.common.exception.AFException;
import com.meltatra.ias.admin.common.exception.AFRuntimeStoreException;
import com.meltatra.ias.admin.server.gui.util.LicenseUtil;
import com.meltatra.ias.admin.server.gui.util.ResponseBean;
import com.meltatra.ias.admin.servermodel.beans.ServerComponent;
import com.meltatra.ias.admin.servermodel.beans.VirtualServerClass;
import com.meltatra.ias.admin.servermodel.util.ServerModelIterator;
import com.meltatra.ias.instance.InstanceEnvironment;
import com.meltatra.jato.RequestContext;
import com.meltatra.jato.model.ModelControlException;
import com.meltatra.jato.view.View;
import com.meltatra.jato.view.event.ChildDisplayEvent;
import com.meltatra.jato.view.event.DisplayEvent;
import com.meltatra.jato.view.event.RequestInvocationEvent;
import com.meltatra.jato.view.html.CheckBox;
import com.meltatra.jato.view.html.ComboBox;
import com.meltatra.jato.view.html.HiddenField;
import com.meltatra.jato.view.html.OptionList;
import com.meltatra.jato.view.html.StaticTextField;
import com.meltatra.jato.view.html.TextField;

import java.io.File;

/**
 * This class operates on Applications Data. It is responsible for populating
 * all the UI elements with data and also saving the modified data.
 *
 */
public class DeployEARApplicationViewBean extends IASViewBean
    implements ConfigAttributeName.J2EEApplication {

    private static final String PAGE_NAME = "DeployEARApplication";
    private static final String CHILD_FILENAME = "FileName";
    private static final String CHILD_FILEPATH = "FilePath";
    private static final String CHILD_FORCE_DEPLOY = "ForceDeploy";
    private static final String CHILD_PRECOMPILE_JSP = "PrecompileJSP";
    private static final String CHILD_VERIFIER = "Verifier";
    private static final String CHILD_TILEDVIEW = "TiledView";
    private static final String CHILD_TILEDVIRTUALSERVERS = "VirtualServers";
    private static final String CHILD_AVAILABILITYENABLED = "AvailabilityEnabled";

    /**
     * Parallel to configName and type by index. Index 5 reuses the AvailabilityEnabled child name,
     * so lookups with name[5] reach the ComboBox registered locally.
     */
    private static String[] name = {
        "AppName",
        "Location",
        "Enable",
        "VirtualServer",
        "Description",
        CHILD_AVAILABILITYENABLED};

    private static String[] configName = {
        "name",
        "location",
        "enabled",
        "virtualServers",
        "description",
        "availabilityEnabled"};

    /**
     * Type codes per field, in the same order as name; for example, Location at index 1 has code
     * 7.
     */
    private static short[] type = {
        1,
        7,
        6,
        5,
        1,
        5
    };

    private static String[] listName = {
        "AppName",
        "Location",
        "Enable",
        "VirtualServer",
        CHILD_AVAILABILITYENABLED};

    /**
     * Taken from the request attribute in the constructor and used to seed the hidden FilePath
     * field when createChild builds it.
     */
    private String filePath = null;
    /**
     * Set only in beginDisplay when the hidden path is present, so beginAppNameDisplay prefills
     * the name only if beginDisplay ran first with a path.
     */
    private String fileName = null;
    private boolean isForceDeploy = false;
    /**
     * Result of the last deployApplication call. It starts true, so postAdd reports a load failure
     * only when a deploy returned false.
     */
    private boolean isLoaded = true;
    /**
     * Combo box entry for no explicit availability value: add passes null in its place, and edit
     * and postSave clear the stored attribute when it is chosen.
     */
    private static final String NONE = "Specified by Container";
    private static final String  TRUE = "true";
    private static final String  FALSE = "false";

    // CONSTRUCTOR
    public DeployEARApplicationViewBean(RequestContext rc) {
        super(rc, PAGE_NAME);
        // Null when the request carries no filePath attribute; the hidden field then starts with
        // null.
        filePath = (String) rc.getRequest().getAttribute("filePath");
        // Registers the local children so that lookups by these names are built by createChild
        // below.
        registerLocalChildren();
    }

    private void registerLocalChildren() {
        registerChild(CHILD_FILENAME, StaticTextField.class);
        registerChild(CHILD_FILEPATH, HiddenField.class);
        registerChild(CHILD_FORCE_DEPLOY, CheckBox.class);
        registerChild(CHILD_PRECOMPILE_JSP, CheckBox.class);
        registerChild(CHILD_VERIFIER, CheckBox.class);
        registerChild(CHILD_TILEDVIEW, ModulesListTiledView.class);
        registerChild(CHILD_TILEDVIRTUALSERVERS, CheckBoxTiledView.class);
        registerChild(CHILD_AVAILABILITYENABLED, ComboBox.class);
    }

    protected View createChild(String name) {
        if (name.equals(CHILD_FILENAME)) {
            return new StaticTextField(this, CHILD_FILENAME, "");
        } else if (name.equals(CHILD_FILEPATH)) {
            return new HiddenField(this, CHILD_FILEPATH, filePath);
        } else if (name.equals(CHILD_TILEDVIEW)) {
            return new ModulesListTiledView(this, CHILD_TILEDVIEW, rc);
        } else if (name.equals(CHILD_FORCE_DEPLOY)) {
            return new BooleanCheckBox(this, name);
        } else if (name.equals(CHILD_PRECOMPILE_JSP)) {
            // JSP precompile and verifier start unticked; force deploy uses the BooleanCheckBox
            // default.
            return new BooleanCheckBox(this, name, new Boolean(false));
        } else if (name.equals(CHILD_VERIFIER)) {
            return new BooleanCheckBox(this, name, new Boolean(false));
        } else if (name.equals(CHILD_TILEDVIRTUALSERVERS)) {
            // Stays null if the default class is missing or an AFException is logged, and the
            // checkbox view is then built with a null list.
            ServerModelIterator list = null;
            try {
                VirtualServerClass vs = getInstance().
                    getHttpService().getVirtualServerClass("defaultclass");

                if (vs != null) {
                    list = vs.getVirtualServers();
                }
            }catch(AFRuntimeStoreException afe){
                throw afe;
            } catch (AFException afe) {
                 BasicViewBeanBase.log(afe);
            }
            CheckBoxTiledView cbTiledView = new CheckBoxTiledView(this, name, list);
            cbTiledView.setEmptyIsFull(true);
            return cbTiledView;
        } else {
            return super.createChild(name);
        }
    }

    public boolean beginAppNameDisplay(ChildDisplayEvent event) {
        if (fileName != null) {
            TextField tempTF = (TextField)getChild(name[0]);
            // Cuts from the first .ear onward, so shop.ear gives shop and a.ear.bak gives a; a
            // name without .ear is used as is.
            int pos = fileName.indexOf(".ear");
            tempTF.setValue(pos < 0 ? fileName : fileName.substring(0, pos));
        }
        return true;
    }

    protected void add() throws Exception {

        String key = getDisplayFieldStringValue(name[0]);
        // The hidden path is passed with the request context through AdminServlet.getUploadedPath;
        // the result is both deployed and later deleted.
        String filepath = AdminServlet.getUploadedPath(rc, getDisplayFieldStringValue(CHILD_FILEPATH));
        BooleanCheckBox isForceDeploy = (BooleanCheckBox)getChild(CHILD_FORCE_DEPLOY);
        BooleanCheckBox verifier = (BooleanCheckBox)getChild(CHILD_VERIFIER);
        BooleanCheckBox precompileJSP  = (BooleanCheckBox)getChild(CHILD_PRECOMPILE_JSP);
        String virtualServers = ((CheckBoxTiledView)getChild(CHILD_TILEDVIRTUALSERVERS)).getStringValue();
        String availability = getDisplayFieldStringValue(name[5]);
        try {
            // A blank value or the NONE entry sends null as the availability argument, while true
            // or false are passed as strings. For example, choosing Specified by Container sends
            // null.
            if((availability != null) && !availability.equals(NONE) && !availability.equals("")){
                isLoaded = getInstance().deployApplication(filepath, key, true,
                                virtualServers,isForceDeploy.getBooleanValue(),
                                verifier.getBooleanValue(), precompileJSP.getBooleanValue(),
                                true,availability);
            }else{
                isLoaded = getInstance().deployApplication(filepath, key, true,
                                    virtualServers,isForceDeploy.getBooleanValue(),
                                    verifier.getBooleanValue(), precompileJSP.getBooleanValue(),
                                    true,null);
            }

        }catch(Exception e){
             // With the verifier on, the message adds the verifier log path from the list bean
             // when that path is not empty; otherwise only the exception text is shown.
             if(verifier.getBooleanValue()){
                DeployEARApplicationsViewBean dvb = (DeployEARApplicationsViewBean)
                getViewBean(DeployEARApplicationsViewBean.class);
                if (dvb.getLogFilePath().equals("")) {
                    setErrorMessage(getLocalizedString("MSG_VerifierResultsError")+"<p>"+e.getMessage());
                } else {
                    setErrorMessage(getLocalizedString("MSG_VerifierResultsError")+
                        "<br>&nbsp;&nbsp" + dvb.getLogFilePath()+"<p>"+e.getMessage());
                }

             }else setErrorMessage(e.getMessage());

            // Forwards back here with the error and returns before the delete below, so a failed
            // deploy leaves the uploaded file on disk.
            forwardTo();
            return;
        }

        try {
             // Delete failures are only logged, because the deploy has already gone through.
             new File(filepath).delete();
        } catch (Exception e) {
                log(e);
        }

    }

    protected BasicViewBeanBase postAdd() {
        IASListViewBean listViewBean = getListViewBean();
        // The list page is told to refresh its tree so the new application appears.
        listViewBean.setTreeRefresh(true);
        BooleanCheckBox verifier = (BooleanCheckBox)getChild(CHILD_VERIFIER);
        // A false result shows a load failure against the application name on the list page. A
        // successful load with the verifier ticked asks the list bean to show the verifier message
        // instead.
        if (!isLoaded){
            listViewBean.setErrorMessage(getDisplayFieldStringValue(name[0]) + ": " + getLocalizedString("MSG_LoadFail"));
        }  else  if(isLoaded && verifier.getBooleanValue()){
            DeployEARApplicationsViewBean apps = (DeployEARApplicationsViewBean)
                getViewBean(DeployEARApplicationsViewBean.class);
            apps.setVerifierMessageNeeded(true);
        }
        // Forwards to the list bean itself and returns it as the next view.
        listViewBean.forwardTo(getRequestContext());
        return listViewBean;
    }

    protected ServerComponent getServerComponent(String id) throws Exception {
        return getInstance().getDeployedApplication(id);
    }

    public String getAddURL() {
        // Gives DeployEARApplication.jsp, the page name with the JSP suffix.
        return DeployEARApplicationViewBean.PAGE_NAME + ".jsp";
    }

    public String getEditURL() {
        return "EditEARApplication.jsp";
    }

    public void beginDisplay(DisplayEvent event) throws ModelControlException {
        // Checks for hot changes in the instance first and throws a store exception before any
        // display work if there are any.
        InstanceEnvironment ienv = new InstanceEnvironment(getInstance().getName());
        if(ienv.hasHotChanged()){
            throw new AFRuntimeStoreException("");
        }
        super.beginDisplay(event);

        // Read from the hidden field, which createChild seeded with the constructor's filePath.
        String filePath = (String) ((HiddenField) getChild(CHILD_FILEPATH)).
            getValue();

        if (filePath != null) {
            File file = new File(filePath);
            // Only the last path element is kept, so /tmp/up/shop.ear gives shop.ear.
            fileName = file.getName();
        }

        ((StaticTextField) getChild(CHILD_FILENAME)).setValue(fileName);

		// Let the modules list show the modules of the current application

        String key = getDisplayFieldStringValue(getKeyAttribute() + "Hidden");


        ((ModulesListTiledView) getChild(CHILD_TILEDVIEW)).setAppName(key);
        // The availability options are rebuilt on every display.
        populateAvailabilityOptions();
    }

    public boolean beginHasWebModulesDisplay(ChildDisplayEvent event)
        throws Exception {
        // The result decides whether the web modules section is displayed.
        return ((ModulesListTiledView) getChild(CHILD_TILEDVIEW)).loadWEBModules();
    }

    public boolean beginHasEJBModulesDisplay(ChildDisplayEvent event)
        throws Exception {
        // The result decides whether the EJB modules section is displayed.
        return ((ModulesListTiledView) getChild(CHILD_TILEDVIEW)).loadEJBModules();
    }

    public void edit(Object key)  {
        ((ModulesListTiledView) getChild(CHILD_TILEDVIEW)).setAppName(key.toString());
        try {
            ServerComponent sc = getServerComponent(key.toString());
            ((CheckBoxTiledView)getChild(CHILD_TILEDVIRTUALSERVERS)).setStringValue(
                sc.getAttribute("virtualServers").toString());
            // When the availability field shows NONE, the stored attribute is cleared to an empty
            // string.
            if(this.getDisplayFieldStringValue(name[5]).equals(NONE)){
                sc.setAttribute("availabilityEnabled","");
            }
        } catch (Exception e) {
            // Errors are sent to this page, but the base edit below still runs.
            ResponseBean.sendResponse(e.getMessage(),getPageName(),getRequestContext());
        }
        super.edit(key);
    }


    protected void postSave(RequestInvocationEvent event)
        throws Exception {
            // The key comes from the hidden copy of AppName, so the attributes are written to the
            // application being edited.
            String key = (String)getDisplayFieldValue(getKeyAttribute() + HIDDEN);
            ServerComponent sc = getServerComponent(key);
            sc.setAttribute("virtualServers",((CheckBoxTiledView)getChild(CHILD_TILEDVIRTUALSERVERS)).getStringValue());
            if(this.getDisplayFieldStringValue(name[5]).equals(NONE)){
                sc.setAttribute("availabilityEnabled","");
            }
        // The base postSave runs only after the virtual servers and availability have been
        // written.
        super.postSave(event);
    }

    public String getPageName() {
        return PAGE_NAME;
    }

    public String getForwardPageName() {
        return "DeployEARApplications";
    }

    public String getKeyAttribute() {
        return name[0];
    }

    protected String getListViewBeanName() {
        return "DeployEARApplicationsViewBean";
    }

    /**
     * Return as the instance of IASViewBean
     *
     *
     */
    protected IASViewBean getIASViewBean() {
        return this;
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

    private void populateAvailabilityOptions() {
        try{
            // Labels and values are the same strings, so the submitted value equals the shown
            // text; the NONE checks in add, edit and postSave depend on this.
            String[] labels = {NONE,TRUE,FALSE};
            String[] values = {NONE,TRUE,FALSE};
            ComboBox cb = getComboBoxChild(name[5]);
            OptionList ol = new OptionList(labels, values);
            cb.setOptions(ol);
        } catch (Exception e) {
            // Errors here are reported to the ServerInstances page, not to this one.
            ResponseBean.sendResponse(e.getMessage() ,"ServerInstances",getRequestContext());
        }
    }

   public boolean beginEnabledDisplay(ChildDisplayEvent event) throws Exception {
      // Returning false skips the Enabled display unless LicenseUtil.isEE() is true.
      if(LicenseUtil.isEE()){
        return true;
      }else{
        return false;
      }
    }
}
