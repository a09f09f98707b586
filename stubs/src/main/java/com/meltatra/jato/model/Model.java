// Stand-in for the view framework's model interface.
package com.meltatra.jato.model;

public interface Model {

    Object getValue(String name);

    void setValue(String name, Object value);
}
