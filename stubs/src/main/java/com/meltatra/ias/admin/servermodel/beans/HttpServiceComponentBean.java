// Stand-in for the application server's HTTP service: ACLs and virtual server classes.
package com.meltatra.ias.admin.servermodel.beans;

import com.meltatra.ias.admin.common.exception.AFException;
import com.meltatra.ias.admin.servermodel.util.ServerModelIterator;

public class HttpServiceComponentBean extends ServerComponent {
    public HttpServiceComponentBean(String name) {
        super(name);
        list("class").put("defaultclass", new VirtualServerClass("defaultclass"));
    }

    public ServerModelIterator getAcls() {
        return items("ACL");
    }

    public void createAcl(String name, String file) throws AFException {
        add("ACL", make(new ServerComponent(name), "file", file));
    }

    public ServerComponent getAcl(String name) {
        return (ServerComponent) list("ACL").get(name);
    }

    public void removeAcl(String name) throws AFException {
        remove("ACL", name);
    }

    public VirtualServerClass getVirtualServerClass(String name) throws AFException {
        return (VirtualServerClass) list("class").get(name);
    }
}
