// Stand-in for the view framework's request invocation event.
package com.meltatra.jato.view.event;

import com.meltatra.jato.RequestContext;

import java.util.EventObject;

public class RequestInvocationEvent extends EventObject {

    private RequestContext requestContext;

    public RequestInvocationEvent(Object source, RequestContext rc) {
        super(source);
        this.requestContext = rc;
    }

    public RequestContext getRequestContext() {
        return requestContext;
    }
}
