/*
 * Lists the module names of one deployed application, either its web modules or its EJB modules,
 * as rows of the primary model's ModuleName field. setAppName must be called before either loader
 * runs. The parent view must be a BasicViewBeanBase, because its getInstance supplies the deployed
 * application.
 */
package com.meltatra.ias.admin.server.gui.jato;

import com.meltatra.ias.admin.servermodel.beans.DeployedModule;
import com.meltatra.jato.RequestContext;
import com.meltatra.jato.model.DefaultModel;
import com.meltatra.jato.view.TiledViewBase;
import com.meltatra.jato.view.View;
import com.meltatra.jato.view.html.StaticTextField;

/**
 * The web and EJB modules of one deployed application, one row each.
 */
public class ModulesListTiledView extends TiledViewBase {

    private String appName;

    /**
     * The request context is neither kept nor used here.
     */
    public ModulesListTiledView(View parent, String name, RequestContext rc) {
        super(parent, name);
        registerChild("ModuleName", StaticTextField.class);
    }

    protected View createChild(String name) {
        if (name.equals("ModuleName")) {
            return new StaticTextField(this, name, null);
        }
        return super.createChild(name);
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    /** Adds the web modules; tells whether there were any. */
    public boolean loadWEBModules() {
        return load(true);
    }

    /** Adds the EJB modules; tells whether there were any. */
    public boolean loadEJBModules() {
        return load(false);
    }

    private boolean load(boolean web) {
        // A null or empty name adds no rows and returns false without looking up any application.
        if (appName == null || appName.length() == 0) {
            return false;
        }
        // The constructor accepts any View as parent, but this cast fails unless the parent is a
        // BasicViewBeanBase.
        DeployedModule app =
            ((BasicViewBeanBase) getParent()).getInstance().getDeployedApplication(appName);
        if (app == null) {
            return false;
        }
        String[] modules = web ? app.getWebModules() : app.getEJBModules();
        DefaultModel model = (DefaultModel) getPrimaryModel();
        // Rows are appended after any rows already in the model. If an application has 2 web
        // modules and 1 EJB module, calling both loaders leaves 3 rows: first the web modules,
        // then the EJB module.
        for (int i = 0; i < modules.length; i++) {
            model.appendRow();
            model.setValue("ModuleName", modules[i]);
        }
        // Returns true only when at least one row was added.
        return modules.length > 0;
    }
}
