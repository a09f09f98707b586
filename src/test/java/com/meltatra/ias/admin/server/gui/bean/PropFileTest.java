/*
 * Checks how PropFile reads a named properties file from lib/instancecgi/html under the install
 * root. Each line has the form name=type:description with an optional :default. setUp builds a
 * temporary install root and switches the default locale to Canadian French; tearDown puts the
 * locale back.
 */
package com.meltatra.ias.admin.server.gui.bean;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.Locale;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

public class PropFileTest {

    private final Locale locale = Locale.getDefault();
    private File html;

    @Before
    public void setUp() throws Exception {
        File root = Files.createTempDirectory("install").toFile();
        html = new File(root, "lib/instancecgi/html");
        html.mkdirs();
        // PropFile finds its files through this system property, so each test points it at its own
        // temporary folder.
        System.setProperty("com.sun.aas.installRoot", root.getPath());
        // With fr_CA as the default locale and no cgi_fr_CA file present, the language-only cgi_fr
        // file is the nearest match ahead of the unlocalized file.
        Locale.setDefault(Locale.CANADA_FRENCH);
    }

    @After
    public void tearDown() {
        Locale.setDefault(locale);
    }

    private void write(String file, String text) throws IOException {
        Files.write(new File(html, file).toPath(), text.getBytes("ISO-8859-1"));
    }

    @Test
    public void readsTheNearestLocalizedFileIntoNamesTypesDescriptionsAndDefaults()
            throws Exception {
        write("cgi.properties", "port=int:Unlocalized:1\n");
        // Both files exist; the expected values come from the French one.
        write("cgi_fr.properties", "port=int:Port number:80\n");
        PropFile file = new PropFile();
        file.init("cgi");
        assertArrayEquals(new String[] {"port"}, file.getNames());
        assertArrayEquals(new String[] {"int"}, file.getTypes());
        assertArrayEquals(new String[] {"Port number"}, file.getDescription());
        assertArrayEquals(new String[] {"80"}, file.getDefault());

        // No localized variant of other exists, so the base file is read. The line has no third
        // part, so the default comes back as an empty string. Calling init again on the same
        // object replaces the arrays from the earlier file.
        write("other.properties", "on=bool:Enabled\n");
        file.init("other");
        assertArrayEquals(new String[] {"on"}, file.getNames());
        assertArrayEquals(new String[] {"Enabled"}, file.getDescription());
        assertArrayEquals(new String[] {""}, file.getDefault());
    }

    @Test(expected = IOException.class)
    public void aMissingFileIsAnIOException() throws Exception {
        // When no file exists for the name in any locale, init must throw.
        new PropFile().init("missing");
    }

    @Test
    public void aDescriptionKeepsItsInnerColons() throws Exception {
        // The first colon ends the type and the last colon starts the default. So "a:b:c" yields
        // the description "a:b" and the default "c".
        write("colons.properties", "url=string:a:b:c\n");
        PropFile file = new PropFile();
        file.init("colons");
        assertEquals("a:b", file.getDescription()[0]);
        assertEquals("c", file.getDefault()[0]);
    }
}
