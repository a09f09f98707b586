package com.meltatra.ias.admin.server.gui.util;

import com.meltatra.ias.license.LicenseService;

/**
 * Asks the licence service which edition is installed.
 */
public class LicenseUtil {

    /** True only when the licence service reports the enterprise edition. */
    public static boolean isEE() {
        return LicenseService.isEnterpriseEdition();
    }
}
