/*
 * End-to-end deployment tests that drive the console over HTTP through ConsoleClient. They upload
 * an EAR or RAR archive, submit the create page returned by the upload, and check the list and
 * detail pages. They also press Disable, Enable and Delete on the list. The EAR test further
 * covers redeploy with ForceDeploy, a FilePath outside the uploads, case in the derived name, the
 * default virtual server selection and verifier errors.
 */
package com.meltatra.ias.admin.server.gui.jato;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.Test;

public class DeployTest {

    /**
     * An EAR holding an application.xml entry plus one web module and one EJB module, all empty.
     * The module detail page later lists web.war and ejb.jar from it.
     */
    static final byte[] EAR = archive("META-INF/application.xml", "web.war", "ejb.jar");

    /**
     * Wraps the checked exception so the static field initializer above can call this.
     */
    static byte[] archive(String... entries) {
        try {
            return ConsoleClient.archive(entries);
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /**
     * Reads the value attribute of the exactly named field, and fails the test when the page has
     * no such field.
     */
    static String value(String html, String field) {
        Matcher m = Pattern.compile("name=\"" + Pattern.quote(field) + "\" value=\"([^\"]*)\"")
            .matcher(html);
        assertTrue(field + " in " + html, m.find());
        return m.group(1);
    }

    /** Uploads an archive and presses Add on the create page with the given extra pairs. */
    static String deploy(ConsoleClient c, String file, byte[] archive, String... extra)
            throws Exception {
        // The file suffix picks both the create page and the upload type. For example, "mq.rar"
        // goes to DeployConnector as type rar; any other name goes to DeployEARApplication as type
        // ear.
        String page = file.endsWith(".rar") ? "DeployConnector" : "DeployEARApplication";
        String html = c.upload(file, file.endsWith(".rar") ? "rar" : "ear", archive);
        // The Add pair comes last, after the caller's extra pairs. submit then lays all these
        // pairs over the fields of the create page that the upload returned.
        return c.submit(html, ConsoleClient.with(extra, page + ".Add", "Add"));
    }

    @Test
    public void earApplicationIsUploadedDeployedListedToggledAndUndeployed() throws Exception {
        ConsoleClient c = new ConsoleClient("i1");
        c.selectInstance("i1");
        // Three virtual servers, a, b and c, give the deploy page the rows [0] to [2] that the
        // later checks refer to.
        for (String vs : new String[] {"a", "b", "c"}) {
            c.post("VirtualServer", "VirtualServer.VirtualServerId", vs, "VirtualServer.Add", "Add");
        }
        c.click("Applications");
        assertTrue(c.post("DeployEARApplications", "DeployEARApplications.New", "New")
            .contains("FileType EAR"));
        String html = c.upload("shop.ear", "ear", EAR);
        assertTrue(html.contains("<title>DeployEARApplication</title>"));
        assertTrue(html.contains("<span>shop.ear</span>"));
        assertEquals("shop", value(html, "DeployEARApplication.AppName"));
        // The Enabled field must be absent here; the assertion message marks it as
        // enterprise-edition only.
        assertFalse("EE only", html.contains(TabPagesTest.content("Enabled")));

        // Rows 0 and 2 are ticked and row 1 is left clear, and the detail page must show exactly
        // that selection.
        html = deploy(c, "shop.ear", EAR, "DeployEARApplication.VirtualServers[0].Select", "true",
            "DeployEARApplication.VirtualServers[2].Select", "true");
        assertTrue(html.contains(ListPagesTest.button("shop")));
        html = c.open("DeployEARApplications", "shop");
        assertTrue(html.contains("<span>web.war</span>") && html.contains("<span>ejb.jar</span>"));
        assertTrue(html.contains("VirtualServers[0].Select\" value=\"true\" checked"));
        assertTrue(html.contains("VirtualServers[1].Select\" value=\"true\">"));
        assertTrue(html.contains("VirtualServers[2].Select\" value=\"true\" checked"));

        assertTrue(c.press("DeployEARApplications", "Disable", "shop").contains("<span>false</span>"));
        assertTrue(c.press("DeployEARApplications", "Enable", "shop").contains("<span>true</span>"));
        // A second deploy under an existing name is refused with "already deployed". Resubmitting
        // the same page with ForceDeploy set goes through to the list.
        html = deploy(c, "shop.ear", EAR);
        assertTrue(html.contains("already deployed"));
        assertTrue(c.submit(html, "DeployEARApplication.ForceDeploy", "true",
            "DeployEARApplication.Add", "Add").contains("<title>DeployEARApplications</title>"));
        // A FilePath pointing at a file outside the uploads must be rejected, and that file must
        // still exist afterwards.
        File outside = new File(c.root, "other.ear");
        Files.write(outside.toPath(), EAR);
        html = c.submit(c.upload("other.ear", "ear", EAR), "DeployEARApplication.FilePath",
            outside.getPath(), "DeployEARApplication.Add", "Add");
        assertTrue(html.contains("not an uploaded archive") && outside.exists());
        // "shop.ear" gives the name "shop" but "SHOP.EAR" keeps its full name, so only a lowercase
        // suffix is stripped.
        assertEquals("SHOP.EAR",
            value(c.upload("SHOP.EAR", "ear", EAR), "DeployEARApplication.AppName"));

        // Deployed with no virtual server ticked, the application must still show row [1], server
        // b, as ticked.
        deploy(c, "all.ear", EAR);
        assertTrue(c.open("DeployEARApplications", "all")
            .contains("VirtualServers[1].Select\" value=\"true\" checked"));
        // The archive has no application.xml entry. With the verifier on, the page must report
        // errors and give the path of verifier.log under the instance's logs folder.
        html = deploy(c, "bad.ear", archive("web.war"), "DeployEARApplication.Verifier", "true");
        assertTrue(html.contains("The verifier found errors"));
        assertTrue(html.contains(new File(c.root, "instances/i1/logs/verifier.log").getPath()));
        // Delete undeploys the application, so its row is gone from the list page that comes back.
        assertFalse(c.press("DeployEARApplications", "Delete", "shop")
            .contains(ListPagesTest.button("shop")));
    }

    @Test
    public void connectorIsUploadedDeployedListedToggledAndUndeployed() throws Exception {
        ConsoleClient c = new ConsoleClient("i1");
        c.selectInstance("i1");
        c.click("Connector Modules");
        // New on the connector list opens the create page with the RAR file type.
        assertTrue(c.post("DeployConnectors", "DeployConnectors.New", "New").contains("FileType RAR"));
        String html = deploy(c, "mq.rar", archive("META-INF/ra.xml"));
        assertTrue(html.contains("<title>DeployConnectors</title>"));
        assertTrue(html.contains(ListPagesTest.button("mq")));
        assertTrue(c.press("DeployConnectors", "Disable", "mq").contains("<span>false</span>"));
        assertTrue(c.press("DeployConnectors", "Enable", "mq").contains("<span>true</span>"));
        assertFalse(c.press("DeployConnectors", "Delete", "mq").contains(ListPagesTest.button("mq")));
    }
}
