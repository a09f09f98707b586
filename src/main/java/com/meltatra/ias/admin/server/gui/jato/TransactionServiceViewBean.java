/*
 * Backs the transaction service property sheet for the instance's JTA component. The superclass
 * presumably pairs each display field with a config attribute by index through getDisplayNames,
 * getConfigNames and getTypes. The constructor fills the heuristic decision combo box with
 * localized labels. After a revert, the transaction log directory field is set to the instance's
 * logs directory, written with the platform's path separators.
 */
package com.meltatra.ias.admin.server.gui.jato;

import com.meltatra.ias.admin.common.constant.ConfigAttributeName;
import com.meltatra.ias.admin.servermodel.beans.ServerComponent;
import com.meltatra.ias.instance.InstanceEnvironment;
import com.meltatra.jato.RequestContext;
import com.meltatra.jato.view.event.RequestInvocationEvent;
import com.meltatra.jato.view.html.ComboBox;
import com.meltatra.jato.view.html.OptionList;

import java.io.File;

public class TransactionServiceViewBean extends IASPropertySheetViewBean 
    implements ConfigAttributeName.TransactionService {

    /**
     * These names are index-aligned with configName and type, so entry i of each array describes
     * the same field; for example, index 2 pairs TransactionLogDir with transactionLogFile.
     */
    private static String[] name = {"AutomaticTransactionRecovery",
                                    "TransactionRecoveryTimeout",
                                    "TransactionLogDir",
                                    "HeuristicDecision",
                                    "KeypointInterval",
                                    "LogLevel",
                                    "MonitoringEnabled"};
    private static String[] configName = {"automaticTransactionRecovery",
                                    "transactionTimeout",
                                    "transactionLogFile",
                                    "heuristicDecision",
                                    "keypointInterval",
                                    "logLevel",
                                    "monitoringEnabled"
                                    };
    /**
     * There is one type code per field, in the same order as name and configName, so the three
     * arrays must keep equal length and order.
     */
    private static short[] type = {3,2,1,5,2,4,3};
    /** Defines the page name */
    public static final String PAGE_NAME = "TransactionService";

    /** creates TransactionService
     * @param rc request context
     */
    public TransactionServiceViewBean(RequestContext rc) {

        //invoke the super class constructor
        super(rc,PAGE_NAME);

        //initialize the Heuristic combo box
        populateHeuristic();
    }

    /** gets the default url
     * @return the default url
     */
    public String getDefaultURL() {
        return "TransactionService.jsp";
    }
    /**
     *get server component
     *@return server component
     */
    public ServerComponent getServerComponent() {
        return getInstance().getJTAComponent();
    }

     /**
      *get config names
      *@return string of configuration names
      */
     protected String[] getConfigNames() {
         return configName;
     }

     /**
      *get page name
      *@return string of page name
      */
     protected String getPageName() {
         return PAGE_NAME;
     }

      /**get display names
       *@return string array of display names
       */
      protected String[] getDisplayNames() {
          return name;
      }

      /**
       *get types
       *@return short array of types
       */
      protected short[] getTypes() {
          return type;
      }

    /**
     * Labels come from the localized strings, but the stored option values are the fixed lowercase
     * words, so the saved value does not depend on the user's language.
     */
    private void populateHeuristic() {
        ComboBox heuristicCombo =
            getComboBoxChild("HeuristicDecision"); // NOI18N
        String[] label = {
            getLocalizedString("OPTION_Rollback"), // NOI18N
            getLocalizedString("OPTION_Commit")}; // NOI18N 
        String[] value = {"rollback", "commit"}; // NOI18N
        heuristicCombo.setOptions(new OptionList(label, value));
    }

    /**
     * The log directory field is filled in before the superclass revert runs. It is computed from
     * the instance's directory rather than read back from the component.
     */
    public void postRevert(RequestInvocationEvent event) 
	    throws Exception {

        InstanceEnvironment iEnv =
            new InstanceEnvironment(getInstance().getName());
        String instanceDir = iEnv.getInstanceDirPath();
        String instancePath = toPlatformPath(instanceDir);
        // name[2] is TransactionLogDir. On a '/' platform with an instance directory of /opt/inst,
        // the field becomes /opt/inst/logs.
        setDisplayFieldValue(name[2], instancePath + File.separator + 
			     "logs");
	super.postRevert(event);
    }	
    
    /**
     * Converts every separator to the local one: on a '/' platform, backslashes become '/', and
     * otherwise forward slashes become '\'. A null path yields an empty string.
     */
    private String toPlatformPath(String path) {

        String retVal = "";
        String fs = File.separator;
        if (path != null) {
            if (fs.equals("/")) {
                retVal = path.replace('\\', '/');
            } else {
                retVal = path.replace('/', '\\');
            }
        }
        return retVal;
    }
}
