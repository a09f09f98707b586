// Stand-in for the view framework's view interface.
package com.meltatra.jato.view;

public interface View {

    String getName();

    View getParent();
}
