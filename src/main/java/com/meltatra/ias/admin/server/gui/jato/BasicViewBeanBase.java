/*
 * Base for the console's pages. It registers an ErrorMessage line that shows only when non-empty,
 * and finds the instance named by the session's selected tree node. It also localizes URLs and
 * messages. Three parallel arrays (display names, config names and type codes) become fields
 * through registerFields and createField, and saveFields writes them back as component attributes
 * by type code.
 */
package com.meltatra.ias.admin.server.gui.jato;

import com.meltatra.ias.admin.servermodel.AppServerInstance;
import com.meltatra.ias.admin.servermodel.ServerInstanceManagerFactory;
import com.meltatra.ias.admin.servermodel.beans.ServerComponent;
import com.meltatra.jato.RequestContext;
import com.meltatra.jato.view.View;
import com.meltatra.jato.view.ViewBean;
import com.meltatra.jato.view.ViewBeanBase;
import com.meltatra.jato.view.event.ChildDisplayEvent;
import com.meltatra.jato.view.html.CheckBox;
import com.meltatra.jato.view.html.ComboBox;
import com.meltatra.jato.view.html.OptionList;
import com.meltatra.jato.view.html.StaticTextField;
import com.meltatra.jato.view.html.TextField;

import java.net.MalformedURLException;

/**
 * Base of the console's pages: the selected instance, messages and an error line.
 */
public class BasicViewBeanBase extends ViewBeanBase {

    public static final String DEFAULT_DISPLAY_URL_DIR = "/";

    static final String PACKAGE = "com.meltatra.ias.admin.server.gui.jato.";

    /**
     * The java.util.logging level names from finest to off; type code 4 offers them as both labels
     * and values of a combo box.
     */
    private static final String[] LOG_LEVELS = {"FINEST", "FINER", "FINE", "CONFIG",
                                                "INFO", "WARNING", "SEVERE", "OFF"};

    public BasicViewBeanBase(RequestContext rc, String name) {
        super(name);
        setRequestContext(rc);
        registerChild("ErrorMessage", StaticTextField.class);
    }

    protected View createChild(String name) {
        if (name.equals("ErrorMessage")) {
            return new StaticTextField(this, name, null);
        }
        return super.createChild(name);
    }

    /**
     * The copy of url under DEFAULT_DISPLAY_URL_DIR + locale + "/" when the web app has one,
     * else url unchanged.
     */
    public static String getLocalizedURL(RequestContext rc, String url) {
        String dir = DEFAULT_DISPLAY_URL_DIR;
        // For url "/Acl.jsp" and locale en_US this gives "/en_US/Acl.jsp"; "Acl.jsp" without a
        // leading slash gives the same path.
        String localized = dir + rc.getRequest().getLocale() + "/"
            + url.substring(url.startsWith(dir) ? dir.length() : 0);
        try {
            // getResource yields null when the web app has no such file, so the unlocalized url is
            // returned; a malformed path is logged and also falls back to url.
            if (rc.getServletContext().getResource(localized) != null) {
                return localized;
            }
        } catch (MalformedURLException e) {
            log(e);
        }
        return url;
    }

    public static void log(Throwable t) {
        t.printStackTrace();
    }

    /**
     * The instance named by the session's selected tree node.
     */
    public AppServerInstance getInstance() {
        IndexTreeNode node = (IndexTreeNode) getSession().getAttribute("selectedNode");
        AppServerInstance instance = null;
        // No node, or a node without an instance name, leaves instance null and ends in the
        // exception below.
        if (node != null && node.getInstanceName() != null) {
            instance = ServerInstanceManagerFactory.getFactory().getServerInstanceManager()
                .getServerInstance(node.getInstanceName());
        }
        if (instance == null) {
            // InstanceNotFoundException is thrown with no throws clause, so it is unchecked and
            // reaches callers of getInstance unless they catch it.
            throw new InstanceNotFoundException(getLocalizedString("MSG_NoInstance"));
        }
        return instance;
    }

    public String getLocalizedString(String key) {
        return I18NResourceBundleModel.getLocalizedString(key);
    }

    public void setErrorMessage(String message) {
        setDisplayFieldValue("ErrorMessage", message);
    }

    public boolean beginErrorMessageDisplay(ChildDisplayEvent event) {
        // Returning false for an empty message keeps the error line out of the page.
        return !getDisplayFieldStringValue("ErrorMessage").equals("");
    }

    public void forwardTo() {
        forwardTo(getRequestContext());
    }

    protected ComboBox getComboBoxChild(String name) {
        return (ComboBox) getChild(name);
    }

    /** The page of this request named beanName, such as "StartupClassViewBean". */
    static ViewBean findViewBean(RequestContext rc, String beanName) {
        try {
            // beanName is resolved in this package, so "StartupClassViewBean" becomes
            // com.meltatra.ias.admin.server.gui.jato.StartupClassViewBean; a missing class is
            // rethrown unchecked, so callers need no throws clause.
            return rc.getViewBean(Class.forName(PACKAGE + beanName));
        } catch (ClassNotFoundException e) {
            throw new RuntimeException(e.getMessage(), e);
        }
    }

    /** Writes the fields of types 1 to 5, except the one named skip, to the component. */
    void saveFields(ServerComponent sc, String[] names, String[] configNames, short[] types,
            String skip) {
        for (int i = 0; i < names.length; i++) {
            // Codes 6 and above are display-only and are never written. With names {JndiName,
            // PoolName, IsolationLevel}, types {1, 1, 5} and skip JndiName, only poolName and
            // transactionIsolationLevel are set.
            if (types[i] >= 1 && types[i] <= 5 && !names[i].equals(skip)) {
                sc.setAttribute(configNames[i], getDisplayFieldValue(names[i]));
            }
        }
    }

    /** Registers a field per display name, by type code. */
    void registerFields(String[] names, short[] types, boolean booleanBox) {
        for (int i = 0; i < names.length; i++) {
            short t = types[i];
            // Code 3 gives a check box, 4 and 5 a combo box, anything above 5 a static text field,
            // and every other code, 1 included, a text field.
            registerChild(names[i], t == 3 ? (booleanBox ? BooleanCheckBox.class : CheckBox.class)
                : t == 4 || t == 5 ? ComboBox.class
                : t > 5 ? StaticTextField.class : TextField.class);
        }
    }

    /** Creates the field of that display name by its type code; null when it is none of them. */
    View createField(String name, String[] names, short[] types, boolean booleanBox) {
        for (int i = 0; i < names.length; i++) {
            if (!names[i].equals(name)) {
                continue;
            }
            // The first display name that matches decides; codes other than 3 to 7 give a text
            // field.
            switch (types[i]) {
            case 3:
                return booleanBox ? new BooleanCheckBox(this, name)
                    : new CheckBox(this, name, "true", "false", false);
            case 4:
                ComboBox levels = new ComboBox(this, name, null);
                levels.setOptions(new OptionList(LOG_LEVELS, LOG_LEVELS));
                return levels;
            case 5:
                return new ComboBox(this, name, null);
            case 6:
            case 7:
                return new StaticTextField(this, name, null);
            default:
                return new TextField(this, name, null);
            }
        }
        // Null tells the caller that the name is not among these fields.
        return null;
    }
}
