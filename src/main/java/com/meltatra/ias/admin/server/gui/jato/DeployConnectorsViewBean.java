/*
 * Lists deployed connectors through a DeployConnectorTiledView child, and handles the page's
 * enable, disable and new actions.
 */
package com.meltatra.ias.admin.server.gui.jato;

import com.meltatra.jato.RequestContext;
import com.meltatra.jato.view.View;
import com.meltatra.jato.view.event.RequestInvocationEvent;

public class DeployConnectorsViewBean extends IASListViewBean {

    public static final String PAGE_NAME = "DeployConnectors";
    public static final String CHILD_TILEDVIEW = "TiledView";

    /**
     * Kept because createChild, which builds the tiled view later, receives only the child's name.
     */
    private RequestContext rc;

    public DeployConnectorsViewBean(RequestContext rc) {
        super(rc, PAGE_NAME);
        this.rc = rc;
        registerChild(CHILD_TILEDVIEW, DeployConnectorTiledView.class);
    }

    protected View createChild(String name) {
        if (name.equals(CHILD_TILEDVIEW))
            return new DeployConnectorTiledView(this, CHILD_TILEDVIEW, rc);
        return super.createChild(name);
    }

    public IASTiledView getTiledView() {
        return (IASTiledView)getChild(CHILD_TILEDVIEW);
    }

    public IASViewBean getViewBean() {
        return (IASViewBean)getViewBean(DeployConnectorViewBean.class);
    }

    public String getPageName() {
        return PAGE_NAME;
    }

    /**
     * Enable and disable act through the tiled view, then redisplay this page.
     */
    public void handleEnableRequest(RequestInvocationEvent event) {
        ((DeployConnectorTiledView)getTiledView()).enableAction(event);
        forwardTo();
    }

    public void handleDisableRequest(RequestInvocationEvent event) {
        ((DeployConnectorTiledView)getTiledView()).disableAction(event);
        forwardTo();
    }

    /**
     * New starts at the Upload page. When that page posts a file with FileTypeHidden set to rar,
     * AdminServlet stores it and shows DeployConnector.
     */
    public void handleNewRequest(RequestInvocationEvent event) {
        getViewBean(UploadViewBean.class).forwardTo(getRequestContext());
    }
}
