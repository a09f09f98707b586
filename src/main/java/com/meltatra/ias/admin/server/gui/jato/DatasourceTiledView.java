/*
 * Lists JDBC resources as tiles for the Datasource page. getList supplies the rows from the server
 * instance, delete removes one JDBC resource by its key, and getViewBeanName names the bean used
 * for a single entry.
 */
package com.meltatra.ias.admin.server.gui.jato;

import com.meltatra.ias.admin.servermodel.util.ServerModelIterator;
import com.meltatra.jato.RequestContext;
import com.meltatra.jato.RequestHandler;
import com.meltatra.jato.view.TiledView;
import com.meltatra.jato.view.View;

public class DatasourceTiledView extends IASTiledView
    implements TiledView, RequestHandler {

    public DatasourceTiledView(View parent, String name, RequestContext rc) {
        super(parent, name, rc);

    }
    
    protected void delete(String key)  throws Exception{
        getInstance().deleteJDBCResource(key);
    }

    protected String getPageName() { return "Datasource";}

    protected String getViewBeanName() { 
        return "DatasourceViewBean"; 
    }

    protected ServerModelIterator getList() throws Exception {
        return getInstance().getJDBCResources();
    }
}
