package com.meltatra.ias.admin.server.gui.jato;

import com.meltatra.ias.admin.servermodel.AppServerInstance;
import com.meltatra.ias.admin.servermodel.ServerInstanceManagerFactory;
import com.meltatra.ias.admin.servermodel.util.ServerModelIterator;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.TreeMap;

/**
 * Node with one child per server instance. Children are kept in a TreeMap keyed by name, so they
 * come back sorted by name.
 */
public class InstanceRootNode extends IndexTreeNode
{
    public InstanceRootNode(IndexTreeNode parent, String name, String id,
            int type, IndexTreeModel model)
    {
        super(parent, name, id, type, model);
        // for children
        setBucketType(1);
        // Starts collapsed, so the first expand-then-collapse is what sets the refresh flag.
        isExpanded = false;
    }


    public void setIsExpanded(boolean b) {
        if (isExpanded && !b) {
            // when expanded ->collapsed, set refresh flag to true so
            // that the status of the children is refreshed next time.
            setRefresh(true);
        }
        isExpanded = b;
    }
    
    
    /**
     * Refreshes only while the refresh flag is set. An exception is logged and reported as no
     * change, so the existing children stay as they were.
     */
    protected boolean ensureChildren() {
        boolean childlistchanged = false;
        if (getRefresh()) {
            try {
                childlistchanged = refreshServerInstances();
            } catch (Exception e) {
                BasicViewBeanBase.log(e);
            }
        }
        return childlistchanged;
    }
    
    
    /**
     * Not a pure query: it may fetch the instance list and change the children.
     */
    public boolean hasChildListChanged() {
        return ensureChildren();
    }
    
    
    /**
     * @return true if list of child nodes has been changed.
     */
    public boolean refreshServerInstances() throws Exception {
        // Cleared before fetching, so a fetch that throws is not retried until the flag is set
        // again.
        setRefresh(false);
        
        // IN ORDER FOR A NEW ITEM TO BE ADDED OR AN EXISTING ITEM TO BE
        // REMOVED FROM THE CHILDREN, THE RETURN VALUE MUST BE SET TO
        // TRUE.
        
        boolean ret = false;
        
        // FETCH THE LIST OF INSTANCES
        ServerModelIterator instIt = ServerInstanceManagerFactory.getFactory()
                .getServerInstanceManager().getAllServerInstances();
        // COUNT THE INSTANCES FOUND. AT THE END, COMPARE WITH THE NUMBER
        // OF CHILDREN TO SEE WHETHER ANY CHILD HAS TO BE DELETED.
        int size = 0;// no of instances in the list
        while(instIt.hasNext()){
            size++;
            AppServerInstance inst = (AppServerInstance)instIt.next();            
            // FOR EVERY ELEMENT IN LIST, SEE IF IT HAS BEEN
            // ALREADY ADDED TO THE CHILDREN. IF NOT, ADD IT.
            // IF ALREADY THERE, SET ITS FORCE UPDATE FLAG
            // AND UPDATE ITS STATUS.
            InstanceNode child = (InstanceNode) children.get(inst.getName());
            if (null != child) {
                child.setForceUpdate();
                child.updateInstanceStatus();
            } else {
                // New instances go through the model, not straight into children.
                model.addInstance(inst);
                ret = true;
            }
        }
        
        // IF THE NUMBER OF CHILDREN AND THE NUMBER OF INSTANCES ARE
        // THE SAME, NO DELETIONS NEED TO BE DONE AND WE CAN RETURN
        // WHATEVER WAS THE RETURN VALUE BEFORE. IF THEY AREN'T
        // THE SAME, THEN DO THE FOLLOWING.
        if(size != children.size()) {
            // ONE OR MORE ELEMENT HAS TO BE DELETED FROM THE CHILDREN.
            // GET THE KEYS, AND CHECK IF THEY ARE PRESENT IN
            // THE INSTANCE LIST OR NOT. IF NOT, THEN THIS ELEMENT
            // HAS TO BE DELETED. 
            List toberemoved = new ArrayList();
            // ITERATE OVER THE KEYS
            for (Iterator it = children.keySet().iterator(); it.hasNext();) {
                boolean found = false; 
                String key = (String) it.next();
                // CHECK IF THIS KEY IS PRESENT IN THE INSTANCE LIST TOO
                instIt = instIt.reset();
                while(instIt.hasNext()){
                    AppServerInstance inst = (AppServerInstance)instIt.next();  
                    if(key.equals(inst.getName())) {
                        // MATCH FOUND, FLIP THE FLAG TO TRUE AND BREAK
                        found = true;
                        break;
                    }
                }
                if(!found) {
                    toberemoved.add(key);
                }
            }
            
            // SECOND PASS TO DELETE IDENTIFIED OBJECTS FROM THE CHILDREN
            for(Iterator it = toberemoved.iterator(); it.hasNext();){
                // Removal is kept out of the key-set loop because changing the TreeMap while
                // iterating its keys throws ConcurrentModificationException.
                children.remove(it.next());
                ret = true;
            }
        }
        return ret;
    }
    
    
    /**
     * A child whose name is already present replaces the earlier one.
     */
    public void addChild(IndexTreeNode child) {
        // children are kept in a sorted map keyed by name.
        children.put(child.getName(), child);
    }
    
    
    public void removeChild(String name) {
        children.remove(name);
    }
    
    
    public void removeAllChildren() {
        children.clear();
    }
    
    
    public List getChildren() {
        ensureChildren();
        // Returns a copy, so changing the list does not touch children.
        return new ArrayList(children.values());
    }
    
    
    private TreeMap children = new TreeMap();
    
}
