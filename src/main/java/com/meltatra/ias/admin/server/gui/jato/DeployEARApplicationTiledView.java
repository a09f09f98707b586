/*
 * Lists deployed enterprise applications as tiles and handles bulk enable and disable of the rows
 * whose Select checkbox is ticked. Each action rewinds the primary model, visits every row, takes
 * the DisplayName of each selected row as the application name and calls the server instance for
 * it. getList supplies the rows and delete undeploys one application by name. The primary model is
 * cleared after each action, whether it succeeded or not.
 */
package com.meltatra.ias.admin.server.gui.jato;

import com.meltatra.ias.admin.common.constant.DeploymentConstants;
import com.meltatra.ias.admin.server.gui.util.ResponseBean;
import com.meltatra.ias.admin.servermodel.util.ServerModelIterator;
import com.meltatra.jato.RequestContext;
import com.meltatra.jato.RequestHandler;
import com.meltatra.jato.model.DefaultModel;
import com.meltatra.jato.view.TiledView;
import com.meltatra.jato.view.View;
import com.meltatra.jato.view.event.RequestInvocationEvent;
import com.meltatra.jato.view.html.CheckBox;

public class DeployEARApplicationTiledView extends IASTiledView
    implements TiledView, RequestHandler,DeploymentConstants {
    /**
     * Kept so the exception handlers can pass the request context to ResponseBean.
     */
    private RequestContext rc = null;

    public DeployEARApplicationTiledView(View parent, String name, RequestContext rc) {
        super(parent, name, rc);
        this.rc = rc;
    }

    protected void delete(String key)  throws Exception{
        getInstance().undeployApplication(key);
    }

    public void enableAction(RequestInvocationEvent event){
        try {

            ((DefaultModel)getPrimaryModel()).beforeFirst();
            // The Select child is read inside the loop, so its ticked state is checked once per
            // row as next() moves the model forward.
            while (((DefaultModel)getPrimaryModel()).next()) {
                CheckBox tempCB = (CheckBox)getChild("Select");
                if (tempCB.booleanValue()) {
                    Object key = getPrimaryModel().getValue("DisplayName");
                    getInstance().getDeployedApplication((String)key).enable();
                }
            }
       } catch (Exception e) {
            // The first failure stops the loop, leaving later selected rows unchanged; the message
            // goes back to this page.
            ResponseBean.sendResponse(e.getMessage() + " deleteAction " +
                e.getClass(),getPageName(),rc);
        }
        ((DefaultModel)getPrimaryModel()).clear();
    }

    public void disableAction(RequestInvocationEvent event){
        try {

            ((DefaultModel)getPrimaryModel()).beforeFirst();
            // Same walk as enableAction, but disable is called on each selected application.
            while (((DefaultModel)getPrimaryModel()).next()) {
                CheckBox tempCB = (CheckBox)getChild("Select");
                if (tempCB.booleanValue()) {
                    Object key = getPrimaryModel().getValue("DisplayName");
                    getInstance().getDeployedApplication((String)key).disable();
                }

            }
        } catch (Exception e) {
            // A failure ends the walk early; the model is still cleared afterwards.
            ResponseBean.sendResponse(e.getMessage() + " deleteAction " +
                e.getClass(),getPageName(),rc);
        }
        ((DefaultModel)getPrimaryModel()).clear();
    }



    protected String getPageName() { return "DeployEARApplication";}



    protected String getViewBeanName() {
        return "DeployEARApplicationViewBean";
    }

    protected ServerModelIterator getList() throws Exception {
        return getInstance().getDeployedApplications();
    }
}
