/*
 * Provides a combo box of the four transaction isolation levels. It stores the configuration
 * keyword and shows a localized label for each level. The option list is built once at class load
 * and shared by every instance, and each constructor attaches it along with a localized "none
 * selected" label.
 */
package com.meltatra.ias.admin.server.gui.jato;

import com.meltatra.jato.view.ContainerView;
import com.meltatra.jato.view.html.ComboBox;
import com.meltatra.jato.view.html.OptionList;

public  class  IsolationComboBox extends ComboBox
{

    //Isolation Level
    private static final String[] optionValues =  {
                                               "read-uncommitted",
                                               "read-committed",
                                               "repeatable-read",
                                               "serializable"

                                             };

    /**
     * Labels are paired with optionValues by position, for example index 1 shows OPTION_ReadCommit
     * and submits "read-committed". They are resolved once during class initialization.
     */
    private static final String[] localizedOptions =  {
                                I18NResourceBundleModel.getLocalizedString("OPTION_ReadUnCommit"),
                                I18NResourceBundleModel.getLocalizedString("OPTION_ReadCommit"),
                                I18NResourceBundleModel.getLocalizedString("OPTION_Repeat"),
                                I18NResourceBundleModel.getLocalizedString("OPTION_Serializable")
                                                    };
    
    /**
     * OptionList takes labels first and values second, the same order used elsewhere in these
     * views.
     */
    protected static final OptionList Isolation_OPTIONS =  
                new OptionList(localizedOptions,optionValues);

 public  IsolationComboBox(ContainerView parent, String name, String value){
    super(parent, name, value);
    setOptions(Isolation_OPTIONS);
    // Gives the box a localized entry for the state where no isolation level is chosen.
    setLabelForNoneSelected(I18NResourceBundleModel.getLocalizedString("MSG_None_Selected"));
}



}
