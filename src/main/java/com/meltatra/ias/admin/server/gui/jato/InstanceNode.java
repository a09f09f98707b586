/*
 * Tree node for one server instance. It is named after the instance and carries that name as its
 * instance name, so descendants inherit it; clicking it opens InstanceTab. On the first listing,
 * ensureChildren adds one leaf per PAGES entry, points the first two at deploy pages with bucket
 * types, and appends a VirtualServersNode. That node asks the server model for the instance's
 * virtual servers on every listing and reuses nodes it has already made for known names.
 * setForceUpdate followed by updateInstanceStatus clears the children, so they are built again.
 */
package com.meltatra.ias.admin.server.gui.jato;

import com.meltatra.ias.admin.servermodel.ServerInstanceManagerFactory;
import com.meltatra.ias.admin.servermodel.util.ServerModelIterator;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Node of a server instance; opens InstanceTab. Its children, built once, lead to the
 * instance's pages.
 */
public class InstanceNode extends IndexTreeNode {

    /** Children in tree order: page names, each shown under the message key "NODE_" + name. */
    private static final String[] PAGES = {"Applications", "Connectors", "StartupClasses",
        "Datasources", "CustomResources", "JMSConnResources", "JMSDestResources", "AuthRealms",
        "Acls", "TransactionService", "ApplicationSettings", "JVMGeneral", "JVMPathSettings"};

    /**
     * Set by setForceUpdate and cleared once updateInstanceStatus has dropped the children.
     */
    private boolean forceUpdate;

    public InstanceNode(IndexTreeNode parent, String name, int id, IndexTreeModel model) {
        // Type 1 is passed, and the int id becomes the node's string id.
        super(parent, name, String.valueOf(id), 1, model);
        setInstanceName(name);
        setHtmlName("InstanceTab");
    }

    public void setForceUpdate() {
        forceUpdate = true;
    }

    /** With force set, drops the children so the next listing builds them again. */
    public void updateInstanceStatus() {
        if (forceUpdate) {
            removeAllChildren();
            forceUpdate = false;
        }
    }

    protected boolean ensureChildren() {
        // Children are built only while the list is empty; after the first build this returns
        // false.
        if (children.size() != 0)
            return false;
        for (int i = 0; i < PAGES.length; i++) {
            // Each leaf is labelled with the localized "NODE_" + name message, while its html name
            // is the raw page name. addNode both indexes the leaf in the model and adds it here.
            model.addNode(this, IndexTreeModel.LEAF, I18NResourceBundleModel
                .getLocalizedString("NODE_" + PAGES[i])).setHtmlName(PAGES[i]);
        }
        // Indices 0 and 1 are Applications and Connectors because of PAGES order. Reordering PAGES
        // would redirect the wrong leaves.
        IndexTreeNode apps = (IndexTreeNode) children.get(0);
        apps.setHtmlName("DeployEARApplications");
        apps.setBucketType(4);
        IndexTreeNode connectors = (IndexTreeNode) children.get(1);
        connectors.setHtmlName("DeployConnectors");
        connectors.setBucketType(10);
        IndexTreeModelImpl m = (IndexTreeModelImpl) model;
        // The model must be an IndexTreeModelImpl or the cast fails. The virtual servers node
        // comes after the 13 page leaves, so it is the 14th child.
        m.add(this, new VirtualServersNode(this, m.nextId(), m));
        return true;
    }

    /** Lists the instance's virtual servers anew each time, keeping nodes already shown. */
    static class VirtualServersNode extends IndexTreeNode {

        VirtualServersNode(IndexTreeNode parent, String id, IndexTreeModel model) {
            super(parent, I18NResourceBundleModel.getLocalizedString("NODE_VirtualServers"),
                id, 1, model);
            setHtmlName("VirtualServers");
        }

        protected boolean ensureChildren() {
            // A snapshot of the previous children, used both to reuse nodes and for the change
            // check at the end.
            List old = new ArrayList(children);
            children.clear();
            try {
                // Only the virtual servers of class "defaultclass" are listed, for the instance
                // name inherited from the parent InstanceNode.
                ServerModelIterator it = ServerInstanceManagerFactory.getFactory()
                    .getServerInstanceManager().getServerInstance(getInstanceName())
                    .getHttpService().getVirtualServerClass("defaultclass").getVirtualServers();
                while (it.hasNext()) {
                    Object vs = it.next();
                    IndexTreeNode node = null;
                    // Matching compares names with toString(); when two old nodes share a name,
                    // the last one wins.
                    for (Iterator o = old.iterator(); o.hasNext();) {
                        IndexTreeNode n = (IndexTreeNode) o.next();
                        if (n.getName().equals(vs.toString()))
                            node = n;
                    }
                    if (node == null) {
                        // A new node is added to the children through addNode and gets one AuthDbs
                        // leaf. A reused node must be added back by hand because the list was
                        // cleared.
                        node = model.addNode(this, IndexTreeModel.FOLDER, vs.toString());
                        node.setHtmlName("VirtualServerTab");
                        model.addNode(node, IndexTreeModel.LEAF,
                            I18NResourceBundleModel.getLocalizedString("NODE_AuthDbs"))
                            .setHtmlName("AuthDbs");
                    } else {
                        addChild(node);
                    }
                    // The virtual server is stored on the node and on its first child, the AuthDbs
                    // leaf. A click on either then puts it into the session.
                    node.setAttribute("virtual-server", vs);
                    ((IndexTreeNode) node.children.get(0)).setAttribute("virtual-server", vs);
                }
            } catch (Exception e) {
                // The failure is only logged. The children keep whatever was added before it,
                // possibly none.
                BasicViewBeanBase.log(e);
            }
            // IndexTreeNode does not override equals, so nodes compare by identity. The result is
            // true when any node was added, dropped or reordered; old [a,b] against new [a,b]
            // gives false.
            return !old.equals(children);
        }
    }
}
