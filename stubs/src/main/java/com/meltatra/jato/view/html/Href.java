// Stand-in for the view framework's href.
package com.meltatra.jato.view.html;

import com.meltatra.jato.view.View;

public class Href extends HtmlDisplayFieldBase {

    public Href(View parent, String name, Object value) {
        super(parent, name, value);
    }
}
