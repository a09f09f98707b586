/*
 * Lists deployed enterprise applications, with enable, disable and new actions. An optional
 * VerifierMessage line names the instance's verifier log, and it shows only after
 * setVerifierMessageNeeded(true) has filled it.
 */
package com.meltatra.ias.admin.server.gui.jato;

import com.meltatra.jato.RequestContext;
import com.meltatra.jato.view.View;
import com.meltatra.jato.view.event.ChildDisplayEvent;
import com.meltatra.jato.view.event.RequestInvocationEvent;
import com.meltatra.jato.view.html.StaticTextField;

public class DeployEARApplicationsViewBean extends IASListViewBean {

    public static final String PAGE_NAME = "DeployEARApplications";
    public static final String CHILD_TILEDVIEW = "TiledView";
    public static final String CHILD_VERIFIERMESSAGE = "VerifierMessage";

    /**
     * Kept because createChild, which builds the tiled view later, receives only the child's name.
     */
    private RequestContext rc;

    public DeployEARApplicationsViewBean(RequestContext rc) {
        super(rc, PAGE_NAME);
        this.rc = rc;
        registerChild(CHILD_TILEDVIEW, DeployEARApplicationTiledView.class);
        registerChild(CHILD_VERIFIERMESSAGE, StaticTextField.class);
    }

    protected View createChild(String name) {
        if (name.equals(CHILD_TILEDVIEW))
            return new DeployEARApplicationTiledView(this, CHILD_TILEDVIEW, rc);
        if (name.equals(CHILD_VERIFIERMESSAGE))
            return new StaticTextField(this, CHILD_VERIFIERMESSAGE, "");
        return super.createChild(name);
    }

    public IASTiledView getTiledView() {
        return (IASTiledView)getChild(CHILD_TILEDVIEW);
    }

    public IASViewBean getViewBean() {
        return (IASViewBean)getViewBean(DeployEARApplicationViewBean.class);
    }

    public String getPageName() {
        return PAGE_NAME;
    }

    /**
     * Both actions act through the tiled view, then redisplay this page.
     */
    public void handleEnableRequest(RequestInvocationEvent event) {
        ((DeployEARApplicationTiledView)getTiledView()).enableAction(event);
        forwardTo();
    }

    public void handleDisableRequest(RequestInvocationEvent event) {
        ((DeployEARApplicationTiledView)getTiledView()).disableAction(event);
        forwardTo();
    }

    public void handleNewRequest(RequestInvocationEvent event) {
        // AdminServlet sends upload posts of any file type other than rar to DeployEARApplication.
        getViewBean(UploadViewBean.class).forwardTo(getRequestContext());
    }

    /** Path of the instance's verifier log, "" when there is none. */
    public String getLogFilePath() {
        // Goes through getInstance, so it throws InstanceNotFoundException when no instance is
        // selected.
        return getInstance().getVerifierLogPath();
    }

    /** Shows (or clears) the line naming the verifier log. */
    public void setVerifierMessageNeeded(boolean needed) {
        // Only true reads the log path and needs a selected instance; the text is the localized
        // MSG_VerifierLog message, a space, then the path.
        setDisplayFieldValue(CHILD_VERIFIERMESSAGE, needed ?
            getLocalizedString("MSG_VerifierLog") + " " + getLogFilePath() : "");
    }

    public boolean beginVerifierMessageDisplay(ChildDisplayEvent event) {
        // Returning false for an empty line keeps the message out of the page.
        return !getDisplayFieldStringValue(CHILD_VERIFIERMESSAGE).equals("");
    }
}
