// Stand-in for the view framework's display field base.
package com.meltatra.jato.view.html;

import com.meltatra.jato.view.TiledViewBase;
import com.meltatra.jato.view.View;

/** A field; in a tiled view its value is in the current row of the tiled view's model. */
public abstract class HtmlDisplayFieldBase implements View {

    private View parent;
    private String name;
    private Object value;

    public HtmlDisplayFieldBase(View parent, String name, Object value) {
        this.parent = parent;
        this.name = name;
        this.value = value;
    }

    public String getName() {
        return name;
    }

    public View getParent() {
        return parent;
    }

    public Object getValue() {
        if (parent instanceof TiledViewBase) {
            return ((TiledViewBase) parent).getPrimaryModel().getValue(name);
        }
        return value;
    }

    public void setValue(Object value) {
        if (parent instanceof TiledViewBase) {
            ((TiledViewBase) parent).getPrimaryModel().setValue(name, value);
        } else {
            this.value = value;
        }
    }
}
