/*
 * Lists the instance's ACLs through an AclTiledView child named TiledView, and gives AclViewBean
 * as the page for one ACL.
 */
package com.meltatra.ias.admin.server.gui.jato;

import com.meltatra.jato.RequestContext;
import com.meltatra.jato.view.View;

public class AclsViewBean extends IASListViewBean {

    public static final String PAGE_NAME = "Acls";
    public static final String CHILD_TILEDVIEW = "TiledView";

    /**
     * Kept because createChild, which builds the tiled view later, receives only the child's name.
     */
    private RequestContext rc;

    public AclsViewBean(RequestContext rc) {
        super(rc, PAGE_NAME);
        this.rc = rc;
        registerChild(CHILD_TILEDVIEW, AclTiledView.class);
    }

    protected View createChild(String name) {
        if (name.equals(CHILD_TILEDVIEW))
            return new AclTiledView(this, CHILD_TILEDVIEW, rc);
        return super.createChild(name);
    }

    public IASTiledView getTiledView() {
        return (IASTiledView)getChild(CHILD_TILEDVIEW);
    }

    public IASViewBean getViewBean() {
        return (IASViewBean)getViewBean(AclViewBean.class);
    }

    public String getPageName() {
        return PAGE_NAME;
    }
}
