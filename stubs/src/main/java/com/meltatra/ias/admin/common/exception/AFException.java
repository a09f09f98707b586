// Stand-in for the application server's checked configuration exception.
package com.meltatra.ias.admin.common.exception;

public class AFException extends Exception {
    public AFException(String msg) {
        super(msg);
    }
}
