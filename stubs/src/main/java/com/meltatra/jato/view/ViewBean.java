// Stand-in for the view framework's view bean interface.
package com.meltatra.jato.view;

import com.meltatra.jato.RequestContext;

public interface ViewBean extends ContainerView {

    void forwardTo(RequestContext rc);
}
