/*
 * Drives the tabbed configuration page of a server instance with six tabs. Each
 * begin…SubMenuDisplay handler returns true only when the "SelectedTab" display field equals its
 * tabname entry. The general tab doubles as the default when the field is empty. IASTabsViewBean
 * gets the tab names, sub-page names and order through the protected getters. The default URL
 * points to InstanceConfiguration.jsp rather than a page named after PAGE_NAME.
 */
package com.meltatra.ias.admin.server.gui.jato;

import com.meltatra.jato.RequestContext;
import com.meltatra.jato.view.event.ChildDisplayEvent;

public class InstanceTabViewBean extends IASTabsViewBean {

	public static final String PAGE_NAME="InstanceTab";
    
	/**
	 * The handlers index into this array, from general at 0 to advanced at 5; keep them in step if
	 * the array is reordered.
	 */
	private static String[] tabname ={"general", "jvm", "logging", "tuning", "monitoring", "advanced"};
    
	private static short[]  taborder ={1,2,3,4,5,6};

	/**
	 * Sub-page names handed to the base class through getSubNames.
	 */
	private static String[] subname ={"None", "Profiler",
                                    "GeneralLog", "HttpAccessLog", "EventLog",
									"RotationLog", "SnmpConfig", "SnmpControl", 
									"JVMGeneral", "JVMOptions", "JVMPathSettings"};

	 public InstanceTabViewBean(RequestContext ctx){
		 super(ctx, PAGE_NAME);
	 }

	public boolean beginGeneralSubMenuDisplay(ChildDisplayEvent ev){
		
		// An empty SelectedTab falls back to the general tab, so the first tab's sub-menu shows
		// when nothing is chosen.
		if(getDisplayFieldStringValue("SelectedTab").equals(tabname[0])||
		   getDisplayFieldStringValue("SelectedTab").equals(""))
	   		return true;
	   else
	   	return false;
	}
	
	public boolean beginJvmSubMenuDisplay(ChildDisplayEvent ev){
		
		if(getDisplayFieldStringValue("SelectedTab").equals(tabname[1]))
	   		return true;
	   else
	   	return false;
	}
	
	public boolean beginLoggingSubMenuDisplay(ChildDisplayEvent ev){
		
		if(getDisplayFieldStringValue("SelectedTab").equals(tabname[2]))
	   		return true;
	   else
	   	return false;
	}
	
	public boolean beginTuningSubMenuDisplay(ChildDisplayEvent ev){
		
		if(getDisplayFieldStringValue("SelectedTab").equals(tabname[3]))
	   		return true;
	   else
	   	return false;
	}

	public boolean beginMonitoringSubMenuDisplay(ChildDisplayEvent ev){
		
		if(getDisplayFieldStringValue("SelectedTab").equals(tabname[4]))
	   		return true;
	   else
	   	return false;
	}
	
	public boolean beginAdvancedSubMenuDisplay(ChildDisplayEvent ev){
		
		if(getDisplayFieldStringValue("SelectedTab").equals(tabname[5]))
	   		return true;
	   else
	   	return false;
	}

public String getPageName(){
	return PAGE_NAME;
}

protected String[] getTabNames(){
	return tabname;
}

protected String[] getSubNames(){
	return subname;
}

protected short[] getTabOrder(){
	return taborder;
}

/**
 * Unlike the other getters, this does not use PAGE_NAME, so renaming the page does not move the
 * default JSP.
 */
public String getDefaultURL(){
	return "InstanceConfiguration.jsp";
}

}
