/*
 * Renders the tabbed page for one virtual server, whose name is taken from the session at
 * construction. The superclass builds the tabs from getTabNames, getSubNames and getTabOrder. Each
 * begin...SubMenuDisplay method shows its sub-menu only while the SelectedTab field matches its
 * own tab name. The EditVirtualServer button forwards to VirtualServerViewBean's single-item edit
 * page for the same server name.
 */
package com.meltatra.ias.admin.server.gui.jato;

import com.meltatra.jato.RequestContext;
import com.meltatra.jato.view.View;
import com.meltatra.jato.view.event.ChildDisplayEvent;
import com.meltatra.jato.view.event.RequestInvocationEvent;
import com.meltatra.jato.view.html.Button;
import com.meltatra.jato.view.html.StaticTextField;
import com.meltatra.jato.view.html.TextField;

import java.io.IOException;

import javax.servlet.ServletException;

public class VirtualServerTabViewBean extends IASTabsViewBean {

    /** Defines the page name */
    public static final String PAGE_NAME = "VirtualServerTab";

    /**
     * These are the child names registered in the constructor and matched in createChild.
     */
    private static String CHILD_VIRTUALSERVERNAME = "VirtualServer";
    private static String CHILD_VIRTUALSERVERHANDLER = "EditVirtualServer";

    /**
     * tabname and taborder are index-aligned: general is 1 and httphtml is 5. The
     * begin...SubMenuDisplay methods refer to the tabs by these indexes.
     */
    private static String[] tabname = {"general", "cgi", "document", 
        "directory", "httphtml"};
    private static short[] taborder = {1, 2, 3, 4, 5};
    /**
     * There are eighteen sub-menu entries, returned unchanged by getSubNames.
     */
    private static String[] subname = {"CgiDirectory","CgiFileType",
        "CgiQueryHandler", "ShellCGIDirectory", "WinCGIDirectory",
        "DocDirectories","UserDocDirectories","RemoteFileManip",
        "DocPreferences","ErrorResponses","UrlForwarding","IntlCharacters",
        "DocFooter","HtaccessConfig","SymbolicLinks","ParseHtml",
        "CacheControlDir", "StrongCiphers"};

    private String virtualServerName = null;

    /** creates a Virtual Server Tab viewbean
     * @param rc request context
     */
    public VirtualServerTabViewBean(RequestContext rc){
        //invoke the super class constructor
        super(rc,PAGE_NAME);

        // This is read once per bean instance. If the session has no virtualserver attribute, the
        // name stays null, and that value then feeds both the displayed field and the edit
        // request.
        virtualServerName
            = (String) rc.getRequest().getSession().getAttribute("virtualserver");

        registerChild(CHILD_VIRTUALSERVERNAME, StaticTextField.class);
        registerChild(CHILD_VIRTUALSERVERHANDLER, Button.class);
    }

    /**
     * The two local children are built here and hold the current server name and the button label.
     * Every other name goes to the superclass.
     */
    protected View createChild(String childName) {
        if (childName.equals(CHILD_VIRTUALSERVERNAME)) {
            return new TextField(this, CHILD_VIRTUALSERVERNAME, virtualServerName);
        } else if (childName.equals(CHILD_VIRTUALSERVERHANDLER)) {
            return new Button(this, CHILD_VIRTUALSERVERHANDLER, 
                CHILD_VIRTUALSERVERHANDLER);
        } else {
            return super.createChild(childName);
        }
    }

    /**
     * The general sub-menu also shows when SelectedTab is empty, so it acts as the default before
     * any tab is chosen.
     */
    public boolean beginGeneralSubMenuDisplay(ChildDisplayEvent event) {
        if (getDisplayFieldStringValue("SelectedTab").equals(tabname[0]) ||
            getDisplayFieldStringValue("SelectedTab").equals("")) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * The other four sub-menu checks differ only in which tabname index they compare against.
     */
    public boolean beginCgiSubMenuDisplay(ChildDisplayEvent event) {
        if (getDisplayFieldStringValue("SelectedTab").equals(tabname[1])) {
            return true;
        } else {
            return false;
        }
    }

    public boolean beginDocumentSubMenuDisplay(ChildDisplayEvent event) {
        if (getDisplayFieldStringValue("SelectedTab").equals(tabname[2])) {
            return true;
        } else {
            return false;
        }
    }

    public boolean beginDirectorySubMenuDisplay(ChildDisplayEvent event) {
        if (getDisplayFieldStringValue("SelectedTab").equals(tabname[3])) {
            return true;
        } else {
            return false;
        }
    }

    public boolean beginHttphtmlSubMenuDisplay(ChildDisplayEvent event) {
        if (getDisplayFieldStringValue("SelectedTab").equals(tabname[4])) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Loads the named server into VirtualServerViewBean for editing. It then points that bean's
     * display URL at its single-item edit page before forwarding, so the edit page is shown rather
     * than the bean's default view.
     */
    public void handleEditVirtualServerRequest(RequestInvocationEvent ev)
            throws ServletException, IOException {
        VirtualServerViewBean viewBean =
            (VirtualServerViewBean)getViewBean
            (VirtualServerViewBean.class);
        viewBean.edit(virtualServerName);
        viewBean.setDefaultDisplayURL(viewBean.getEditSingleURL());
        viewBean.forwardTo(getRequestContext());
    }

    /** gets the name of the page
     * @return the name of the page
     */
    public String getPageName() {
        return PAGE_NAME;
    }

    /** returns the names of the tabs
     * @return the names of the tabs
     */
    protected String[] getTabNames() {
        return tabname;
    }

    /** returns the names of the sub tabs
     * @return the names of the sub tabs
     */
    protected String[] getSubNames() {
        return subname;
    }

    /** returns the tab order
     * @return tab order
     */
    protected short[] getTabOrder() {
        return taborder;
    }

    /** gets the default url
     * @return the default url
     */
    public String getDefaultURL() {
        return "VirtualServerTabs.jsp";
    }
}
