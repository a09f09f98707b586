/*
 * Tiled list of authentication databases for the virtual server held by the selectedNode session
 * attribute. The virtual server is looked up once, in the constructor, and both delete and getList
 * depend on it: with no selected node, delete does nothing and getList returns null.
 */
package com.meltatra.ias.admin.server.gui.jato;

import com.meltatra.ias.admin.servermodel.beans.VirtualServer;
import com.meltatra.ias.admin.servermodel.util.ServerModelIterator;
import com.meltatra.jato.RequestContext;
import com.meltatra.jato.RequestHandler;
import com.meltatra.jato.view.TiledView;
import com.meltatra.jato.view.View;

public class AuthDbTiledView extends IASTiledView
    implements TiledView, RequestHandler {
        
    private VirtualServer vs;  
        
    public AuthDbTiledView(View parent, String name, RequestContext rc) {
        super(parent, name, rc);
        // A session attribute of another type throws ClassCastException here; a missing attribute
        // just leaves vs null.
        IndexTreeNode node = (IndexTreeNode)
                rc.getRequest().
                    getSession().
                    getAttribute("selectedNode");           
        if (node != null) {
            vs = (VirtualServer)node.getAttribute("virtual-server");
        }
    }
    
	protected void delete(String authDbId) throws Exception {
        
        if ( vs != null ) {
            vs.removeAuthDb(authDbId);
        }
    }
    
	protected String getPageName() {
        return "AuthDb";
    }
    
	protected String getViewBeanName() {
        return "AuthDbViewBean";
    }
    
	protected ServerModelIterator getList() throws Exception {
        if ( vs != null ) {
            return vs.getAuthDbs();
        } else {
            return null;
        }
    }
}
