// Stand-in for the view framework's tiled view base.
package com.meltatra.jato.view;

/** Its fields read and write the current row of its primary model. */
public class TiledViewBase extends ContainerViewBase implements TiledView {

    public TiledViewBase(View parent, String name) {
        super(parent, name);
    }
}
