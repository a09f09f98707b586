package com.meltatra.ias.admin.server.gui.jato;

import com.meltatra.ias.admin.servermodel.util.ServerModelIterator;
import com.meltatra.jato.model.DefaultModel;
import com.meltatra.jato.view.TiledViewBase;
import com.meltatra.jato.view.View;
import com.meltatra.jato.view.html.CheckBox;
import com.meltatra.jato.view.html.StaticTextField;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * One row per item of a list: its name and a box to tick it. The ticked names read and write as
 * one comma separated string.
 */
public class CheckBoxTiledView extends TiledViewBase {

    private boolean emptyIsFull = false;

    public CheckBoxTiledView(View parent, String name, ServerModelIterator list) {
        super(parent, name);
        registerChild("Name", StaticTextField.class);
        registerChild("Select", CheckBox.class);
        DefaultModel model = (DefaultModel) getPrimaryModel();
        while (list != null && list.hasNext()) {
            model.appendRow();
            model.setValue("Name", list.next().toString());
            model.setValue("Select", "false");
        }
    }

    protected View createChild(String name) {
        if (name.equals("Name")) {
            return new StaticTextField(this, name, null);
        }
        if (name.equals("Select")) {
            return new CheckBox(this, name, "true", "false", false);
        }
        return super.createChild(name);
    }

    /** When on, nothing ticked reads as every name. */
    public void setEmptyIsFull(boolean emptyIsFull) {
        this.emptyIsFull = emptyIsFull;
    }

    /** The ticked names joined by commas. */
    public String getStringValue() {
        List ticked = new ArrayList();
        List all = new ArrayList();
        DefaultModel model = (DefaultModel) getPrimaryModel();
        model.beforeFirst();
        while (model.next()) {
            all.add(model.getValue("Name"));
            if ("true".equals(model.getValue("Select"))) {
                ticked.add(model.getValue("Name"));
            }
        }
        return String.join(",", ticked.isEmpty() && emptyIsFull ? all : ticked);
    }

    /** Ticks the rows whose names are in the comma separated list, and unticks the others. */
    public void setStringValue(String value) {
        List names = Arrays.asList(value.split("\\s*,\\s*"));
        DefaultModel model = (DefaultModel) getPrimaryModel();
        model.beforeFirst();
        while (model.next()) {
            model.setValue("Select", String.valueOf(names.contains(model.getValue("Name"))));
        }
    }
}
