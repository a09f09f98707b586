// Stand-in for the application server's CustomResource configuration bean.
package com.meltatra.ias.admin.servermodel.beans;

public class CustomResource extends ServerComponent {
    public CustomResource(String name) {
        super(name);
    }
}
