// Stand-in for the view framework's default model.
package com.meltatra.jato.model;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** Rows of named values and a current row. */
public class DefaultModel implements Model {

    private List rows = new ArrayList();
    private int location = -1;

    public Object getValue(String name) {
        return hasRow() ? ((Map) rows.get(location)).get(name) : null;
    }

    public void setValue(String name, Object value) {
        if (!hasRow()) {
            appendRow();
        }
        ((Map) rows.get(location)).put(name, value);
    }

    public void clear() {
        rows.clear();
        location = -1;
    }

    public void beforeFirst() {
        location = -1;
    }

    public boolean next() {
        if (location + 1 < rows.size()) {
            location++;
            return true;
        }
        location = rows.size();
        return false;
    }

    /** Appends an empty row and moves to it. */
    public void appendRow() {
        rows.add(new HashMap());
        location = rows.size() - 1;
    }

    /** Moves to that row, appending empty rows up to it. */
    public void setLocation(int row) {
        while (rows.size() <= row) {
            rows.add(new HashMap());
        }
        location = row;
    }

    public int getLocation() {
        return location;
    }

    public int getSize() {
        return rows.size();
    }

    private boolean hasRow() {
        return location >= 0 && location < rows.size();
    }
}
