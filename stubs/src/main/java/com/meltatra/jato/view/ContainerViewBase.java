// Stand-in for the view framework's container view base.
package com.meltatra.jato.view;

import com.meltatra.jato.RequestContext;
import com.meltatra.jato.model.DefaultModel;
import com.meltatra.jato.model.Model;
import com.meltatra.jato.model.ModelControlException;
import com.meltatra.jato.view.event.DisplayEvent;
import com.meltatra.jato.view.html.HtmlDisplayFieldBase;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

/** Registered children, each created once through createChild, and a primary model. */
public abstract class ContainerViewBase implements ContainerView {

    private View parent;
    private String name;
    private Map childTypes = new LinkedHashMap();
    private Map children = new HashMap();
    private Model primaryModel;

    protected ContainerViewBase(View parent, String name) {
        this.parent = parent;
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public View getParent() {
        return parent;
    }

    public void registerChild(String name, Class type) {
        childTypes.put(name, type);
    }

    public String[] getChildNames() {
        return (String[]) childTypes.keySet().toArray(new String[0]);
    }

    public boolean isChildRegistered(String name) {
        return childTypes.containsKey(name);
    }

    /** The class a child was registered with; null when it is not registered. */
    public Class getChildType(String name) {
        return (Class) childTypes.get(name);
    }

    /** Whether the child was already created. */
    public boolean isChildCreated(String name) {
        return children.containsKey(name);
    }

    public View getChild(String name) {
        if (!isChildRegistered(name)) {
            throw new IllegalArgumentException("Invalid child name '" + name + "'");
        }
        View child = (View) children.get(name);
        if (child == null) {
            child = createChild(name);
            children.put(name, child);
        }
        return child;
    }

    protected View createChild(String name) {
        throw new IllegalArgumentException("Invalid child name '" + name + "'");
    }

    public Object getDisplayFieldValue(String name) {
        return ((HtmlDisplayFieldBase) getChild(name)).getValue();
    }

    public String getDisplayFieldStringValue(String name) {
        Object value = getDisplayFieldValue(name);
        return value == null ? "" : value.toString();
    }

    public void setDisplayFieldValue(String name, Object value) {
        ((HtmlDisplayFieldBase) getChild(name)).setValue(value);
    }

    public Model getPrimaryModel() {
        if (primaryModel == null) {
            primaryModel = new DefaultModel();
        }
        return primaryModel;
    }

    public void setPrimaryModel(Model model) {
        primaryModel = model;
    }

    public ViewBean getViewBean(Class cls) {
        return getRequestContext().getViewBean(cls);
    }

    public RequestContext getRequestContext() {
        return parent instanceof ContainerViewBase
            ? ((ContainerViewBase) parent).getRequestContext() : null;
    }

    public void beginDisplay(DisplayEvent event) throws ModelControlException {
    }
}
