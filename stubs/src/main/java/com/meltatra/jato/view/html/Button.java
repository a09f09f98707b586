// Stand-in for the view framework's button.
package com.meltatra.jato.view.html;

import com.meltatra.jato.view.View;

/** A submit button; pressing it calls handle<Name>Request on its container. */
public class Button extends HtmlDisplayFieldBase {

    public Button(View parent, String name, Object value) {
        super(parent, name, value);
    }
}
