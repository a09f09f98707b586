package com.meltatra.ias.admin.server.gui.bean;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.Enumeration;
import java.util.Locale;
import java.util.Properties;
import java.util.Vector;

/**
 * Loads a localized properties file and splits each entry into the property
 * name, property type, property description and default value.
 */

public class PropFile implements AdminConstants {
    Vector vec_names = new Vector();

    Vector vec_types = new Vector();

    Vector vec_descs = new Vector();

    Vector vec_default = new Vector();

    String names[] = null;

    String types[] = null;

    String descs[] = null;

    String defaults[] = null;

    /**
     * This method translate the names in the vector elements into an array of
     * String objects.
     *
     * @param vec
     *            The vector to te translated
     * @return An array of String objects.
     */
    private static String[] getStringArrayFromVector(Vector vec) {

        // Every element must be a String, or the cast below throws ClassCastException.
        Object[] objs = vec.toArray();
        String[] str_arr = new String[objs.length];
        for (int i = 0; i < objs.length; i++)
            str_arr[i] = (String) objs[i];
        // Emptying the source lets a later init start fresh instead of appending to old entries.
        vec.clear();
        return str_arr;
    }

    /**
     * This method loads the properties file for the given prefix and saves the
     * property names, types, descriptions and defaults.
     *
     * @param rbPrefixName
     *            Resource bundle prefix name.
     * @exception IOException
     *                when the properties file cannot be loaded
     */
    public void init(String rbPrefixName) throws IOException {
        // Trims the default locale one underscore segment at a time, e.g. en_US_POSIX, then en_US,
        // then en, until a matching file exists.
        String loc = Locale.getDefault().toString();
        // Try the most specific locale first, then fall back to the
        // unlocalized file
        String filename;
        while (true) {
            filename = System.getProperty("com.sun.aas.installRoot") + File.separator
                    + "lib" + File.separator + "instancecgi"
                    + File.separator + "html" + File.separator + rbPrefixName
                    + "_" + loc + ".properties";
            if (new File(filename).exists())
                break;
            int delimPos = loc.lastIndexOf("_");
            if (delimPos != -1) {
                loc = loc.substring(0, delimPos);
            } else {
                // With no localized file found, the unlocalized name is used without an existence
                // check; a missing file fails in load below.
                filename = System.getProperty("com.sun.aas.installRoot") + File.separator
                        + "lib" + File.separator + "instancecgi"
                        + File.separator + "html" + File.separator + rbPrefixName
                        + ".properties";
                break;
            }
        }
        Properties prop = new Properties();
        try (FileInputStream in = new FileInputStream(filename)) {
            prop.load(in);
        } catch (Throwable ex) {
            // Any load failure, including a missing file, reaches the caller as an IOException
            // carrying the original message.
            throw new IOException(ex.toString());
        }
        // Entries come in Properties enumeration order, not file order, but the four vectors stay
        // aligned by index.
        Enumeration propNames = prop.propertyNames();
        while (propNames.hasMoreElements()) {
            String propName = propNames.nextElement().toString();
            vec_names.add(propName);
            String descOrDefData = prop.getProperty(propName);
            // Each value needs at least one colon. "int:Port number:80" gives type "int",
            // description "Port number", default "80"; "a:b:c:d" gives description "b:c".
            int delimPos = descOrDefData.indexOf(":");
            vec_types.add(descOrDefData.substring(0, delimPos));
            int nextDelim = descOrDefData.lastIndexOf(":");
            if (nextDelim != delimPos) {
                vec_descs.add(descOrDefData.substring(delimPos + 1, nextDelim));
                vec_default.add(descOrDefData.substring(nextDelim + 1,
                        descOrDefData.length()));
            } else {
                vec_descs
                        .add(descOrDefData.substring(delimPos + 1,
                                descOrDefData.length()));
                // With one colon, as in "bool:Enabled", the description is the rest and the
                // default is empty.
                vec_default.add("");
            }
        }

        names = getStringArrayFromVector(vec_names);
        types = getStringArrayFromVector(vec_types);
        descs = getStringArrayFromVector(vec_descs);
        defaults = getStringArrayFromVector(vec_default);

        vec_names.clear();
        vec_types.clear();
        vec_descs.clear();
        vec_default.clear();
    }

    public PropFile() {
    }

    public String[] getNames() {
        return names;
    }

    public String[] getTypes() {
        return types;
    }

    public String[] getDescription() {
        return descs;
    }

    public String[] getDefault() {
        return defaults;
    }
}
