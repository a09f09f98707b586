// Stand-in for the view framework's child display event.
package com.meltatra.jato.view.event;

import java.util.EventObject;

public class ChildDisplayEvent extends EventObject {

    private String childName;

    public ChildDisplayEvent(Object source, String childName) {
        super(source);
        this.childName = childName;
    }

    public String getChildName() {
        return childName;
    }
}
