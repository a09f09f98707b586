// Stand-in for the application server's JMSComponentBean configuration bean.
package com.meltatra.ias.admin.servermodel.beans;

public class JMSComponentBean extends ServerComponent {
    public JMSComponentBean(String name) {
        super(name);
    }
}
