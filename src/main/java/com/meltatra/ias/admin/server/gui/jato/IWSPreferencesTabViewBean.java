/*
 * Drives a tabbed preferences page with five tabs. Each begin…SubMenuDisplay handler compares the
 * request's "SelectedTab" display field with its own entry in tabname, so only the selected tab's
 * sub-menu is rendered. The filecaching sub-menu also shows when no tab has been chosen. The base
 * IASTabsViewBean receives the tab names, sub-page names and tab order through the protected
 * getters.
 */
package com.meltatra.ias.admin.server.gui.jato;

import com.meltatra.jato.RequestContext;
import com.meltatra.jato.view.event.ChildDisplayEvent;

public class IWSPreferencesTabViewBean extends IASTabsViewBean {

	public static final String PAGE_NAME="IWSPreferencesTab";
    
	/**
	 * The begin handlers find their tab by position in this array, so reordering entries changes
	 * which sub-menu each handler shows.
	 */
	private static String[] tabname ={"filecaching", "tuning", "qos", "advanced", "threadpools"};
    
	private static short[]  taborder ={1,2,3,4,5,6};

	private static String[] subname ={"FileCache", "DnsSetting", "SslSetting", 
    								"PerformanceSetting", "CgiSetting", 
    								"KeepAliveSetting", "LoggingSetting", "InitConf"};

	 public IWSPreferencesTabViewBean(RequestContext ctx){
		 super(ctx, PAGE_NAME);
	 }
	
	public boolean beginFilecachingSubMenuDisplay(ChildDisplayEvent ev){
		
		// An empty SelectedTab value also counts as filecaching, which makes it the default tab
		// when nothing is selected.
		if(getDisplayFieldStringValue("SelectedTab").equals(tabname[0])||
		   getDisplayFieldStringValue("SelectedTab").equals(""))
	   		return true;
	   else
	   	return false;
	}
	
	public boolean beginTuningSubMenuDisplay(ChildDisplayEvent ev){
		
		// Each remaining handler matches one tabname index: tuning 1, qos 2, advanced 3,
		// threadpools 4.
		if(getDisplayFieldStringValue("SelectedTab").equals(tabname[1]))
	   		return true;
	   else
	   	return false;
	}
	
	public boolean beginQosSubMenuDisplay(ChildDisplayEvent ev){
		
		if(getDisplayFieldStringValue("SelectedTab").equals(tabname[2]))
	   		return true;
	   else
	   	return false;
	}
	
	public boolean beginAdvancedSubMenuDisplay(ChildDisplayEvent ev){
		
		if(getDisplayFieldStringValue("SelectedTab").equals(tabname[3]))
	   		return true;
	   else
	   	return false;
	}
	
	public boolean beginThreadpoolsSubMenuDisplay(ChildDisplayEvent ev){
		
		if(getDisplayFieldStringValue("SelectedTab").equals(tabname[4]))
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
 * Resolves to "IWSPreferencesTab.jsp", built from PAGE_NAME.
 */
public String getDefaultURL(){
	return PAGE_NAME+".jsp";
}

}
