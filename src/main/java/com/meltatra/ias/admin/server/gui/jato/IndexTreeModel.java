/*
 * Declares a navigable tree model over IndexTreeNode objects. Callers position a current node with
 * root, beforeRoot, firstChild, nextSibling, parent or setCurrentNode, and read or write named
 * values with getValue and setValue. The FIELD_ constants are the value names. FOLDER, CONTAINER,
 * LEAF and ROOT are further string constants that implementations share. Server instances are
 * attached and detached under an InstanceRootNode through addInstance and removeInstance.
 */
package com.meltatra.ias.admin.server.gui.jato;

import com.meltatra.ias.admin.servermodel.AppServerInstance;
import com.meltatra.jato.model.ModelControlException;
import com.meltatra.jato.model.TreeModel;
import com.meltatra.jato.model.ValidationException;

public interface IndexTreeModel extends TreeModel {
	
	 public static final String FIELD_ID = "id";
	 public static final String FIELD_NAME = "name";
	 public static final String FIELD_REFRESH = "refresh";
	 public static final String FIELD_DESCRIPTION = "description";
	 public static final String FIELD_CONCEPTS = "concepts";
	 public static final String FIELD_FILES = "files";
	 public static final String FIELD_VIEWBEAN_CLASS = "viewbean";	 
	public static final String FIELD_CONCEPT_NAME = "conceptName";
	 public static final String FIELD_SAMPLE_NAME = "sampleName";
	 public static final String FIELD_HTML_NAME = "htmlName";
	public static final String FIELD_CONCEPT_NODE = "conceptNode";
        public static final String FIELD_APPTYPE = "apptype";
        
	 public static final String FOLDER = "folder";
	 public static final String CONTAINER = "container";
	 public static final String LEAF = "leaf";
	 public static final String ROOT = "root";
		
    public String getName();
	 
	 public void setName(String name);
		
    public void root() throws ModelControlException;
	 
	 /**
	  * Lookup by node id; the declared NodeNotFoundException is the contract for an unknown id.
	  */
	 public IndexTreeNode getNode(String id) throws NodeNotFoundException;
	
	 public void beforeRoot() throws ModelControlException;

	 public Object getCurrentNode();
	  
	 /**
	  * Moves the current node by its hid string rather than by a node reference; it can fail both
	  * as a model error and with NodeNotFoundException.
	  */
	 public void setCurrentNode(String hid) throws ModelControlException, NodeNotFoundException;
	  
	 public String getNodeHID();

	 public boolean firstChild() throws ModelControlException;

	 public boolean parent() throws ModelControlException;

	 public boolean nextSibling() throws ModelControlException;
	 
	 public Object getValue(String name);

	 public void setValue(String name, Object value);

	 /**
	  * Plural counterpart of getValue; setValues is the only setter that declares
	  * ValidationException.
	  */
	 public Object[] getValues(String name);
	
	 public void setValues(String name, Object[] values) throws ValidationException;
	 
	 /**
	  * Returns the created IndexTreeNode so the caller can attach further children to it.
	  */
	 public IndexTreeNode addNode(IndexTreeNode parent, String nodeName, String filename);
			    
	 /**
	  * InstanceRootNode.refreshServerInstances calls this for each server instance that is not yet
	  * among its children, and counts each such call as a change to the child list.
	  */
	 public void addInstance(AppServerInstance instance);
    
 	 public void removeInstance(String name);

	 public InstanceRootNode getInstanceRoot();
    
    /**
     * The icon name depends on the expanded flag, so one node can show two icons.
     */
    public String getIconName(boolean isExpanded);
    
    public boolean isInitialExpand();
    
    public void updateInstanceStatus();
}
