// Stand-in for the application server's virtual server with its auth databases.
package com.meltatra.ias.admin.servermodel.beans;

import com.meltatra.ias.admin.common.exception.AFException;
import com.meltatra.ias.admin.servermodel.util.ServerModelIterator;

public class VirtualServer extends ServerComponent {
    public VirtualServer(String name) {
        super(name);
    }

    public ServerModelIterator getAuthDbs() {
        return items("auth database");
    }

    public void createAuthDb(String name, String database) throws AFException {
        add("auth database", make(new ServerComponent(name), "database", database));
    }

    public ServerComponent getAuthDb(String name) {
        return (ServerComponent) list("auth database").get(name);
    }

    public void removeAuthDb(String name) throws AFException {
        remove("auth database", name);
    }
}
