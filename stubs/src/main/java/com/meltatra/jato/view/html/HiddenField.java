// Stand-in for the view framework's hidden field.
package com.meltatra.jato.view.html;

import com.meltatra.jato.view.View;

public class HiddenField extends HtmlDisplayFieldBase {

    public HiddenField(View parent, String name, Object value) {
        super(parent, name, value);
    }
}
