package com.meltatra.ias.admin.server.gui.jato;

/** Thrown when the tree has no node with the asked id. */
public class NodeNotFoundException extends Exception {
    public NodeNotFoundException(String msg) {
        super(msg);
    }
}
