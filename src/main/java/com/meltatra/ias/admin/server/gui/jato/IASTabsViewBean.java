/*
 * Base class for a tabbed page. It has a SelectedTab combo box whose options are the tab names
 * placed in the order given by getTabOrder(). It also has one Href per sub name, each labelled
 * with that name. Subclasses supply the names, the order, the page name and the default URL;
 * getSubNames() and getDefaultURL() are already called from the constructor.
 */
package com.meltatra.ias.admin.server.gui.jato;

import com.meltatra.jato.RequestContext;
import com.meltatra.jato.view.View;
import com.meltatra.jato.view.html.ComboBox;
import com.meltatra.jato.view.html.Href;
import com.meltatra.jato.view.html.OptionList;

import java.util.ArrayList;
import java.util.List;

/**
 * Page of tabs: SelectedTab chooses the tab, and each sub name is a link to its page.
 */
public abstract class IASTabsViewBean extends BasicViewBeanBase {

    public IASTabsViewBean(RequestContext rc, String name) {
        super(rc, name);
        registerChild("SelectedTab", ComboBox.class);
        String[] subNames = getSubNames();
        for (int i = 0; i < subNames.length; i++) {
            registerChild(subNames[i], Href.class);
        }
        setDefaultDisplayURL(getDefaultURL());
    }

    protected View createChild(String name) {
        if (name.equals("SelectedTab")) {
            // The options are computed when the child is created. Each option's label and value
            // are the same tab name.
            ComboBox tabs = new ComboBox(this, name, null);
            String[] ordered = getOrderedTabs();
            tabs.setOptions(new OptionList(ordered, ordered));
            return tabs;
        }
        String[] subNames = getSubNames();
        for (int i = 0; i < subNames.length; i++) {
            if (subNames[i].equals(name)) {
                return new Href(this, name, name);
            }
        }
        return super.createChild(name);
    }

    /** Tab i goes to place getTabOrder()[i]; tab orders without a tab are ignored. */
    private String[] getOrderedTabs() {
        // Each order entry is a 1-based position. With tabNames {"General","Advanced","Security"}
        // and order {3,1,2}, the slots become [Advanced, Security, General] and that array is
        // returned. A position outside 1..slots.length throws an ArrayIndexOutOfBoundsException.
        // When two tabs share a position, the later tab overwrites the earlier one.
        String[] tabNames = getTabNames();
        short[] order = getTabOrder();
        // The slot array is sized to the longer of the two arrays, so every position up to that
        // length has a slot. Slots left null are dropped below.
        String[] slots = new String[Math.max(order.length, tabNames.length)];
        for (int i = 0; i < tabNames.length && i < order.length; i++) {
            slots[order[i] - 1] = tabNames[i];
        }
        List tabs = new ArrayList();
        for (int i = 0; i < slots.length; i++) {
            if (slots[i] != null) {
                tabs.add(slots[i]);
            }
        }
        return (String[]) tabs.toArray(new String[0]);
    }

    public abstract String getPageName();

    public abstract String getDefaultURL();

    protected abstract String[] getTabNames();

    protected abstract String[] getSubNames();

    protected abstract short[] getTabOrder();
}
