package com.meltatra.ias.admin.server.gui.jato;

import java.util.MissingResourceException;
import java.util.ResourceBundle;

/**
 * Gives the console's messages from its English bundle.
 */
public class I18NResourceBundleModel {

    public static final String BUNDLE = "com.meltatra.ias.admin.server.gui.jato.Messages";

    /**
     * The message of the key, or the key itself when the bundle lacks it.
     */
    public static String getLocalizedString(String key) {
        try {
            return ResourceBundle.getBundle(BUNDLE).getString(key);
        } catch (MissingResourceException e) {
            return key;
        }
    }
}
