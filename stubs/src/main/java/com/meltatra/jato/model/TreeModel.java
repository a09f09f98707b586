// Stand-in for the view framework's tree model interface.
package com.meltatra.jato.model;

public interface TreeModel extends Model {
}
