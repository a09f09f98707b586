// Stand-in for the view framework's check box.
package com.meltatra.jato.view.html;

import com.meltatra.jato.view.View;

/** Holds its checked or its unchecked value; null counts as unchecked. */
public class CheckBox extends HtmlDisplayFieldBase {

    private Object checkedValue;
    private Object uncheckedValue;

    public CheckBox(View parent, String name, Object checkedValue, Object uncheckedValue,
                    boolean checked) {
        super(parent, name, checked ? checkedValue : uncheckedValue);
        this.checkedValue = checkedValue;
        this.uncheckedValue = uncheckedValue;
    }

    public boolean booleanValue() {
        Object value = getValue();
        return value != null && String.valueOf(value).equals(String.valueOf(checkedValue));
    }

    public void setChecked(boolean checked) {
        setValue(checked ? checkedValue : uncheckedValue);
    }

    public Object getCheckedValue() {
        return checkedValue;
    }

    public Object getUncheckedValue() {
        return uncheckedValue;
    }
}
