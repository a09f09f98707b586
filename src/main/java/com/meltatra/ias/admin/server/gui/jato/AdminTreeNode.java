/*
 * Tree node for the admin server itself, labelled with the localized NODE_AdminServer string,
 * marked as an admin node that refreshes and opening IWSAdmin.jsp. Its only child, a Security leaf
 * that opens AdminSecurityFrameset.jsp, is created lazily by ensureChildren.
 */
package com.meltatra.ias.admin.server.gui.jato;

import java.io.Serializable;

public class AdminTreeNode extends InstanceNode implements Serializable {
    
	public AdminTreeNode(IndexTreeNode parent, int id, IndexTreeModel model) {
		
		super(	parent, 
                I18NResourceBundleModel.getLocalizedString("NODE_AdminServer"), 
                id, model);

		setHtmlName("IWSAdmin.jsp");
		setAdminNode(true);
		setRefresh(true);			
		setBucketType(0);
		setInstanceName(I18NResourceBundleModel.getLocalizedString("NODE_AdminServer"));
                        
	}

	protected boolean ensureChildren() {
		
		// Returns false when children already exist, so repeated calls never add a second Security
		// leaf.
		if (children.size() != 0)
			return false;
	
		IndexTreeNode child = model.addNode(	this, "leaf", 
            I18NResourceBundleModel.getLocalizedString("NODE_Security"));
		
		child.setHtmlName("AdminSecurityFrameset.jsp");
		child.setAdminNode(true);	
		child.setBucketType(37);
		child.setInstanceName(
            I18NResourceBundleModel.getLocalizedString("NODE_AdminServer"));
		
        return true;
    }
}
