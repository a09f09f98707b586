/*
 * Lists the instance's life-cycle modules in a selectable tiled view and enables or disables the
 * checked rows. The base view drives listing and deletion through the getPageName,
 * getViewBeanName, getList and delete hooks. enableAction and disableAction walk the primary model
 * row by row, turn each checked row's DisplayName into a module and switch it. The request context
 * from the constructor is kept so that failures can be reported back through ResponseBean.
 */
package com.meltatra.ias.admin.server.gui.jato;

import com.meltatra.ias.admin.server.gui.util.ResponseBean;
import com.meltatra.ias.admin.servermodel.util.ServerModelIterator;
import com.meltatra.jato.RequestContext;
import com.meltatra.jato.RequestHandler;
import com.meltatra.jato.model.DefaultModel;
import com.meltatra.jato.view.TiledView;
import com.meltatra.jato.view.View;
import com.meltatra.jato.view.event.RequestInvocationEvent;
import com.meltatra.jato.view.html.CheckBox;

/**
 * <p>The View object <code>StartupClassTiledView</code> is used
 * by the <code>StartupClasses</code> page.
 *
 */
public class StartupClassTiledView  extends IASTiledView 
    implements TiledView, RequestHandler {

    /**
     * Set once in the constructor and used only to send the error response from the enable and
     * disable actions.
     */
    private RequestContext rc = null;

    /**creates a StartupClass tiled view
     * @param parent parent of this view
     */
    public StartupClassTiledView(View parent, String name, 
        RequestContext rc) {

        super(parent, name, rc);
        this.rc = rc;
    }

    /**
     * Removes the life-cycle module named by item from the instance.
     */
    protected void delete(String item) throws Exception {
        getInstance().removeLifeCycleModule(item);
    }

    protected String getPageName() {
        return "StartupClass";
    }
    protected String getViewBeanName() {
        return "StartupClassViewBean";
    }
    protected ServerModelIterator getList() throws Exception {
        return getInstance().getLifeCycleModules();
    }

    /**
     * beforeFirst rewinds the model so that the loop sees every row. The Select check box is read
     * while the model sits on each row, and a checked row's DisplayName is the key for
     * getLifeCycleModule. The first exception ends the loop, so modules enabled before it stay
     * enabled and later ones are left untouched. The model is cleared afterwards either way.
     */
    public void enableAction (RequestInvocationEvent event) {
        String name;
        try {
            ((DefaultModel)getPrimaryModel()).beforeFirst();
            while(((DefaultModel)getPrimaryModel()).next()) {
                if (((CheckBox)getChild("Select")).booleanValue() == true) {
                    name = (String)getPrimaryModel().getValue("DisplayName");
                    getInstance().getLifeCycleModule(name).enable();
                }
            }
        }
        catch(Exception e) {
            // Sends the message, the action name and the exception class to the StartupClass page.
            ResponseBean.sendResponse(e.getMessage() + " enableAction " +
                                e.getClass(),
                                getPageName(), rc);
        }
        ((DefaultModel)getPrimaryModel()).clear();
    }

    /**
     * Uses the same row walk as enableAction but calls disable.
     */
    public void disableAction(RequestInvocationEvent event) {
        String name;
        try {
            ((DefaultModel)getPrimaryModel()).beforeFirst();
            while(((DefaultModel)getPrimaryModel()).next()) {
                if (((CheckBox)getChild("Select")).booleanValue() == true) {
                    name = (String)getPrimaryModel().getValue("DisplayName");
                    getInstance().getLifeCycleModule(name).disable();
                }
            }
        }
        catch(Exception e) {
            // Unlike enableAction, this also prints the stack trace before the response is sent.
            e.printStackTrace();
            ResponseBean.sendResponse(e.getMessage() + " disableAction " +
                                e.getClass(),
                                getPageName(), rc);
        }
        ((DefaultModel)getPrimaryModel()).clear();
    }
}
