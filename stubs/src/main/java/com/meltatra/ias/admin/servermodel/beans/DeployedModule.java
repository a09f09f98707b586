// Stand-in for the application server's deployed application or connector.
package com.meltatra.ias.admin.servermodel.beans;

public class DeployedModule extends ServerComponent {
    private final String[] web;
    private final String[] ejb;

    public DeployedModule(String name, String[] web, String[] ejb) {
        super(name);
        this.web = web;
        this.ejb = ejb;
    }

    /** The archive's .war entries. */
    public String[] getWebModules() {
        return web;
    }

    /** The archive's .jar entries. */
    public String[] getEJBModules() {
        return ejb;
    }
}
