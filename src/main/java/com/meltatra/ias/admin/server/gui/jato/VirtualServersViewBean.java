/*
 * A list page named VirtualServers whose rows come from a VirtualServerTiledView child registered
 * under the name TiledView. getViewBean names VirtualServerViewBean as the single-server view bean
 * paired with this list.
 */
package com.meltatra.ias.admin.server.gui.jato;

import com.meltatra.jato.RequestContext;
import com.meltatra.jato.view.View;

public class VirtualServersViewBean extends IASListViewBean {

    public static final String PAGE_NAME = "VirtualServers";
    public static final String CHILD_TILEDVIEW = "TiledView";

    /**
     * Kept so that createChild can hand the same request context to the tiled view it builds.
     */
    private RequestContext rc;

    public VirtualServersViewBean(RequestContext rc) {
        super(rc, PAGE_NAME);
        this.rc = rc;
        // Only the child's name and class are registered here; createChild builds the instance.
        registerChild(CHILD_TILEDVIEW, VirtualServerTiledView.class);
    }

    protected View createChild(String name) {
        if (name.equals(CHILD_TILEDVIEW))
            return new VirtualServerTiledView(this, CHILD_TILEDVIEW, rc);
        // Any name other than TiledView is left to the parent class.
        return super.createChild(name);
    }

    public IASTiledView getTiledView() {
        return (IASTiledView)getChild(CHILD_TILEDVIEW);
    }

    public IASViewBean getViewBean() {
        return (IASViewBean)getViewBean(VirtualServerViewBean.class);
    }

    public String getPageName() {
        return PAGE_NAME;
    }
}
