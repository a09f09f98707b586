/*
 * Presents a property sheet for general JVM settings. Four display fields map by index to JVM
 * configuration attributes and field type codes, which IASPropertySheetViewBean reads through the
 * getters. Values are loaded from and stored to the instance's JVM component returned by
 * getServerComponent.
 */
package com.meltatra.ias.admin.server.gui.jato;

import com.meltatra.ias.admin.common.constant.ConfigAttributeName;
import com.meltatra.ias.admin.servermodel.beans.ServerComponent;
import com.meltatra.jato.RequestContext;

public class JVMGeneralViewBean extends IASPropertySheetViewBean implements
                                    ConfigAttributeName.JVM { 
    
    public static final String  CHILD_JAVAHOME ="JavaHome";
    public static final String CHILD_DEBUGOPTIONS ="DebugOptions";
    public static final String CHILD_DEBUGENABLED ="DebugEnabled";
    public static final String CHILD_RMICOPTIONS ="RmicOptions";

    /**
     * Parallel to configName and type, so, for example, DebugEnabled maps to "debugEnabled" with
     * type code 3.
     */
    private static String[]  name = {   
				    CHILD_JAVAHOME,
                                    CHILD_DEBUGOPTIONS,
                                    CHILD_DEBUGENABLED,
                                    CHILD_RMICOPTIONS,
                                  };

    private static String[]  configName = {    
					"javahome",
					"debugOptions",
					"debugEnabled",
					"rmicoptions",
                                  };

    private static short[]  type = {
						    	1,
						    	1,
						    	3,
						    	1,
                                 };


    public static final String PAGE_NAME="JVMGeneral";

    public JVMGeneralViewBean(RequestContext ctx){
        super(ctx, PAGE_NAME);

    }


    public String getDefaultURL(){
        return PAGE_NAME+".jsp";
    }


    /**
     * JVMPathSettingsViewBean returns the same JVM component, so both pages edit one shared
     * component.
     */
    public ServerComponent getServerComponent(){
        return getInstance().getJVMComponent();
    }


    protected String[] getConfigNames(){
        return configName;
    }


    protected String getPageName(){
        return PAGE_NAME;
    }


    protected String[] getDisplayNames(){
        return name;
    }


    protected short[] getTypes(){
        return type;
    }


}
