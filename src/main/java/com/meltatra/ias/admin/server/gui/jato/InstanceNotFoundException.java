/*
 * Unchecked exception carrying only a message, so callers need not declare it.
 */
package com.meltatra.ias.admin.server.gui.jato;

public class InstanceNotFoundException extends RuntimeException
{
    public InstanceNotFoundException(String msg) 
    {
        super(msg) ;
    }
}
