/*
 * List page for the authentication databases of the virtual server chosen in the session's
 * selectedNode. The constructor registers two children, the AuthDbTiledView rows and a static text
 * field naming the virtual server, and createChild builds them from the request context and
 * virtual server the constructor saved. Any other child name falls back to the superclass.
 */
package com.meltatra.ias.admin.server.gui.jato;

import com.meltatra.ias.admin.servermodel.beans.VirtualServer;
import com.meltatra.jato.RequestContext;
import com.meltatra.jato.view.View;
import com.meltatra.jato.view.html.StaticTextField;

public class AuthDbsViewBean extends IASListViewBean{
        
    public AuthDbsViewBean(RequestContext rc) {
        super(rc, PAGE_NAME);
        // Kept in a field because createChild needs the request context to construct the tiled
        // view.
        this.rc = rc;
        IndexTreeNode node = (IndexTreeNode)rc.
            getRequest().
                getSession().
                getAttribute("selectedNode");           
        if (node != null) {
            vs = (VirtualServer)node.getAttribute("virtual-server");
        }  
        setDefaultDisplayURL("AuthDbs.jsp");
        
        // Each registered name must also be matched in createChild, which builds the actual
        // instances.
        registerChild(CHILD_TILEDVIEW, AuthDbTiledView.class);
            
        registerChild(CHILD_VSNAME, StaticTextField.class);
    } 
    
    protected View createChild(String name) {
        if (name.equals(CHILD_TILEDVIEW)) {
            return new AuthDbTiledView(this, CHILD_TILEDVIEW, rc);
        } else if (name.equals(CHILD_VSNAME)) {
            // vs is only set when the session held a selected virtual server node.
            String vsId = vs == null ? null : vs.toString();
            return new StaticTextField(this, CHILD_VSNAME, vsId);
        }                
        return super.createChild(name);
    }
    
	public void setVirtualServer(VirtualServer vs) {
    }
    
	public IASTiledView getTiledView() {
        return (IASTiledView)getChild(CHILD_TILEDVIEW);
    }
    public IASViewBean getViewBean() {
        // The cast requires getViewBean(AuthDbViewBean.class) to return an AuthDbViewBean.
        return (AuthDbViewBean)getViewBean(AuthDbViewBean.class);
    }
    public String getPageName() {
        return PAGE_NAME;
    }
    
    private RequestContext rc;
    private VirtualServer vs;
    
    public static final String PAGE_NAME = "AuthDbs";
    
    /**
     *  Child Variable names.
     */
    public static final String CHILD_TILEDVIEW = "TiledView";
    public static final String CHILD_VSNAME = "VSName";
}
