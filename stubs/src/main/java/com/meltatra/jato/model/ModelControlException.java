// Stand-in for the view framework's model control exception.
package com.meltatra.jato.model;

public class ModelControlException extends Exception {

    public ModelControlException(String msg) {
        super(msg);
    }
}
