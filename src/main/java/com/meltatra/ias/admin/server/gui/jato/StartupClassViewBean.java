package com.meltatra.ias.admin.server.gui.jato;

import com.meltatra.ias.admin.common.constant.ConfigAttributeName;
import com.meltatra.ias.admin.servermodel.beans.ServerComponent;
import com.meltatra.jato.RequestContext;

public class StartupClassViewBean extends IASViewBean 
    implements ConfigAttributeName.LifecycleModule {

    public static final String PAGE_NAME = "StartupClass";

    /**
     * name, configName and type are parallel: index i of each describes one field. For example,
     * index 4 pairs "Enable" with "enabled" and type 3. Change all three together.
     */
    private static String[] name = {"Name",
                                    "Classname",
                                    "Classpath",
                                    "Description",
                                    "Enable",
                                    "LoadOrder",
                                    "FatalFailure"};
    private static String[] configName = {"name", "className", "classPath",
                                          "description", "enabled", "loadOrder",
                                          "isFailureFatal"};
    private static short[] type = {1,1,1,1,3,2,3};
    /**
     * Columns for the list page, taken by name from the name array.
     */
    private static String[] listName = {"Name",
                                        "Classname",
                                        "Enable",
                                        "LoadOrder",
                                        "FatalFailure"};

    /** creates a StartupClass viewbean
     * @param rs request context
     */
    public StartupClassViewBean(RequestContext rs){
        //invoke the super class constructor
        super(rs,PAGE_NAME);
    }

    /**
      *get display names
      *@return string of display names
      */
     protected String[] getDisplayNames() {
         return name;
     }

     /**
      *get config names
      *@return string of configuration names
      */
     protected String[] getConfigNames() {
         return configName;
     }

     /**
      *get types
      *@return short array of types
      */
     protected short[] getTypes() {
         return type;
     }

     /**
      *get list names
      *@return string array of list names
      */
     protected String[] getListNames() {
         return listName;
     }

     /**
      *adds new element to the configuration
      */
     protected void add() throws Exception{

         // The first two fields (name and class name) are needed to create the module. The module
         // is then fetched again by the same name to set the rest.
         String moduleName = getDisplayFieldStringValue(name[0]);

         getInstance().createLifeCycleModule(moduleName,getDisplayFieldStringValue(
             name[1]));
         ServerComponent bean = getInstance().getLifeCycleModule(
            getDisplayFieldStringValue(name[0]));

         // Starts at 2 because indexes 0 and 1 were already passed to createLifeCycleModule.
         for (int i=2; i < name.length; i++) {
             bean.setAttribute(configName[i],getDisplayFieldValue(name[i]));
         }
     }

     /**
      *get corresponding server component
      *@param name
      */
     protected ServerComponent getServerComponent(String name) throws Exception{
         return getInstance().getLifeCycleModule(name);
     }


    /** returns the URL to the Startup Class create page
     * @return the URL to the Startup Class create page
     */
     public String getAddURL() {
        return  "CreateStartupClass.jsp";
    }

    /** returns the URL to the edit page for Startup Class
     * @return returns the URL to the edit page for Startup Class
     */
     public String getEditURL() {
        return  "EditStartupClass.jsp";
    }
    /**return page name
      *@return string page name
      */
     public String getPageName() {
         return PAGE_NAME;
     }

     /**return page name
       *@return string page name
       */
      public String getForwardPageName() {
          return PAGE_NAME;
      }

    /**returns key attribute
      *@return key attribute
     */
     public String getKeyAttribute() {
        // "Name" is the display field whose value identifies the module, as in add() and
        // getServerComponent.
        return name[0];
     }

    /** retuns the List View Bean name
     * @return List View Bean name
     */
    protected String getListViewBeanName() {
        return "StartupClassesViewBean";
    }

    protected IASViewBean getIASViewBean() {
        return this;
    }

    /**returns object type
      *@return string object type
      */
     protected String getObjectType() {
         return "lifecycle-module";
     }
}
