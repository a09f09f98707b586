// Stand-in for the application server's unchecked configuration store exception.
package com.meltatra.ias.admin.common.exception;

public class AFRuntimeStoreException extends RuntimeException {
    public AFRuntimeStoreException(String msg) {
        super(msg);
    }
}
