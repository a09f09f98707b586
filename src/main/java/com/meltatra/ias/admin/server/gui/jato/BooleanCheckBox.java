package com.meltatra.ias.admin.server.gui.jato;

import com.meltatra.jato.view.View;
import com.meltatra.jato.view.html.CheckBox;

/**
 * Check box whose values are Boolean.TRUE and Boolean.FALSE.
 */
public class BooleanCheckBox extends CheckBox {

    public BooleanCheckBox(View parent, String name) {
        this(parent, name, Boolean.FALSE);
    }

    /** Checked when checked is Boolean.TRUE. */
    public BooleanCheckBox(View parent, String name, Boolean checked) {
        super(parent, name, Boolean.TRUE, Boolean.FALSE, Boolean.TRUE.equals(checked));
    }

    /** Null counts as unchecked. */
    public void setChecked(Boolean checked) {
        setChecked(Boolean.TRUE.equals(checked));
    }

    public Boolean getBooleanValue() {
        return Boolean.valueOf(booleanValue());
    }
}
