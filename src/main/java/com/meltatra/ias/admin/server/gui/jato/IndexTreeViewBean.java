/*
 * Renders the session's index tree as a flat list. NodeTiledView walks the root's children
 * depth-first, appending one row per node and descending only into expanded nodes. Each label is
 * indented four spaces per level, and the node's id is kept in an "id" column. A click on a row's
 * Node button finds the node by that id and stores it in the session as selectedNode, plus its
 * virtual-server attribute as virtualserver. It then toggles the node's expansion and forwards to
 * the node's page.
 */
package com.meltatra.ias.admin.server.gui.jato;

import com.meltatra.jato.RequestContext;
import com.meltatra.jato.RequestHandler;
import com.meltatra.jato.model.DefaultModel;
import com.meltatra.jato.view.TiledViewBase;
import com.meltatra.jato.view.View;
import com.meltatra.jato.view.event.DisplayEvent;
import com.meltatra.jato.view.event.RequestInvocationEvent;
import com.meltatra.jato.view.html.Button;

import java.util.Iterator;
import java.util.List;

import javax.servlet.http.HttpSession;

/**
 * The tree page: one button per open node; a click selects the node, opens or closes it and
 * shows its page.
 */
public class IndexTreeViewBean extends BasicViewBeanBase {

    public static final String PAGE_NAME = "IndexTree";

    public IndexTreeViewBean(RequestContext rc) {
        super(rc, PAGE_NAME);
        setDefaultDisplayURL("IndexTree.jsp");
        // The child class is registered here; createChild builds the actual NodeTiledView.
        registerChild("TiledView", NodeTiledView.class);
    }

    protected View createChild(String name) {
        return name.equals("TiledView") ? new NodeTiledView(this, name) : super.createChild(name);
    }

    /** Rows of the open nodes, each holding the node's id under "id". */
    public static class NodeTiledView extends TiledViewBase implements RequestHandler {

        public NodeTiledView(View parent, String name) {
            super(parent, name);
            registerChild("Node", Button.class);
            // built now, so a posted row index meets the node it was shown for
            load();
        }

        protected View createChild(String name) {
            return name.equals("Node") ? new Button(this, name, "") : super.createChild(name);
        }

        public void beginDisplay(DisplayEvent event) {
            // Rebuilt at display so the rows show expansion changes and newly built children.
            load();
        }

        private void load() {
            DefaultModel m = (DefaultModel) getPrimaryModel();
            m.clear();
            IndexTreeModelImpl tree = IndexTreeModelImpl.getIndexTreeModel(getRequestContext());
            // Moves the session model's shared cursor to the root. The root itself gets no row;
            // only its descendants do.
            tree.root();
            addRows(m, ((IndexTreeNode) tree.getCurrentNode()).getChildren(), "");
        }

        private void addRows(DefaultModel m, List nodes, String indent) {
            for (Iterator it = nodes.iterator(); it.hasNext();) {
                IndexTreeNode node = (IndexTreeNode) it.next();
                m.appendRow();
                // The indent grows with depth: top-level nodes get "", their children four spaces,
                // and grandchildren eight, so a depth-2 "Acls" shows as eight spaces plus "Acls".
                m.setValue("Node", indent + node.getName());
                m.setValue("id", node.getId());
                if (node.isExpanded())
                    addRows(m, node.getChildren(), indent + "    ");
            }
        }

        public void handleNodeRequest(RequestInvocationEvent event) throws Exception {
            RequestContext rc = getRequestContext();
            HttpSession session = rc.getRequest().getSession();
            IndexTreeNode node = IndexTreeModelImpl.getIndexTreeModel(rc)
                .getNode((String) getPrimaryModel().getValue("id"));
            session.setAttribute("selectedNode", node);
            Object vs = node.getAttribute("virtual-server");
            if (vs != null)
                session.setAttribute("virtualserver", vs.toString());
            // Every click flips the state, so clicking an open node closes it.
            node.setIsExpanded(!node.isExpanded());
            String page = node.getHtmlName();
            // A null html name shows the tree again. A name ending in ".jsp" is forwarded by the
            // servlet container to "/" plus the name. Any other name picks the view bean page +
            // "ViewBean", for example "InstanceTab" gives "InstanceTabViewBean".
            if (page == null) {
                ((IndexTreeViewBean) getParent()).forwardTo(rc);
            } else if (page.endsWith(".jsp")) {
                rc.getRequest().getRequestDispatcher("/" + page)
                    .forward(rc.getRequest(), rc.getResponse());
            } else {
                findViewBean(rc, page + "ViewBean").forwardTo(rc);
            }
        }
    }
}
