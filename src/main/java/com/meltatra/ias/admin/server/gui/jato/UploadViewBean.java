/*
 * Shows the archive upload page and fills two fields with the archive type chosen from the tree
 * node stored in the session under selectedNode. TopFramesetViewBean stores the instance root node
 * there. beginDisplay maps the node's bucket type to an extension, sets the visible field to the
 * upper-case form and sets the hidden field to the lower-case form.
 */
package com.meltatra.ias.admin.server.gui.jato;

import com.meltatra.jato.RequestContext;
import com.meltatra.jato.model.ModelControlException;
import com.meltatra.jato.view.View;
import com.meltatra.jato.view.event.DisplayEvent;
import com.meltatra.jato.view.html.HiddenField;
import com.meltatra.jato.view.html.StaticTextField;

/**
  *This is a Upload Bean
  */
public class UploadViewBean extends BasicViewBeanBase {

    /** Defines the page name */
    public static final String PAGE_NAME = "Upload";
    
    public static final String CHILD_FILETYPE      = "FileType";
    public static final String CHILD_FILETYPEHIDDEN = "FileTypeHidden";

    /**
     * Creates a Upload viewbean object with the name Upload
     * and registers necesssary children.
     */
    public UploadViewBean(RequestContext aRequestContext) {
        super(aRequestContext, PAGE_NAME);
        setDefaultDisplayURL("Upload.jsp");
        registerChild(CHILD_FILETYPE, StaticTextField.class);
        registerChild(CHILD_FILETYPEHIDDEN, HiddenField.class);

    }

    /**
     * The superclass is tried first. Only when it throws are the two fields registered here built,
     * each with an empty initial value. Any other name that the superclass rejects ends in
     * IllegalArgumentException.
     */
    protected View createChild(String aChildName) {
        View child = null;
        try {
            child = super.createChild(aChildName);
        } catch (Exception e) {
            if (aChildName.equals(CHILD_FILETYPE)) {
                child = new StaticTextField(this, aChildName, "");
            } else if (aChildName.equals(CHILD_FILETYPEHIDDEN)) {
                child = new HiddenField(this, aChildName, "");
            } else {
                throw new IllegalArgumentException(
                    "Invalid child name [" + aChildName + "]");
            }
        }
        return child;
    }
    
    public void beginDisplay(DisplayEvent event)
        throws ModelControlException
    {
        // The session attribute is cast to IndexTreeNode, so anything stored under selectedNode
        // must be of that type.
        IndexTreeNode selectedNode = (IndexTreeNode)getRequestContext()
                         .getRequest().getSession().getAttribute("selectedNode");
        if (selectedNode != null) {
            int type = selectedNode.getBucketType();
            String typeName;
            // bucket type of the selected tree node decides the archive type
            switch (type) {
                // Only bucket types 4, 6, 8 and 10 have their own extension; any other value falls
                // through to ear, the same as 4.
                case 4:
                    typeName = "ear";
                    break;
                case 6:
                    typeName = "war";
                    break;
                case 8:
                    typeName = "jar";
                    break;
                case 10:
                    typeName = "rar";
                    break;
                default:
                    typeName = "ear";
                    break;
            }
            // With bucket type 6, the visible field shows WAR and the hidden field carries war.
            setDisplayFieldValue(CHILD_FILETYPE, typeName.toUpperCase());
            setDisplayFieldValue(CHILD_FILETYPEHIDDEN, typeName);
        } else {
            // With no node in the session, both fields keep their values and only a console
            // message is printed.
            System.out.println("Selected Node is Null in UploadViewBean!!");
        }  
    }
    

    /**
     * return the page name.
     */
    public String getPageName() {
        return PAGE_NAME;
    }
}
