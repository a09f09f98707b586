package com.meltatra.ias.admin.server.gui.jato;

import com.meltatra.ias.admin.servermodel.beans.VirtualServer;
import com.meltatra.jato.RequestContext;
import com.meltatra.jato.view.View;
import com.meltatra.jato.view.html.StaticTextField;

public class AuthDbsViewBean extends IASListViewBean{
        
    public AuthDbsViewBean(RequestContext rc) {
        super(rc, PAGE_NAME);
        // Kept because createChild builds the tiled view later with this same context.
        this.rc = rc;
        IndexTreeNode node = (IndexTreeNode)rc.
            getRequest().
                getSession().
                getAttribute("selectedNode");           
        if (node != null) {
            vs = (VirtualServer)node.getAttribute("virtual-server");
        }  
        setDefaultDisplayURL("AuthDbs.jsp");
        
        // Each class is loaded on first use and cached in a static field for later instances.
        registerChild(CHILD_TILEDVIEW,
            classAuthDbTiledView == null ?
            (classAuthDbTiledView = classForName("com.meltatra.ias.admin.server.gui.jato.AuthDbTiledView")) :
            classAuthDbTiledView);
            
        registerChild(CHILD_VSNAME,
            classStaticTextField == null ?
            (classStaticTextField = classForName("com.meltatra.jato.view.html.StaticTextField")) :
            classStaticTextField);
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
        // The returned bean must be an AuthDbViewBean, or the cast throws ClassCastException.
        return (AuthDbViewBean)getViewBean(
            classAuthDbViewBean == null ?
            (classAuthDbViewBean = classForName("com.meltatra.ias.admin.server.gui.jato.AuthDbViewBean")) :
            classAuthDbViewBean);
    }
    public String getPageName() {
        return PAGE_NAME;
    }

    /**
     * Loads a class by name, reporting a missing class as NoClassDefFoundError.
     */
    static Class classForName(String className) {
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException e) {
            // Class names here are fixed strings, so a missing class surfaces as
            // NoClassDefFoundError with the cause attached.
            throw (NoClassDefFoundError) new NoClassDefFoundError().initCause(e);
        }
    }
    
    private RequestContext rc;
    private VirtualServer vs;
    
    public static final String PAGE_NAME = "AuthDbs";
    
    /**
     *  Child Variable names.
     */
    public static final String CHILD_TILEDVIEW = "TiledView";
    public static final String CHILD_VSNAME = "VSName";
    static Class classAuthDbTiledView;
    static Class classStaticTextField;
    static Class classAuthDbViewBean;    
}
