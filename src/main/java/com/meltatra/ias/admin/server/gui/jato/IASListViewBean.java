/*
 * Base class for a list page of server components. The constructor registers four buttons, and
 * createChild builds each one labelled with its own name. New forwards to the edit bean from
 * getViewBean(). Delete hands the event to the tiled view's deleteAction, flags the session's
 * selected tree node for refresh, and shows this page again so the table and the tree both show
 * the change. Subclasses supply the tiled view, the edit bean and the page name.
 */
package com.meltatra.ias.admin.server.gui.jato;

import com.meltatra.jato.RequestContext;
import com.meltatra.jato.view.View;
import com.meltatra.jato.view.event.RequestInvocationEvent;
import com.meltatra.jato.view.html.Button;

import java.io.IOException;

import javax.servlet.ServletException;

/**
 * List page of server components, shown by its tiled view.
 */
public abstract class IASListViewBean extends BasicViewBeanBase {

    private static final String[] BUTTONS = {"New", "Delete", "Enable", "Disable"};

    public IASListViewBean(RequestContext rc, String name) {
        super(rc, name);
        // getPageName() runs inside the constructor, before any subclass field initializers, so
        // its answer must not depend on instance fields. For example, "Acls" gives the display URL
        // "Acls.jsp".
        setDefaultDisplayURL(getPageName() + ".jsp");
        for (int i = 0; i < BUTTONS.length; i++) {
            registerChild(BUTTONS[i], Button.class);
        }
    }

    protected View createChild(String name) {
        // Each name in BUTTONS becomes a Button whose label equals its name; every other child
        // name falls through to the superclass.
        for (int i = 0; i < BUTTONS.length; i++) {
            if (BUTTONS[i].equals(name)) {
                return new Button(this, name, name);
            }
        }
        return super.createChild(name);
    }

    /** Opens the create page of the edit bean. */
    public void handleNewRequest(RequestInvocationEvent event)
            throws ServletException, IOException {
        getViewBean().forwardTo(getRequestContext());
    }

    /** Deletes the ticked rows and shows the list again. */
    public void handleDeleteRequest(RequestInvocationEvent event)
            throws ServletException, IOException {
        getTiledView().deleteAction(event);
        // Runs after the delete and before forwarding, so the tree lists its children anew when
        // next shown.
        setTreeRefresh(true);
        forwardTo();
    }

    /** Marks the session's selected tree node for refresh. */
    public void setTreeRefresh(boolean refresh) {
        // "selectedNode" is the attribute IndexTreeViewBean stores when a tree node is clicked. If
        // no node has been clicked in this session, nothing is flagged.
        IndexTreeNode node = (IndexTreeNode) getSession().getAttribute("selectedNode");
        if (node != null) {
            node.setRefresh(refresh);
        }
    }

    public abstract IASTiledView getTiledView();

    public abstract IASViewBean getViewBean();

    public abstract String getPageName();
}
