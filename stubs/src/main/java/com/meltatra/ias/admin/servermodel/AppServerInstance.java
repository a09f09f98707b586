// Stand-in for the application server's instance: its whole configuration kept in memory.
package com.meltatra.ias.admin.servermodel;

import com.meltatra.ias.admin.common.exception.AFException;
import com.meltatra.ias.admin.servermodel.beans.CustomResource;
import com.meltatra.ias.admin.servermodel.beans.DeployedModule;
import com.meltatra.ias.admin.servermodel.beans.HttpServiceComponentBean;
import com.meltatra.ias.admin.servermodel.beans.JMSResource;
import com.meltatra.ias.admin.servermodel.beans.SecurityServiceComponentBean;
import com.meltatra.ias.admin.servermodel.beans.ServerComponent;
import com.meltatra.ias.admin.servermodel.util.ServerModelIterator;

import java.io.File;
import java.io.IOException;
import java.io.PrintWriter;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;
import java.util.zip.ZipFile;

public class AppServerInstance extends ServerComponent {
    private final File dir;
    private final HttpServiceComponentBean http = new HttpServiceComponentBean("http-service");
    private final SecurityServiceComponentBean security = new SecurityServiceComponentBean("security-service");
    private final ServerComponent jvm = new ServerComponent("java-config");
    private final ServerComponent jta = new ServerComponent("transaction-service");

    AppServerInstance(File dir) {
        super(dir.getName());
        this.dir = dir;
    }

    public HttpServiceComponentBean getHttpService() throws AFException {
        return http;
    }

    public SecurityServiceComponentBean getSecurityService() {
        return security;
    }

    public ServerComponent getJVMComponent() {
        return jvm;
    }

    public ServerComponent getJTAComponent() {
        return jta;
    }

    public ServerModelIterator getJDBCResources() {
        return items("JDBC resource");
    }

    public void createJDBCResource(String name, String poolName) throws AFException {
        add("JDBC resource", make(new ServerComponent(name), "poolName", poolName));
    }

    public ServerComponent getJDBCResource(String name) {
        return (ServerComponent) list("JDBC resource").get(name);
    }

    public void deleteJDBCResource(String name) throws AFException {
        remove("JDBC resource", name);
    }

    public void createCustomResource(String name, String resType, String factory) throws AFException {
        add("custom resource", make(make(new CustomResource(name), "resType", resType), "factory", factory));
    }

    public CustomResource getCustomResource(String name) {
        return (CustomResource) list("custom resource").get(name);
    }

    public ServerModelIterator getCustomResources() {
        return items("custom resource");
    }

    public void deleteCustomResource(String name) throws AFException {
        remove("custom resource", name);
    }

    public void createJMSResource(String name, String resType) throws AFException {
        add("JMS resource", make(new JMSResource(name), "resType", resType));
    }

    public JMSResource getJMSResource(String name) {
        return (JMSResource) list("JMS resource").get(name);
    }

    public void deleteJMSResource(String name) throws AFException {
        remove("JMS resource", name);
    }

    /** The JMS resources whose type ends in "ConnectionFactory". */
    public ServerModelIterator getJMSConnObjs() {
        return jms(false);
    }

    /** The JMS resources of type javax.jms.Topic or javax.jms.Queue. */
    public ServerModelIterator getJMSDestObjs() {
        return jms(true);
    }

    private ServerModelIterator jms(boolean dest) {
        List l = new ArrayList();
        for (Object o : list("JMS resource").values()) {
            String t = String.valueOf(((ServerComponent) o).getAttribute("resType"));
            if (dest ? t.equals("javax.jms.Topic") || t.equals("javax.jms.Queue") : t.endsWith("ConnectionFactory")) {
                l.add(o);
            }
        }
        return new ServerModelIterator(l);
    }

    public void createLifeCycleModule(String name, String className) throws AFException {
        add("life cycle module", make(new ServerComponent(name), "className", className));
    }

    public ServerComponent getLifeCycleModule(String name) {
        return (ServerComponent) list("life cycle module").get(name);
    }

    public ServerModelIterator getLifeCycleModules() {
        return items("life cycle module");
    }

    public void removeLifeCycleModule(String name) throws AFException {
        remove("life cycle module", name);
    }

    /** Deploys the archive at path; returns whether it loaded, that is the enabled argument. */
    public boolean deployApplication(String path, String name, boolean enabled, String virtualServers,
            boolean force, boolean verify, boolean precompileJsp, boolean b, String availability)
            throws AFException {
        DeployedModule m = deploy("application", path, name, force, verify, "META-INF/application.xml");
        m.setAttribute("enabled", Boolean.valueOf(enabled));
        m.setAttribute("virtualServers", virtualServers == null ? "" : virtualServers);
        m.setAttribute("availabilityEnabled", availability == null ? "" : availability);
        return enabled;
    }

    public DeployedModule getDeployedApplication(String name) {
        return (DeployedModule) list("application").get(name);
    }

    public ServerModelIterator getDeployedApplications() {
        return items("application");
    }

    public void undeployApplication(String name) throws AFException {
        remove("application", name);
    }

    public boolean deployConnector(String path, String name, boolean force, boolean verify) throws AFException {
        deploy("connector", path, name, force, verify, "META-INF/ra.xml");
        return true;
    }

    public DeployedModule getDeployedConnector(String name) {
        return (DeployedModule) list("connector").get(name);
    }

    public ServerModelIterator getDeployedConnectors() {
        return items("connector");
    }

    /** Removes a deployed connector. */
    public void undeployModule(String name, int type) throws AFException {
        remove("connector", name);
    }

    /** This instance's verifier log when it exists, else "". */
    public String getVerifierLogPath() {
        File log = verifierLog();
        return log.exists() ? log.getPath() : "";
    }

    private File verifierLog() {
        return new File(dir, "logs" + File.separator + "verifier.log");
    }

    /** Reads the archive, runs the verifier when asked and records the deployed item. */
    private DeployedModule deploy(String kind, String path, String name, boolean force, boolean verify,
            String descriptor) throws AFException {
        File file = new File(path);
        if (!file.isFile()) {
            throw new AFException("Archive " + path + " does not exist");
        }
        if (list(kind).containsKey(name) && !force) {
            throw new AFException(kind + " '" + name + "' is already deployed; choose force deploy to replace it");
        }
        List entries = new ArrayList();
        List web = new ArrayList();
        List ejb = new ArrayList();
        try (ZipFile zip = new ZipFile(file)) {
            for (Enumeration e = zip.entries(); e.hasMoreElements();) {
                String n = e.nextElement().toString();
                entries.add(n);
                if (n.endsWith(".war")) {
                    web.add(n);
                } else if (n.endsWith(".jar")) {
                    ejb.add(n);
                }
            }
        } catch (IOException e) {
            throw new AFException("Cannot read archive " + file.getName() + ": " + e.getMessage());
        }
        boolean found = entries.contains(descriptor);
        if (verify) {
            File log = verifierLog();
            log.getParentFile().mkdirs();
            try (PrintWriter w = new PrintWriter(log)) {
                w.println("Verifier report for " + file.getName());
                for (Object n : entries) {
                    w.println("Entry: " + n);
                }
                w.println("Deployment descriptor " + descriptor + (found ? ": present" : ": missing"));
            } catch (IOException e) {
                throw new AFException("Cannot write " + log + ": " + e.getMessage());
            }
            if (!found) {
                throw new AFException("Verifier: " + file.getName() + " has no deployment descriptor " + descriptor);
            }
        }
        boolean app = kind.equals("application");
        DeployedModule m = new DeployedModule(name, app ? (String[]) web.toArray(new String[0]) : new String[0],
            app ? (String[]) ejb.toArray(new String[0]) : new String[0]);
        m.setAttribute("location", new File(dir, "applications" + File.separator + name).getPath());
        m.setAttribute("description", "");
        list(kind).put(name, m);
        return m;
    }
}
