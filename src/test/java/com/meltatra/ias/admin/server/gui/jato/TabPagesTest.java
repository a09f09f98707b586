/*
 * Checks the console's tab pages: each shows its first submenu until a tab is chosen by posting
 * SelectedTab, then only the chosen submenu, and the virtual server tab edits the server it was
 * opened for.
 */
package com.meltatra.ias.admin.server.gui.jato;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class TabPagesTest {

    /**
     * The block a rendered submenu is expected to appear in; testing both its presence and its
     * absence shows which single submenu the page holds.
     */
    static String content(String name) {
        return "<div class=\"content\">" + name + "</div>";
    }

    /** With no tab chosen the page shows only first, with other chosen only second. */
    private void assertTabs(ConsoleClient c, String page, String first, String other,
            String second) throws Exception {
        String html = c.get(page);
        assertTrue(html.contains(content(first)));
        assertFalse(html.contains(content(second)));
        // The posted value is the tab key, such as jvm, not the submenu name JvmSubMenu.
        html = c.post(page, page + ".SelectedTab", other);
        assertTrue(html.contains(content(second)));
        assertFalse(html.contains(content(first)));
    }

    @Test
    public void instanceTabShowsGeneralThenTheChosenTabWithLinksToItsPages() throws Exception {
        ConsoleClient c = new ConsoleClient("i1");
        // The response to selecting an instance is itself expected to be the instance tab on its
        // General submenu.
        assertTrue(c.selectInstance("i1").contains(content("GeneralSubMenu")));
        assertTabs(c, "InstanceTab", "GeneralSubMenu", "jvm", "JvmSubMenu");
        // Fetched after the jvm tab was chosen, the page is expected to link to the JVMGeneral
        // property page.
        assertTrue(c.get("InstanceTab").contains("<a href=\"JVMGeneral\">"));
    }

    @Test
    public void securityAndPreferencesTabsShowTheirFirstThenTheChosenSubmenu() throws Exception {
        // No instance is named or selected, as these tabs belong to the admin server.
        ConsoleClient c = new ConsoleClient();
        assertTabs(c, "AdminSecurityTabs", "GeneralSubMenu", "crl", "CrlSubMenu");
        assertTabs(c, "IWSPreferencesTab", "FilecachingSubMenu", "threadpools",
            "ThreadpoolsSubMenu");
        // The tab list is expected to end with advanced then threadpools, each option labelled by
        // its own value.
        assertTrue(c.get("IWSPreferencesTab").contains("<option value=\"advanced\">advanced</option>"
            + "<option value=\"threadpools\">threadpools</option></select>"));
    }

    @Test
    public void virtualServerTabShowsItsServerAndOpensItsEditPage() throws Exception {
        ConsoleClient c = new ConsoleClient("i1");
        c.selectInstance("i1");
        // Creates vs1 first so that it can be reached under Virtual Servers.
        c.post("VirtualServer", "VirtualServer.VirtualServerId", "vs1",
            "VirtualServer.Hosts", "www.test", "VirtualServer.Add", "Add");
        c.click("Virtual Servers");
        String html = c.click("vs1");
        assertTrue(html.contains("<title>VirtualServerTab</title>"));
        assertTrue(html.contains("value=\"vs1\""));
        assertTabs(c, "VirtualServerTab", "GeneralSubMenu", "httphtml", "HttphtmlSubMenu");
        // The edit button is expected to open the virtual server page filled with the hosts given
        // when vs1 was added.
        html = c.post("VirtualServerTab", "VirtualServerTab.EditVirtualServer", "EditVirtualServer");
        assertTrue(html.contains("name=\"VirtualServer.Hosts\" value=\"www.test\""));
    }
}
