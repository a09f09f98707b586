// Stand-in for the application server's instance manager: the folders under <installRoot>/instances.
package com.meltatra.ias.admin.servermodel;

import com.meltatra.ias.admin.servermodel.util.ServerModelIterator;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ServerInstanceManager {
    /** Each instance's configuration, kept for the life of the process, by folder path. */
    private static final Map INSTANCES = new HashMap();

    /** The instance folders, read anew on every call, sorted by name. */
    public ServerModelIterator getAllServerInstances() {
        File[] dirs = root().listFiles(File::isDirectory);
        List list = new ArrayList();
        if (dirs != null) {
            Arrays.sort(dirs);
            for (File d : dirs) {
                list.add(instance(d));
            }
        }
        return new ServerModelIterator(list);
    }

    /** The instance of that folder, or null when there is none. */
    public AppServerInstance getServerInstance(String name) {
        File d = new File(root(), name);
        return d.isDirectory() ? instance(d) : null;
    }

    private static File root() {
        return new File(System.getProperty("com.sun.aas.installRoot"), "instances");
    }

    private static synchronized AppServerInstance instance(File dir) {
        File d = dir.getAbsoluteFile();
        return (AppServerInstance) INSTANCES.computeIfAbsent(d.getPath(), k -> new AppServerInstance(d));
    }
}
