/*
 * Tiled list of authentication realms in the current instance's security service, supplying the
 * page and view bean names, the row iterator and deletion of a realm by id.
 */
package com.meltatra.ias.admin.server.gui.jato;

import com.meltatra.ias.admin.servermodel.beans.SecurityServiceComponentBean;
import com.meltatra.ias.admin.servermodel.util.ServerModelIterator;
import com.meltatra.jato.RequestContext;
import com.meltatra.jato.RequestHandler;
import com.meltatra.jato.view.TiledView;
import com.meltatra.jato.view.View;

public class AuthRealmTiledView extends IASTiledView
    implements TiledView, RequestHandler {
        
    public AuthRealmTiledView(View parent, String name, RequestContext rc) {
        super(parent, name, rc);
    }
        
	protected void delete(String realmId) throws Exception {
        
        getInstance().
            getSecurityService().deleteAuthRealm(realmId);
    }   
  
	protected String getPageName() {
        return "AuthRealm";
    }
    
	protected String getViewBeanName() {
        return "AuthRealmViewBean";
    }
    
	protected ServerModelIterator getList() throws Exception {
        
        SecurityServiceComponentBean bean = getInstance().
            getSecurityService();
        
        // When the instance has no security service, the list is null rather than an exception.
        if (bean == null)
            return null;
        
        return bean.getAuthRealms();
    }
}
