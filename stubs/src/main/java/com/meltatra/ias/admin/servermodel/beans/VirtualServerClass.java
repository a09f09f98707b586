// Stand-in for the application server's virtual server class.
package com.meltatra.ias.admin.servermodel.beans;

import com.meltatra.ias.admin.common.exception.AFException;
import com.meltatra.ias.admin.servermodel.util.ServerModelIterator;

public class VirtualServerClass extends ServerComponent {
    public VirtualServerClass(String name) {
        super(name);
    }

    public ServerModelIterator getVirtualServers() {
        return items("virtual server");
    }

    public void createVirtualServer(String name, String hosts) throws AFException {
        add("virtual server", make(new VirtualServer(name), "hosts", hosts));
    }

    public VirtualServer getVirtualServer(String name) {
        return (VirtualServer) list("virtual server").get(name);
    }

    public void removeVirtualServer(String name) throws AFException {
        remove("virtual server", name);
    }
}
