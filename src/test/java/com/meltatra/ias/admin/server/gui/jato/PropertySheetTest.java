/*
 * Drives four instance property pages through a console client. Save is expected to store the
 * posted fields, and Revert to refill the form without touching what was stored. The path page is
 * expected to turn one entry per line into one joined value. The transaction page is expected to
 * offer labelled decisions and a default log folder.
 */
package com.meltatra.ias.admin.server.gui.jato;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.meltatra.ias.admin.servermodel.ServerInstanceManagerFactory;

import java.io.File;

import org.junit.Test;

public class PropertySheetTest {

    @Test
    public void jvmGeneralAndApplicationSettingsShowSaveAndRevert() throws Exception {
        ConsoleClient c = new ConsoleClient("i1");
        // Instance pages need a selected instance; TreeTest shows such a page answering an error
        // with status 500 once none is selected.
        c.selectInstance("i1");
        // The JavaHome shown before any save, kept so the value after Revert can be compared with
        // it.
        String home = DeployTest.value(c.get("JVMGeneral"), "JVMGeneral.JavaHome");
        c.post("JVMGeneral", "JVMGeneral.JavaHome", "/opt/jdk", "JVMGeneral.DebugEnabled", "true",
            "JVMGeneral.Save", "Save");
        String html = c.get("JVMGeneral");
        assertEquals("/opt/jdk", DeployTest.value(html, "JVMGeneral.JavaHome"));
        // A checked box is rendered with checked right after its value, while an unchecked one
        // closes the tag there, which is what these contains checks tell apart.
        assertTrue(html.contains("DebugEnabled\" value=\"true\" checked"));
        // Revert is expected to show the JavaHome read before saving and the debug box unchecked.
        html = c.post("JVMGeneral", "JVMGeneral.Revert", "Revert");
        assertEquals(home, DeployTest.value(html, "JVMGeneral.JavaHome"));
        assertTrue(html.contains("DebugEnabled\" value=\"true\">"));
        // A fresh GET still shows the saved path, so Revert changed only the displayed form and
        // not the stored configuration.
        assertEquals("/opt/jdk", DeployTest.value(c.get("JVMGeneral"), "JVMGeneral.JavaHome"));

        String checked = "DynamicEnable\" value=\"true\" checked";
        // Before any save the dynamic reload box is expected to be unchecked.
        assertTrue(c.get("ApplicationSettings").contains("DynamicEnable\" value=\"true\">"));
        html = c.post("ApplicationSettings", "ApplicationSettings.DynamicPoll", "7",
            "ApplicationSettings.DynamicEnable", "true", "ApplicationSettings.Save", "Save");
        // The response to the Save post already shows the saved values.
        assertEquals("7", DeployTest.value(html, "ApplicationSettings.DynamicPoll"));
        assertTrue(html.contains(checked));
        html = c.post("ApplicationSettings", "ApplicationSettings.Revert", "Revert");
        // After Revert the poll field shows 2, not the saved 7, and the box is unchecked, yet the
        // next GET still shows it checked.
        assertEquals("2", DeployTest.value(html, "ApplicationSettings.DynamicPoll"));
        assertTrue(html.contains("DynamicEnable\" value=\"true\">"));
        assertTrue(c.get("ApplicationSettings").contains(checked));
    }

    @Test
    public void jvmPathSettingsShowsOneEntryALineAndSavesThemJoined() throws Exception {
        ConsoleClient c = new ConsoleClient("i1");
        c.selectInstance("i1");
        // The entries are separated by CRLF, the second has a leading space and the text ends with
        // a line break; the saved value is expected to hold just the two trimmed names with no
        // empty entry.
        c.post("JVMPathSettings", "JVMPathSettings.ClassPathSuffix", "a.jar\r\n b.jar\r\n",
            "JVMPathSettings.Save", "Save");
        // Read from the model itself rather than the page; with ':' as path separator the expected
        // value is a.jar:b.jar, with ';' it is a.jar;b.jar.
        assertEquals("a.jar" + File.pathSeparator + "b.jar",
            ServerInstanceManagerFactory.getFactory().getServerInstanceManager()
                .getServerInstance("i1").getJVMComponent().getAttribute("classpathsuffix"));
        // Shown again one entry per line; an HTML parser drops the single newline right after the
        // opening textarea tag, so the box starts with a.jar.
        assertTrue(c.get("JVMPathSettings").contains(
            "<textarea name=\"JVMPathSettings.ClassPathSuffix\">\na.jar\nb.jar\n</textarea>"));
    }

    @Test
    public void transactionServiceRevertSetsTheLogFolderAndOffersLocalizedDecisions()
            throws Exception {
        ConsoleClient c = new ConsoleClient("i1");
        c.selectInstance("i1");
        String html = c.get("TransactionService");
        // The rollback option is expected to be preselected, and each option's label differs from
        // its value.
        assertTrue(html.contains("<option value=\"rollback\" selected>Roll Back</option>"
            + "<option value=\"commit\">Commit</option>"));
        html = c.post("TransactionService", "TransactionService.Revert", "Revert");
        // Revert is expected to fill the log folder with the absolute path of instances/i1 under
        // the client's root plus logs, such as /r/instances/i1/logs for a root at /r.
        assertEquals(new File(c.root, "instances/i1").getAbsolutePath() + File.separator + "logs",
            DeployTest.value(html, "TransactionService.TransactionLogDir"));
    }
}
