// Stand-in for the view framework's request handler marker.
package com.meltatra.jato;

public interface RequestHandler {
}
