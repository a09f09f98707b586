/*
 * Base class for a property sheet bound to one ServerComponent from getServerComponent(). Index i
 * of the arrays from getDisplayNames(), getConfigNames() and getTypes() describes one field.
 * beginDisplay fills the fields from the component's attributes, Save writes them back, and Revert
 * fills them with the component's defaults. The reverted flag links the two halves of a Revert
 * request: handleRevertRequest sets it before forwarding, so the beginDisplay that follows skips
 * reloading stored values and the defaults stay on screen. A null component skips loading, saving
 * and reverting.
 */
package com.meltatra.ias.admin.server.gui.jato;

import com.meltatra.ias.admin.servermodel.beans.ServerComponent;
import com.meltatra.jato.RequestContext;
import com.meltatra.jato.model.ModelControlException;
import com.meltatra.jato.view.View;
import com.meltatra.jato.view.event.DisplayEvent;
import com.meltatra.jato.view.event.RequestInvocationEvent;
import com.meltatra.jato.view.html.Button;

/**
 * Property sheet of one server component: its fields are loaded on display, written back by
 * Save and filled with the defaults by Revert.
 */
public abstract class IASPropertySheetViewBean extends BasicViewBeanBase {

    /**
     * Set only after the defaults have been filled. Without it, beginDisplay would overwrite the
     * defaults with the stored attribute values in the same request.
     */
    private boolean reverted = false;

    public IASPropertySheetViewBean(RequestContext rc, String name) {
        super(rc, name);
        // The three abstract array getters are called from the constructor, so subclasses must
        // answer them without their own instance fields.
        registerFields(getDisplayNames(), getTypes(), true);
        registerChild("Save", Button.class);
        registerChild("Revert", Button.class);
        setDefaultDisplayURL(getDefaultURL());
    }

    protected View createChild(String name) {
        if (name.equals("Save") || name.equals("Revert")) {
            return new Button(this, name, name);
        }
        // createField returns null for a name that is not one of the display names; such names go
        // to the superclass.
        View field = createField(name, getDisplayNames(), getTypes(), true);
        return field != null ? field : super.createChild(name);
    }

    /** Loads the fields, unless this request reverted them. */
    public void beginDisplay(DisplayEvent event) throws ModelControlException {
        if (!reverted) {
            try {
                setDisplayFields();
            } catch (Exception e) {
                // Any failure while loading surfaces to the framework as a ModelControlException
                // carrying only the original message.
                throw new ModelControlException(e.getMessage());
            }
        }
        super.beginDisplay(event);
    }

    /** Fills the fields from the component's attributes. */
    protected void setDisplayFields() throws Exception {
        ServerComponent sc = getServerComponent();
        if (sc != null) {
            fill(sc, false);
        }
    }

    /** Writes the writable fields back to the component. */
    public void preSave() throws Exception {
        ServerComponent sc = getServerComponent();
        if (sc != null) {
            // Saving uses the same three arrays as loading, so the display, config and type arrays
            // must line up index by index.
            saveFields(sc, getDisplayNames(), getConfigNames(), getTypes(), null);
        }
    }

    /** Fills the fields with the defaults; nothing is saved. */
    public void preRevert() throws Exception {
        ServerComponent sc = getServerComponent();
        if (sc != null) {
            fill(sc, true);
        }
    }

    /**
     * Empty hook. It runs after the defaults are filled and before the flag is set and the page is
     * forwarded.
     */
    public void postRevert(RequestInvocationEvent event) throws Exception {
    }

    public void handleSaveRequest(RequestInvocationEvent event) throws Exception {
        preSave();
        forwardTo();
    }

    public void handleRevertRequest(RequestInvocationEvent event) throws Exception {
        preRevert();
        postRevert(event);
        // If preRevert or postRevert throws, this line is never reached, so the flag stays false
        // and no forward happens.
        reverted = true;
        forwardTo();
    }

    /**
     * For each index i, the value comes from config name i: the default when defaults is true,
     * otherwise the current attribute. With names {"Port","Enabled"} and types {1,3}, "Port" gets
     * its value via setDisplayFieldValue, while "Enabled" is a BooleanCheckBox set with
     * setChecked.
     */
    private void fill(ServerComponent sc, boolean defaults) {
        String[] names = getDisplayNames();
        String[] configNames = getConfigNames();
        short[] types = getTypes();
        // The loop runs over the display names, so configNames and types must be at least as long,
        // or an ArrayIndexOutOfBoundsException follows.
        for (int i = 0; i < names.length; i++) {
            Object value = defaults ? sc.getDefaultAttributeValue(configNames[i])
                : sc.getAttribute(configNames[i]);
            // Type code 3 marks a check box. Its value must be a Boolean, otherwise the cast
            // throws a ClassCastException.
            if (types[i] == 3) {
                ((BooleanCheckBox) getChild(names[i])).setChecked((Boolean) value);
            } else {
                setDisplayFieldValue(names[i], value);
            }
        }
    }

    public abstract String getDefaultURL();

    /** The component edited here; null when the page handles its fields itself. */
    public abstract ServerComponent getServerComponent();

    protected abstract String[] getConfigNames();

    protected abstract String getPageName();

    protected abstract String[] getDisplayNames();

    protected abstract short[] getTypes();
}
