/*
 * Lists the instance's authentication realms through an AuthRealmTiledView child named TiledView,
 * and gives AuthRealmViewBean as the page for one realm.
 */
package com.meltatra.ias.admin.server.gui.jato;

import com.meltatra.jato.RequestContext;
import com.meltatra.jato.view.View;

public class AuthRealmsViewBean extends IASListViewBean {

    public static final String PAGE_NAME = "AuthRealms";
    public static final String CHILD_TILEDVIEW = "TiledView";

    /**
     * Kept because createChild, which builds the tiled view later, receives only the child's name.
     */
    private RequestContext rc;

    public AuthRealmsViewBean(RequestContext rc) {
        super(rc, PAGE_NAME);
        this.rc = rc;
        registerChild(CHILD_TILEDVIEW, AuthRealmTiledView.class);
    }

    protected View createChild(String name) {
        if (name.equals(CHILD_TILEDVIEW))
            return new AuthRealmTiledView(this, CHILD_TILEDVIEW, rc);
        return super.createChild(name);
    }

    public IASTiledView getTiledView() {
        return (IASTiledView)getChild(CHILD_TILEDVIEW);
    }

    public IASViewBean getViewBean() {
        return (IASViewBean)getViewBean(AuthRealmViewBean.class);
    }

    public String getPageName() {
        return PAGE_NAME;
    }
}
