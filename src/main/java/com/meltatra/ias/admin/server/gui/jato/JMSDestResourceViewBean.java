/*
 * Backs the create and edit pages for JMS destination resources. It uses the same
 * createJMSResource and getJMSResource calls and the same field layout as the connection-factory
 * page. Only the ResType choices, URLs and list bean name differ. add creates the resource from
 * its JNDI name and type, looks it up again by JNDI name and sets the remaining attributes on it.
 */
package com.meltatra.ias.admin.server.gui.jato;

import com.meltatra.ias.admin.common.constant.ConfigAttributeName;
import com.meltatra.ias.admin.servermodel.AppServerInstance;
import com.meltatra.ias.admin.servermodel.beans.JMSResource;
import com.meltatra.ias.admin.servermodel.beans.ServerComponent;
import com.meltatra.jato.RequestContext;
import com.meltatra.jato.view.html.ComboBox;
import com.meltatra.jato.view.html.OptionList;

public class JMSDestResourceViewBean extends IASViewBean implements 
								ConfigAttributeName.JMSResource {
	public static final String PAGE_NAME="JMSDestResource";

	/**
	 * Parallel to configName, type and listName by index. add depends on JndiName being at 0 and
	 * ResType at 1.
	 */
	private static String[] name = {
								"JndiName",
								"ResType",
								"Description",
								"Enabled",
							};
	
	private static String[] configName = {
								"name",
								"resType",
								"description",
								"enabled",
							};

	private static String[]  configAttr = {
								"description",				
								"enabled"
							};
							
	private static String[]  attributes = {
								"Description",				
								"Enabled"
							};
							
	private static short[]  type = {
								1,
								5,
								1,
								3
							};

	private static String[]  listName = {
								"JndiName",
								"ResType",
								"Description",
								"Enabled",
							};
	 public JMSDestResourceViewBean(RequestContext ctx){
		 super(ctx, PAGE_NAME);
		 // The ResType choices are set when the bean is built, before the page is displayed.
		 populateResType();
	}

	protected String[] getDisplayNames(){
		return name;
	}

	protected String[] getConfigNames(){
		return configName;
	}

	protected short[] getTypes(){
		return type;
	}

	protected String[] getListNames(){
		return listName;
	}

	protected void add() throws Exception {
		AppServerInstance inst = getInstance();
		// The resource must exist before its other attributes can be set, so it is created first
		// and then re-read by JNDI name.
		inst.createJMSResource((String)getDisplayFieldValue(name[0]),
				(String)getDisplayFieldValue(name[1]));
		JMSResource comp = (JMSResource)getServerComponent((String)
												getDisplayFieldValue(name[0]));
		// Copies indexes 2 and 3, Description to "description" and Enabled to "enabled"; the first
		// two fields were consumed by createJMSResource.
		for(int i=2; i<name.length;i++){ 
			comp.setAttribute(configName[i], (String)getDisplayFieldValue(name[i]));
		}
	}

	protected ServerComponent getServerComponent(String key) throws Exception {
		
		AppServerInstance inst = getInstance();
		return inst.getJMSResource(key);
	}

	public String getAddURL(){
		return "CreateJMSDestResource.jsp";
	}

	public String getEditURL(){
		return "EditJMSDestResource.jsp";
	}

	public String getPageName(){
		return PAGE_NAME;
	}

	public String getForwardPageName(){
		return "JMSDestResources";
	}

	public String getKeyAttribute(){
		// The key field is the JNDI name, which is also what getServerComponent looks up.
		return name[0];
	}

	protected String getListViewBeanName(){
		return "JMSDestResourcesViewBean";
	}


	protected IASViewBean getIASViewBean(){
		return this;
	}

 /**
  * Offers only javax.jms.Topic and javax.jms.Queue, with labels identical to the stored values.
  */
 private void populateResType(){
	  	ComboBox cb = getComboBoxChild("ResType");
		cb.setLabelForNoneSelected(I18NResourceBundleModel.getLocalizedString("MSG_None_Selected"));
	    
		String[] values = { "javax.jms.Topic" ,
  							"javax.jms.Queue"};
		String[] labels = { "javax.jms.Topic" ,
  							"javax.jms.Queue"};

		OptionList options = new OptionList(labels, values);
		cb.setOptions(options);
        }
}
