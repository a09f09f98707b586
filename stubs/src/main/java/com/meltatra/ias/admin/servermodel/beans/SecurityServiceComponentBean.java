// Stand-in for the application server's security service with its auth realms.
package com.meltatra.ias.admin.servermodel.beans;

import com.meltatra.ias.admin.common.exception.AFException;
import com.meltatra.ias.admin.servermodel.util.ServerModelIterator;

public class SecurityServiceComponentBean extends ServerComponent {
    public SecurityServiceComponentBean(String name) {
        super(name);
    }

    public ServerModelIterator getAuthRealms() {
        return items("auth realm");
    }

    public void createAuthRealm(String name, String className) throws AFException {
        add("auth realm", make(new ServerComponent(name), "className", className));
    }

    public ServerComponent getAuthRealm(String name) {
        return (ServerComponent) list("auth realm").get(name);
    }

    public void deleteAuthRealm(String name) throws AFException {
        remove("auth realm", name);
    }
}
