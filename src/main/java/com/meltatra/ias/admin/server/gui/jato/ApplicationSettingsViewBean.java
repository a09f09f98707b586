/*
 * Property sheet page for the server's dynamic application reload settings: whether reload is
 * enabled and the poll interval. setDisplayFields fills the checkbox and text field from the
 * instance attributes, preSave writes the field values back, and preRevert refills the fields from
 * the attributes' default values. Each of the three calls its superclass method first, so the
 * generic sheet handling runs before these two fields are touched.
 */
package com.meltatra.ias.admin.server.gui.jato;

import com.meltatra.ias.admin.common.constant.ConfigAttributeName;
import com.meltatra.ias.admin.servermodel.AppServerInstance;
import com.meltatra.ias.admin.servermodel.beans.ServerComponent;
import com.meltatra.jato.RequestContext;

public class ApplicationSettingsViewBean
    extends IASPropertySheetViewBean
    implements ConfigAttributeName.Server {

    
    /**
     * Display Field Names
     */
    public static final String CHILD_DYNAMICENABLE = "DynamicEnable";
    public static final String CHILD_DYNAMICPOLL = "DynamicPoll";
    
    
    public static final String PAGE_NAME = "ApplicationSettings";

    public ApplicationSettingsViewBean(RequestContext rc) {
        super(rc, PAGE_NAME);
    }

    public String getDefaultURL() {
        return "ApplicationSettings.jsp";
    }
       
    /**
     * There is no ServerComponent in this case
     */
    public ServerComponent getServerComponent() {
        // The reload settings are read and written on the AppServerInstance from getInstance() in
        // the methods below.
        return null;
    }
    
    protected String[] getConfigNames() {
        return configName;
    }
    protected String getPageName() {
        return PAGE_NAME;
    }
    protected String[] getDisplayNames() {
        return name;
    }
    protected short[] getTypes() {
        return type;
    }
    protected void setDisplayFields() throws Exception {
        
        super.setDisplayFields();
        
        AppServerInstance instance = getInstance();        
        
        // The cast requires this attribute to hold a Boolean or null; any other type throws
        // ClassCastException.
        Boolean enable = (Boolean)instance.getAttribute("appDynamicReloadEnabled");
        BooleanCheckBox enableCb = (BooleanCheckBox)getChild(CHILD_DYNAMICENABLE);
        enableCb.setChecked(enable);
        
        Object poll = instance.getAttribute("appReloadPollInterval");        
        setDisplayFieldValue(CHILD_DYNAMICPOLL, poll);
    }   
    public void preSave() throws Exception {
        super.preSave();
        AppServerInstance instance = getInstance(); 
        
        // Field values are passed to setAttribute exactly as the display fields hold them; no
        // conversion to Boolean or number happens here.
        Object enable = getDisplayFieldValue(CHILD_DYNAMICENABLE);
        instance.setAttribute("appDynamicReloadEnabled", enable);
        
        Object poll = getDisplayFieldValue(CHILD_DYNAMICPOLL);           
        instance.setAttribute("appReloadPollInterval", poll);
    }
    
    public void preRevert() throws Exception {
        super.preRevert();
        AppServerInstance instance = getInstance(); 
        
        // Only the displayed values change here; the instance attributes keep their current values
        // until a later save writes the fields back.
        Boolean enable = (Boolean)instance.getDefaultAttributeValue(
            "appDynamicReloadEnabled");
        BooleanCheckBox enableCb = (BooleanCheckBox)getChild(CHILD_DYNAMICENABLE);
        enableCb.setChecked(enable);
        
        Object poll = instance.getDefaultAttributeValue(
            "appReloadPollInterval");
        setDisplayFieldValue(CHILD_DYNAMICPOLL, poll);      
    }
    
    /**
     * name, configName and type are parallel arrays: index 0 is the enable checkbox and its
     * attribute, index 1 the poll interval.
     */
    private static String[] name = {
        CHILD_DYNAMICENABLE,
        CHILD_DYNAMICPOLL
    };
    
    private static String[] configName = {
        "appDynamicReloadEnabled",
        "appReloadPollInterval"
    };
    
    private static short[] type = {
        3,
        2
    }; 
}
