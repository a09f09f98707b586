package com.meltatra.ias.admin.server.gui.jato;

import com.meltatra.ias.admin.servermodel.beans.ServerComponent;
import com.meltatra.jato.RequestContext;
import com.meltatra.jato.view.View;
import com.meltatra.jato.view.event.ChildDisplayEvent;
import com.meltatra.jato.view.event.RequestInvocationEvent;
import com.meltatra.jato.view.html.Button;
import com.meltatra.jato.view.html.HiddenField;

/**
 * Create and edit page of one server component. A new bean is the create page; edit(key) makes
 * it the edit page of that component.
 */
public abstract class IASViewBean extends BasicViewBeanBase {

    public static final String HIDDEN = "Hidden";

    protected RequestContext rc;

    public IASViewBean(RequestContext rc, String name) {
        super(rc, name);
        this.rc = rc;
        registerFields(getDisplayNames(), getTypes(), false);
        registerChild(getKeyAttribute() + HIDDEN, HiddenField.class);
        registerChild("Add", Button.class);
        registerChild("Save", Button.class);
        setDefaultDisplayURL(getAddURL());
    }

    protected View createChild(String name) {
        if (name.equals("Add") || name.equals("Save")) {
            return new Button(this, name, name);
        }
        if (name.equals(getKeyAttribute() + HIDDEN)) {
            return new HiddenField(this, name, null);
        }
        View field = createField(name, getDisplayNames(), getTypes(), false);
        return field != null ? field : super.createChild(name);
    }

    public boolean beginAddDisplay(ChildDisplayEvent event) {
        return getAddURL().equals(getDefaultDisplayURL());
    }

    public boolean beginSaveDisplay(ChildDisplayEvent event) {
        return !beginAddDisplay(event);
    }

    /**
     * Loads the fields from the component of that key and shows the edit page.
     */
    public void edit(Object key) {
        try {
            ServerComponent sc = getServerComponent(key.toString());
            String[] names = getDisplayNames();
            String[] configNames = getConfigNames();
            for (int i = 0; i < names.length; i++) {
                Object value = sc.getAttribute(configNames[i]);
                setDisplayFieldValue(names[i], value == null ? null : String.valueOf(value));
            }
        } catch (Exception e) {
            setErrorMessage(e.getMessage());
        }
        setDisplayFieldValue(getKeyAttribute() + HIDDEN, key.toString());
        setDefaultDisplayURL(getEditURL());
    }

    /**
     * Creates the component; on failure shows the create page again with the message.
     */
    public void handleAddRequest(RequestInvocationEvent event) {
        try {
            add();
        } catch (Exception e) {
            setErrorMessage(e.getMessage());
            forwardTo();
            return;
        }
        postAdd().forwardTo(getRequestContext());
    }

    /**
     * Writes the writable fields, except the key, back to the component, then shows the list.
     */
    public void handleSaveRequest(RequestInvocationEvent event) throws Exception {
        ServerComponent sc = getServerComponent(
            getDisplayFieldStringValue(getKeyAttribute() + HIDDEN));
        saveFields(sc, getDisplayNames(), getConfigNames(), getTypes(), getKeyAttribute());
        postSave(event);
        getListViewBean().forwardTo(getRequestContext());
    }

    /** The page shown after a successful add: the list page, with the tree refreshed. */
    protected BasicViewBeanBase postAdd() {
        IASListViewBean list = getListViewBean();
        list.setTreeRefresh(true);
        return list;
    }

    protected void postSave(RequestInvocationEvent event) throws Exception {
    }

    protected IASListViewBean getListViewBean() {
        return (IASListViewBean) findViewBean(getRequestContext(), getListViewBeanName());
    }

    protected abstract String[] getDisplayNames();

    protected abstract String[] getConfigNames();

    protected abstract short[] getTypes();

    /** The display names shown as columns of the list page. */
    protected abstract String[] getListNames();

    protected abstract void add() throws Exception;

    protected abstract ServerComponent getServerComponent(String key) throws Exception;

    public abstract String getAddURL();

    public abstract String getEditURL();

    public abstract String getPageName();

    public abstract String getForwardPageName();

    /** The display name of the field holding the component's key. */
    public abstract String getKeyAttribute();

    protected abstract String getListViewBeanName();

    protected abstract IASViewBean getIASViewBean();
}
