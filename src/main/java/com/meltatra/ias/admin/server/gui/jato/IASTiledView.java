/*
 * Abstract table behind a list page. Each row is one ServerComponent from getList(). A row has a
 * Select check box, a DisplayName button holding the component's toString(), and one column per
 * list name of the edit bean found through getViewBeanName(). The constructor matches each column
 * against the edit bean's display names to find its config name and whether it is a check box.
 * load() copies those attributes into the DefaultModel as strings. A DisplayName click passes the
 * row's name to the edit bean's edit() and forwards there; deleteAction calls delete() for each
 * ticked row.
 */
package com.meltatra.ias.admin.server.gui.jato;

import com.meltatra.ias.admin.server.gui.util.ResponseBean;
import com.meltatra.ias.admin.servermodel.AppServerInstance;
import com.meltatra.ias.admin.servermodel.beans.ServerComponent;
import com.meltatra.ias.admin.servermodel.util.ServerModelIterator;
import com.meltatra.jato.RequestContext;
import com.meltatra.jato.RequestHandler;
import com.meltatra.jato.model.DefaultModel;
import com.meltatra.jato.model.Model;
import com.meltatra.jato.model.ModelControlException;
import com.meltatra.jato.view.View;
import com.meltatra.jato.view.event.DisplayEvent;
import com.meltatra.jato.view.event.RequestInvocationEvent;
import com.meltatra.jato.view.html.Button;
import com.meltatra.jato.view.html.CheckBox;
import com.meltatra.jato.view.html.StaticTextField;
import com.meltatra.jato.view.TiledViewBase;

/**
 * Table of the components of getList(): a Select box, the name as a button that opens the edit
 * page, and the columns named by the edit bean's getListNames().
 */
public abstract class IASTiledView extends TiledViewBase implements RequestHandler {

    /**
     * Kept because the edit bean is looked up, and forwarded to, through this context.
     */
    private RequestContext rc;

    /** Columns: display name, configuration name, and whether it is a check box. */
    private String[] columns;
    /**
     * Stays null for a column whose list name matches none of the edit bean's display names. Such
     * a column is registered as static text.
     */
    private String[] columnConfig;
    private boolean[] columnChecked;

    /**
     * Once true, getPrimaryModel no longer reloads. Only beginDisplay loads again.
     */
    private boolean loaded = false;

    public IASTiledView(View parent, String name, RequestContext rc) {
        super(parent, name);
        // Must be assigned before getEditBean() is called on the next line, because the lookup
        // uses rc.
        this.rc = rc;
        IASViewBean bean = getEditBean();
        String[] names = bean.getDisplayNames();
        String[] configNames = bean.getConfigNames();
        short[] types = bean.getTypes();
        columns = bean.getListNames();
        columnConfig = new String[columns.length];
        columnChecked = new boolean[columns.length];
        registerChild("Select", CheckBox.class);
        registerChild("DisplayName", Button.class);
        for (int j = 0; j < columns.length; j++) {
            // When a display name occurs twice, the last match sets the config name and the flag.
            // Type code 3 makes the column a check box.
            for (int i = 0; i < names.length; i++) {
                if (names[i].equals(columns[j])) {
                    columnConfig[j] = configNames[i];
                    columnChecked[j] = types[i] == 3;
                }
            }
            registerChild(columns[j], columnChecked[j] ? CheckBox.class : StaticTextField.class);
        }
    }

    protected View createChild(String name) {
        if (name.equals("DisplayName")) {
            return new Button(this, name, null);
        }
        for (int j = 0; j < columns.length; j++) {
            if (columns[j].equals(name) && !columnChecked[j]) {
                return new StaticTextField(this, name, null);
            }
        }
        // Only registered names reach this point, namely Select and the check-box columns. They
        // are built with the values "true"/"false" and start unchecked.
        if (isChildRegistered(name)) {
            return new CheckBox(this, name, "true", "false", false);
        }
        return super.createChild(name);
    }

    /** The rows are loaded once, so a submitted row index meets the row that was shown. */
    public Model getPrimaryModel() {
        // The first access loads the rows. A row index posted with a click or a delete therefore
        // resolves against a list even before any display.
        DefaultModel model = (DefaultModel) super.getPrimaryModel();
        if (!loaded) {
            loaded = true;
            load(model);
        }
        return model;
    }

    public void beginDisplay(DisplayEvent event) throws ModelControlException {
        // Each display reloads, so the table reflects adds and deletes. Setting the flag stops a
        // later getPrimaryModel call from loading a second time.
        loaded = true;
        load((DefaultModel) super.getPrimaryModel());
        super.beginDisplay(event);
    }

    private void load(DefaultModel model) {
        // Cleared first so that reloading does not append duplicate rows.
        model.clear();
        ServerModelIterator list;
        try {
            list = getList();
        } catch (Exception e) {
            // Checked exceptions from getList() are rethrown unchecked with the cause attached. A
            // null iterator gives an empty table.
            throw new RuntimeException(e.getMessage(), e);
        }
        while (list != null && list.hasNext()) {
            Object item = list.next();
            model.appendRow();
            model.setValue("DisplayName", item.toString());
            model.setValue("Select", "false");
            for (int j = 0; j < columns.length; j++) {
                // Every item must be a ServerComponent or the cast fails. A null attribute is
                // shown as an empty string.
                Object value = ((ServerComponent) item).getAttribute(columnConfig[j]);
                model.setValue(columns[j], value == null ? "" : String.valueOf(value));
            }
        }
    }

    /** Opens the edit page of the clicked row. */
    public void handleDisplayNameRequest(RequestInvocationEvent event) {
        IASViewBean bean = getEditBean();
        // The name is read from the model's current row and passed as the key to edit(), which
        // loads that component into the edit bean.
        bean.edit(getPrimaryModel().getValue("DisplayName"));
        bean.forwardTo(rc);
    }

    /** Deletes every ticked row; a failure is answered with an error page. */
    public void deleteAction(RequestInvocationEvent event) {
        // Each next() moves the model to a row, and the Select child then reads that row's value.
        DefaultModel model = (DefaultModel) getPrimaryModel();
        try {
            model.beforeFirst();
            while (model.next()) {
                if (((CheckBox) getChild("Select")).booleanValue()) {
                    delete((String) model.getValue("DisplayName"));
                }
            }
        } catch (Exception e) {
            // The first failing delete stops the loop, so rows after it are not deleted.
            ResponseBean.sendResponse(e.getMessage(), getPageName(), rc);
        }
        // The model is cleared on success and on failure. loaded stays true, so the rows come back
        // at the next beginDisplay.
        model.clear();
    }

    public AppServerInstance getInstance() {
        // The parent must be a BasicViewBeanBase; the instance comes from it.
        return ((BasicViewBeanBase) getParent()).getInstance();
    }

    private IASViewBean getEditBean() {
        return (IASViewBean) BasicViewBeanBase.findViewBean(rc, getViewBeanName());
    }

    protected abstract void delete(String name) throws Exception;

    protected abstract String getPageName();

    protected abstract String getViewBeanName();

    protected abstract ServerModelIterator getList() throws Exception;
}
