// Stand-in for the application server's JMSResource configuration bean.
package com.meltatra.ias.admin.servermodel.beans;

public class JMSResource extends ServerComponent {
    public JMSResource(String name) {
        super(name);
    }
}
