// Stand-in for the view framework's option list.
package com.meltatra.jato.view.html;

public class OptionList {

    private String[] labels;
    private String[] values;

    public OptionList(String[] labels, String[] values) {
        this.labels = labels;
        this.values = values;
    }

    public int size() {
        return values.length;
    }

    public String getLabel(int i) {
        return labels[i];
    }

    public String getValue(int i) {
        return values[i];
    }
}
