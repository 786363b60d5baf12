/*
 * Tree node: right links the next sibling, down the first child, parent the node it was attached
 * from.
 */
package com.quavovex.bisoftsuite.utility;

import java.io.Serializable;

public final class TreeNode implements Serializable {
    private static final long serialVersionUID = 124646041680340163L;

    Object data;
    TreeNode right;
    TreeNode down;
    TreeNode parent;
    /**
     * TreeList reads 0 as attach right, 1 as attach below, and other values as a closed branch.
     */
    int nodeStatus = 0;

    /**
     * @param data
     * @param right
     *            右邊的節點
     * @param down
     *            子節點
     * @param parent
     *            父節點
     */
    public TreeNode(Object data, TreeNode right, TreeNode down, TreeNode parent) {
        this.data = data;
        this.right = right;
        this.down = down;
        this.parent = parent;
    }

}
