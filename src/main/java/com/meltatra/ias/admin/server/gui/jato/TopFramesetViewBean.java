package com.meltatra.ias.admin.server.gui.jato;

import com.meltatra.jato.RequestContext;
import com.meltatra.jato.model.ModelControlException;
import com.meltatra.jato.view.View;
import com.meltatra.jato.view.ViewBeanBase;
import com.meltatra.jato.view.event.DisplayEvent;

/**
  *This is a topframeset bean and is responsible
  *for holding the properties associated with the top frame
  *in the admin page
  */
public class TopFramesetViewBean extends ViewBeanBase {

    /** Defines the page name */
    public static final String PAGE_NAME = "TopFrameset";

    /** Defines the default display url */
    public static final String DEFAULT_DISPLAY_URL =
        BasicViewBeanBase.DEFAULT_DISPLAY_URL_DIR +
        "TopFrameset.jsp";


    /**
     * Creates a TopFrameset viewbean object with the name TopFrameset
     * and registers necesssary children.
     */
    public TopFramesetViewBean(RequestContext aRequestContext) {
        super(PAGE_NAME);
	setDefaultDisplayURL(BasicViewBeanBase.getLocalizedURL(
            aRequestContext, DEFAULT_DISPLAY_URL));
        registerChildren();
    }


    /**
     * register children display fields.
     */
    protected void registerChildren() {
        // No child need to be register at this moment.
        return;
    }

    /**
     * create display field children.
     */
    protected View createChild(String aChildName) {
        // No children are registered, so any child name asked for is rejected.
        throw new IllegalArgumentException("Invalid child name '" + aChildName
            + "'");
    }

    public void beginDisplay(DisplayEvent event) throws ModelControlException {
        RequestContext rc = getRequestContext();

        IndexTreeModelImpl indexTreeModel =
                IndexTreeModelImpl.getIndexTreeModel(rc);
        InstanceRootNode instanceRoot = indexTreeModel.getInstanceRoot();

        // Each time the frameset is shown, the selected node in the session is reset to the
        // instance root. UploadViewBean reads this "selectedNode" attribute.
        rc.getRequest().getSession().setAttribute("selectedNode", 
            instanceRoot);

        super.beginDisplay(event);

        // Set after super.beginDisplay, to a fixed value that is not read from the request.
        getSession().setAttribute("iASAdminUserName", "administrator");
    }

}
