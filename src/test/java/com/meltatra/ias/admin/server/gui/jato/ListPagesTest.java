/*
 * End-to-end tests of the console's list and edit pages, driven over HTTP through ConsoleClient.
 * Most cases go through createEditDelete: create an item, see it in its list, open and change it,
 * then delete it. Other cases check Enable and Disable on startup classes and keep JMS connection
 * and destination resources in separate lists. They also confirm that resources belong to the
 * selected instance and that authentication databases follow the selected virtual server. The last
 * test covers the error shown when a name already exists.
 */
package com.meltatra.ias.admin.server.gui.jato;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class ListPagesTest {

    /**
     * Matches the DisplayName field of a list row, not a button; the tests use it to tell whether
     * a row with that name is present.
     */
    static String button(String name) {
        return "DisplayName\" value=\"" + name + "\"";
    }

    /**
     * Creates an item on edit with key and field set to value, then checks that list shows it,
     * that its edit page shows and saves field as changed, and that Delete removes it.
     */
    static void createEditDelete(ConsoleClient c, String list, String edit, String key,
            String name, String field, String value, String changed, String... extra)
            throws Exception {
        // The extra pairs go first, then the key, the field and Add. This lets callers supply
        // fields a page needs, such as the ResType of a JMS destination.
        String html = c.post(edit, ConsoleClient.with(extra, edit + "." + key, name,
            edit + "." + field, value, edit + ".Add", "Add"));
        assertTrue(html.contains("<title>" + list + "</title>"));
        assertTrue(html.contains(button(name)));
        html = c.open(list, name);
        // The edit page must show the value saved on create in the field's input.
        assertTrue(html.contains("name=\"" + edit + "." + field + "\" value=\"" + value + "\""));
        // submit resends the whole edit form, so the other fields keep their current values and
        // only field changes.
        c.submit(html, edit + "." + field, changed, edit + ".Save", "Save");
        assertTrue(c.open(list, name).contains("value=\"" + changed + "\""));
        // Delete returns the list page, which must no longer show the row.
        assertFalse(c.press(list, "Delete", name).contains(button(name)));
    }

    @Test
    public void startupClassesAreCreatedEditedEnabledDisabledAndDeleted() throws Exception {
        ConsoleClient c = new ConsoleClient("i1");
        c.selectInstance("i1");
        c.post("StartupClass", "StartupClass.Name", "boot", "StartupClass.Classname", "a.Boot",
            "StartupClass.Enable", "true", "StartupClass.Add", "Add");
        // TiledView[0] is the boot row, because boot is the only startup class at this point.
        String enabled = "TiledView[0].Enable\" value=\"true\" checked";
        assertFalse(c.press("StartupClasses", "Disable", "boot").contains(enabled));
        assertTrue(c.press("StartupClasses", "Enable", "boot").contains(enabled));
        // Removes boot so that createEditDelete starts from a list holding only its own item.
        c.press("StartupClasses", "Delete", "boot");
        createEditDelete(c, "StartupClasses", "StartupClass", "Name", "sc", "Classname",
            "a.B", "a.C");
    }

    @Test
    public void resourcesAreCreatedEditedAndDeletedEachInItsOwnList() throws Exception {
        // Two instances exist so that the final check can show a datasource made under i1 is
        // absent under i2.
        ConsoleClient c = new ConsoleClient("i1", "i2");
        c.selectInstance("i1");
        createEditDelete(c, "CustomResources", "CustomResource", "JndiName", "custom/a",
            "FactClass", "a.Factory", "b.Factory");
        createEditDelete(c, "Datasources", "Datasource", "JndiName", "jdbc/a", "PoolName",
            "pool1", "pool2");
        c.post("JMSConnResource", "JMSConnResource.JndiName", "jms/cf", "JMSConnResource.ResType",
            "javax.jms.QueueConnectionFactory", "JMSConnResource.Add", "Add");
        c.post("JMSDestResource", "JMSDestResource.JndiName", "jms/q", "JMSDestResource.ResType",
            "javax.jms.Queue", "JMSDestResource.Add", "Add");
        String conn = c.get("JMSConnResources");
        String dest = c.get("JMSDestResources");
        // Each JMS list shows only its own kind: the connection factory appears only among
        // connection resources and the queue only among destination resources.
        assertTrue(conn.contains(button("jms/cf")) && !conn.contains(button("jms/q")));
        assertTrue(dest.contains(button("jms/q")) && !dest.contains(button("jms/cf")));
        // A destination needs a resource type, so javax.jms.Topic is passed as an extra pair.
        createEditDelete(c, "JMSDestResources", "JMSDestResource", "JndiName", "jms/t",
            "Description", "topic", "changed", "JMSDestResource.ResType", "javax.jms.Topic");

        c.post("Datasource", "Datasource.JndiName", "jdbc/iso", "Datasource.PoolName", "p",
            "Datasource.IsolationLevel", "serializable", "Datasource.Add", "Add");
        // The isolation level chosen on create must come back as the selected option of its select
        // box.
        assertTrue(c.open("Datasources", "jdbc/iso")
            .contains("<option value=\"serializable\" selected>Serializable</option>"));

        c.selectInstance("i2");
        assertFalse(c.get("Datasources").contains(button("jdbc/iso")));
    }

    @Test
    public void securityAndVirtualServerListsAreCreatedEditedAndDeleted() throws Exception {
        ConsoleClient c = new ConsoleClient("i1");
        // The AuthDbs page must answer with status 200 even before any instance is selected.
        c.get("AuthDbs");
        assertEquals(200, c.status);
        c.selectInstance("i1");
        String html = c.post("Acls", "Acls.New", "New");
        // New on the Acls list opens the Acl create page, which carries an Add button.
        assertTrue(html.contains("<title>Acl</title>") && html.contains("name=\"Acl.Add\""));
        createEditDelete(c, "Acls", "Acl", "AclName", "acl1", "File", "a.acl", "b.acl");
        createEditDelete(c, "AuthRealms", "AuthRealm", "RealmName", "file", "ClassName",
            "a.Realm", "b.Realm");
        createEditDelete(c, "VirtualServers", "VirtualServer", "VirtualServerId", "vs0", "Hosts",
            "a.test", "b.test");

        c.post("VirtualServer", "VirtualServer.VirtualServerId", "vs1", "VirtualServer.Add", "Add");
        c.click("Virtual Servers");
        c.click("vs1");
        html = c.click("Authentication Databases");
        // After vs1 is picked in the tree, the authentication databases page names vs1, and the
        // databases below are created under it.
        assertTrue(html.contains("VSName: <span>vs1</span>"));
        createEditDelete(c, "AuthDbs", "AuthDb", "AuthDbName", "db1", "Database", "ldap1",
            "ldap2");
    }

    @Test
    public void creatingAnExistingNameShowsTheErrorOnTheCreatePage() throws Exception {
        ConsoleClient c = new ConsoleClient("i1");
        c.selectInstance("i1");
        c.post("Acl", "Acl.AclName", "acl1", "Acl.Add", "Add");
        // Creating acl1 a second time must return the create page with status 200 and an error
        // message naming acl1.
        String html = c.post("Acl", "Acl.AclName", "acl1", "Acl.Add", "Add");
        assertEquals(200, c.status);
        assertTrue(html.contains("<title>Acl</title>"));
        assertTrue(html.contains("ErrorMessage: <span>"));
        assertTrue(html.contains("acl1"));
    }
}
