/*
 * Lists the JMS connection-factory resources of the current server instance as tiled rows.
 * IASTiledView pulls the rows from getList, removes a row's resource by name through delete, and
 * uses getPageName and getViewBeanName to reach the create page and JMSConnResourceViewBean.
 */
package com.meltatra.ias.admin.server.gui.jato;

import com.meltatra.ias.admin.servermodel.AppServerInstance;
import com.meltatra.ias.admin.servermodel.util.ServerModelIterator;
import com.meltatra.jato.RequestContext;
import com.meltatra.jato.RequestHandler;
import com.meltatra.jato.view.TiledView;
import com.meltatra.jato.view.View;

public class JMSConnResourcesTiledView extends IASTiledView implements
                                           TiledView, RequestHandler {
    
    public JMSConnResourcesTiledView(View parent, String name,
                                  RequestContext ctx ){
        super(parent, name, ctx);
    }


    protected void delete(String name) throws Exception {

        AppServerInstance inst = getInstance();
        // Deletion goes through the generic deleteJMSResource by name, the same call the
        // destination list uses.
        inst.deleteJMSResource(name);
    }

	protected String getPageName(){
		return "CreateJMSConnResource";
	}

	protected String getViewBeanName(){
		return "JMSConnResourceViewBean";
	}

	protected ServerModelIterator getList() throws Exception {
		// Rows come only from the instance's connection objects, not its destinations.
		return getInstance().getJMSConnObjs();
	}

}
