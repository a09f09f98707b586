// Stand-in for the application server's factory of its instance manager.
package com.meltatra.ias.admin.servermodel;

public class ServerInstanceManagerFactory {
    private static final ServerInstanceManagerFactory FACTORY = new ServerInstanceManagerFactory();
    private final ServerInstanceManager manager = new ServerInstanceManager();

    public static ServerInstanceManagerFactory getFactory() {
        return FACTORY;
    }

    public ServerInstanceManager getServerInstanceManager() {
        return manager;
    }
}
