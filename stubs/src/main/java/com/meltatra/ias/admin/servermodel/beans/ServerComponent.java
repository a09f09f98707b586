// Stand-in for the application server's configuration component: named attributes in memory.
package com.meltatra.ias.admin.servermodel.beans;

import com.meltatra.ias.admin.common.exception.AFException;
import com.meltatra.ias.admin.servermodel.util.ServerModelIterator;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

public class ServerComponent {
    /** The value of every attribute that was never set. */
    private static final Map DEFAULTS = new HashMap();
    static {
        Object[] d = {"enabled", Boolean.TRUE,
            "appDynamicReloadEnabled", Boolean.FALSE, "appReloadPollInterval", "2",
            "javahome", System.getProperty("java.home"), "debugEnabled", Boolean.FALSE,
            "debugOptions", "-Xdebug -Xrunjdwp:transport=dt_socket,server=y,suspend=n",
            "rmicoptions", "-iiop -poa -alwaysgenerate -keepgenerated -g",
            "classpathsuffix", "", "libpathprefix", "", "libpathsuffix", "", "envpathignore", Boolean.TRUE,
            "automaticTransactionRecovery", Boolean.FALSE, "transactionTimeout", "0",
            "transactionLogFile", "", "heuristicDecision", "rollback", "keypointInterval", "2048",
            "logLevel", "INFO", "monitoringEnabled", Boolean.FALSE};
        for (int i = 0; i < d.length; i += 2) {
            DEFAULTS.put(d[i], d[i + 1]);
        }
    }

    private final Map attributes = new HashMap();
    private final Map lists = new HashMap();

    public ServerComponent(String name) {
        setAttribute("name", name);
    }

    public String getName() {
        return (String) getAttribute("name");
    }

    public Object getAttribute(String name) {
        return attributes.containsKey(name) ? attributes.get(name) : getDefaultAttributeValue(name);
    }

    /** The strings "true" and "false" are kept as Boolean. */
    public void setAttribute(String name, Object value) {
        if ("true".equals(value) || "false".equals(value)) {
            value = Boolean.valueOf((String) value);
        }
        attributes.put(name, value);
    }

    public Object getDefaultAttributeValue(String name) {
        return DEFAULTS.get(name);
    }

    public void enable() {
        setAttribute("enabled", Boolean.TRUE);
    }

    public void disable() {
        setAttribute("enabled", Boolean.FALSE);
    }

    public String toString() {
        return getName();
    }

    /** The child components of one kind, by name in insertion order. */
    protected Map list(String kind) {
        return (Map) lists.computeIfAbsent(kind, k -> new LinkedHashMap());
    }

    protected ServerModelIterator items(String kind) {
        return new ServerModelIterator(list(kind).values());
    }

    protected void add(String kind, ServerComponent c) throws AFException {
        if (list(kind).containsKey(c.getName())) {
            throw new AFException(kind + " '" + c.getName() + "' already exists");
        }
        list(kind).put(c.getName(), c);
    }

    protected void remove(String kind, String name) throws AFException {
        if (list(kind).remove(name) == null) {
            throw new AFException(kind + " '" + name + "' does not exist");
        }
    }

    /** A new component with one attribute besides its name. */
    protected static ServerComponent make(ServerComponent c, String attribute, Object value) {
        c.setAttribute(attribute, value);
        return c;
    }
}
