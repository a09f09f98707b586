// Stand-in for the application server's iterator over configuration items.
package com.meltatra.ias.admin.servermodel.util;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/** Iterates over a copy of the items it is given. */
public class ServerModelIterator {
    private final List items;
    private int pos;

    public ServerModelIterator(Collection c) {
        items = new ArrayList(c);
    }

    public boolean hasNext() {
        return pos < items.size();
    }

    public Object next() {
        return items.get(pos++);
    }

    /** Goes back to the first item. */
    public ServerModelIterator reset() {
        pos = 0;
        return this;
    }
}
