/*
 * Lists and deletes the virtual servers of the virtual server class named defaultclass in the
 * instance's HTTP service. The base tiled view calls getList to fill the rows and delete with an
 * item name. Rows link to the VirtualServer page and its view bean.
 */
package com.meltatra.ias.admin.server.gui.jato;

import com.meltatra.ias.admin.servermodel.beans.HttpServiceComponentBean;
import com.meltatra.ias.admin.servermodel.util.ServerModelIterator;
import com.meltatra.jato.RequestContext;
import com.meltatra.jato.RequestHandler;
import com.meltatra.jato.view.TiledView;
import com.meltatra.jato.view.View;

/**
 * <p>The View object <code>VirtualServerTiledView</code> lists the
 * virtual servers of the default virtual server class.
 *
 */
public class VirtualServerTiledView  extends IASTiledView
    implements TiledView, RequestHandler {


    /**creates a VirtualServer tiled view
     * @param parent parent of this view
     */
    public VirtualServerTiledView(View parent, String name, RequestContext rc) {

        super(parent, name, rc);
    }

    protected void delete(String item) throws Exception {
        // Deletion is looked up under defaultclass, just as getList is.
        getInstance().getHttpService().getVirtualServerClass("defaultclass").removeVirtualServer(item);
    }

    protected HttpServiceComponentBean getServerComponent() throws Exception {
        return null;
    }
    
    protected String getPageName() {
        return "VirtualServer";
    }
    protected String getViewBeanName() {
        return "VirtualServerViewBean";
    }
    protected ServerModelIterator getList() throws Exception {
        // Only servers in defaultclass are listed; servers in other classes do not appear.
        return getInstance().getHttpService().getVirtualServerClass("defaultclass").getVirtualServers();
    }

}
