package com.meltatra.ias.admin.server.gui.jato;

import com.meltatra.jato.RequestContext;
import com.meltatra.jato.view.View;
import com.meltatra.jato.view.event.RequestInvocationEvent;

import java.io.IOException;

import javax.servlet.ServletException;

public class StartupClassesViewBean
    extends IASListViewBean {

    /** Defines the page name */
    public static final String PAGE_NAME = "StartupClasses";
	
    public static final String CHILD_TILEDVIEW   = "TiledView";

    /**
     * Kept so createChild can hand it to the tiled view.
     */
    private RequestContext rc;

    /** Creates a StartupClasses viewbean
     * @param rc Request context
     */
    public StartupClassesViewBean(RequestContext rc){
        //invoke the super class constructor
        super(rc,PAGE_NAME);

        this.rc = rc;

        setDefaultDisplayURL(
                "StartupClasses.jsp");

        registerChild(CHILD_TILEDVIEW, StartupClassTiledView.class);
    }

    /** creates the tiled view and registers the children
     * @param name name of the child
     * @return a View object for the specified name
     */
    protected View createChild(String name) {
        // Must use the same name that was registered in the constructor.
        if(name.equals(CHILD_TILEDVIEW))
            return new StartupClassTiledView(this, CHILD_TILEDVIEW, rc);

        return super.createChild(name);
    }

    /** returns the Tiled view associated with this page
     * 
     * @return the tiled view for this page
     */
    public IASTiledView getTiledView() {
        return (IASTiledView)getChild(CHILD_TILEDVIEW);
    }
    
     /**returns the ViewBean defined by the name.
      *@return IASViewBean of the corrresponding name.
      */
    public IASViewBean getViewBean() {
        return (IASViewBean)getViewBean(StartupClassViewBean.class);
    }
    
    /** gets the name of the current page
     * @return the name of the current page
     */
    public String getPageName() {
        return PAGE_NAME;
    }
    /**
     * Errors are reported by the tiled view itself rather than thrown here. The page is
     * redisplayed in either case.
     */
    public void handleEnableRequest(RequestInvocationEvent event) 
            throws ServletException, IOException {
        ((StartupClassTiledView)getTiledView()).enableAction(event);
        forwardTo();
    }
    public void handleDisableRequest(RequestInvocationEvent event) 
            throws ServletException, IOException {
        ((StartupClassTiledView)getTiledView()).disableAction(event);
        forwardTo();
    }
}
