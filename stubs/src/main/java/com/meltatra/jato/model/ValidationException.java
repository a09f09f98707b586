// Stand-in for the view framework's validation exception.
package com.meltatra.jato.model;

public class ValidationException extends Exception {

    public ValidationException(String msg) {
        super(msg);
    }
}
