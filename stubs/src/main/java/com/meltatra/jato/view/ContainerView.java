// Stand-in for the view framework's container view interface.
package com.meltatra.jato.view;

public interface ContainerView extends View {

    View getChild(String name);
}
