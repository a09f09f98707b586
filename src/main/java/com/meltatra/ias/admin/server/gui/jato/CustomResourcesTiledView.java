/*
 * Tiled rows of the selected instance's custom resources. The rows come from
 * getInstance().getCustomResources(), and a row is deleted through the instance by its key.
 * CustomResourceViewBean is the page for one resource.
 */
package com.meltatra.ias.admin.server.gui.jato;

import com.meltatra.ias.admin.servermodel.util.ServerModelIterator;
import com.meltatra.jato.RequestContext;
import com.meltatra.jato.view.View;

public class CustomResourcesTiledView extends IASTiledView {

    public CustomResourcesTiledView(View parent, String name, RequestContext rc) {
        super(parent, name, rc);
    }

    protected void delete(String key) throws Exception {
        getInstance().deleteCustomResource(key);
    }

    protected String getPageName() {
        return "CustomResource";
    }

    protected String getViewBeanName() {
        return "CustomResourceViewBean";
    }

    protected ServerModelIterator getList() throws Exception {
        return getInstance().getCustomResources();
    }
}
