// Stand-in for the view framework's combo box.
package com.meltatra.jato.view.html;

import com.meltatra.jato.view.ContainerView;

/** A select of an option list, first an entry for none selected when it has a label. */
public class ComboBox extends HtmlDisplayFieldBase {

    private OptionList options;
    private String labelForNoneSelected;

    public ComboBox(ContainerView parent, String name, Object value) {
        super(parent, name, value);
    }

    public void setOptions(OptionList options) {
        this.options = options;
    }

    public OptionList getOptions() {
        return options;
    }

    public void setLabelForNoneSelected(String label) {
        labelForNoneSelected = label;
    }

    public String getLabelForNoneSelected() {
        return labelForNoneSelected;
    }
}
