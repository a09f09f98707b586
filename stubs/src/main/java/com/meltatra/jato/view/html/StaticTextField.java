// Stand-in for the view framework's static text field.
package com.meltatra.jato.view.html;

import com.meltatra.jato.view.View;

public class StaticTextField extends HtmlDisplayFieldBase {

    public StaticTextField(View parent, String name, Object value) {
        super(parent, name, value);
    }
}
