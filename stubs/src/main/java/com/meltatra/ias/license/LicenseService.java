// Stand-in for the licence server: it grants no enterprise licence, whatever is set.
package com.meltatra.ias.license;

public final class LicenseService {
    private LicenseService() {}

    public static boolean isEnterpriseEdition() {
        return false;
    }
}
