// Stand-in for the view framework's text field.
package com.meltatra.jato.view.html;

import com.meltatra.jato.view.View;

public class TextField extends HtmlDisplayFieldBase {

    public TextField(View parent, String name, Object value) {
        super(parent, name, value);
    }
}
