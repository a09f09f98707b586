// Stand-in for the view framework's display event.
package com.meltatra.jato.view.event;

import java.util.EventObject;

public class DisplayEvent extends EventObject {

    public DisplayEvent(Object source) {
        super(source);
    }
}
