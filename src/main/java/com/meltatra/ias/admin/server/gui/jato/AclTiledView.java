/*
 * Supplies the hooks an IASTiledView needs to list ACLs: the page and view bean names, the row
 * iterator from the current instance's HTTP service, and deletion of one ACL by id through that
 * same service.
 */
package com.meltatra.ias.admin.server.gui.jato;

import com.meltatra.ias.admin.servermodel.util.ServerModelIterator;
import com.meltatra.jato.RequestContext;
import com.meltatra.jato.RequestHandler;
import com.meltatra.jato.view.TiledView;
import com.meltatra.jato.view.View;

public class AclTiledView extends IASTiledView
    implements TiledView, RequestHandler {

    public AclTiledView(View parent, String name, RequestContext rc) {
        super(parent, name, rc);
    }
    
	protected void delete(String aclId) throws Exception {
        
        getInstance().
            getHttpService().removeAcl(aclId);
    }
    
	protected String getPageName() {
        return "Acl";
    }
    
	protected String getViewBeanName() {
        return "AclViewBean";
    }
    
	protected ServerModelIterator getList() throws Exception {
        
        return getInstance().
            getHttpService().getAcls();
    }
}
