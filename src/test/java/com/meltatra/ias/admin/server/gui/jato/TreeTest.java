/*
 * Checks the navigation tree, which is expected to list the admin server and one node per instance
 * folder and to pick up folder changes only when Server Instances is opened again. Also checks
 * that loading the top frameset leaves instance pages without a selected instance.
 */
package com.meltatra.ias.admin.server.gui.jato;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;

import org.junit.Test;

public class TreeTest {

    @Test
    public void treeShowsAdminServerAndOneNodePerInstanceFolderAfterReopening() throws Exception {
        ConsoleClient c = new ConsoleClient("alpha", "beta");
        assertTrue(c.get("index.html").contains("admin/IndexTree"));
        c.get("TopFrameset");
        assertTrue(c.click("Admin Server").contains("admin/IWSPreferencesTab"));
        assertTrue(c.get("IndexTree").contains("    Security\""));
        String tree = c.click("Server Instances");
        assertTrue(tree.contains("    alpha\"") && tree.contains("    beta\""));

        new File(c.root, "instances/gamma").mkdir();
        // File.delete removes only an empty folder and returns false otherwise, so beta must hold
        // no files for the later assertions to pass.
        new File(c.root, "instances/beta").delete();
        // A plain reload of the tree is not expected to show the new folder yet.
        assertFalse(c.get("IndexTree").contains("    gamma\""));
        // Two clicks on Server Instances are expected to yield a tree that reflects the added and
        // removed folders.
        c.click("Server Instances");
        tree = c.click("Server Instances");
        assertTrue(tree.contains("    gamma\""));
        assertFalse(tree.contains("    beta\""));
        assertTrue(c.click("gamma").contains("<title>InstanceTab</title>"));
    }

    @Test
    public void topFramesetSelectsTheInstancesRootSoInstancePagesAnswerTheirError() throws Exception {
        ConsoleClient c = new ConsoleClient("alpha");
        c.selectInstance("alpha");
        c.get("StartupClasses");
        // With alpha selected, the instance page answers normally.
        assertEquals(200, c.status);
        c.get("TopFrameset");
        // After TopFrameset the same page answers with the no-selection message and status 500.
        assertTrue(c.get("StartupClasses").contains("No server instance is selected."));
        assertEquals(500, c.status);
    }
}
