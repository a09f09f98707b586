// Stand-in for the application server's view of one instance's folder.
package com.meltatra.ias.instance;

import java.io.File;

public class InstanceEnvironment {
    private final String name;

    public InstanceEnvironment(String instanceName) {
        name = instanceName;
    }

    /** The folder <installRoot>/instances/<name>. */
    public String getInstanceDirPath() {
        return new File(System.getProperty("com.sun.aas.installRoot"), "instances" + File.separator + name)
            .getAbsolutePath();
    }

    /** Whether the configuration was changed outside the console: never here. */
    public boolean hasHotChanged() {
        return false;
    }
}
