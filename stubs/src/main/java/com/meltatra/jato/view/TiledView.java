// Stand-in for the view framework's tiled view interface.
package com.meltatra.jato.view;

public interface TiledView extends ContainerView {
}
