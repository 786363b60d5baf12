/*
 * Callback that receives the index of a tapped cover-flow item. CoverFlowAdapter ignores its
 * boolean result.
 */
package app.coverflow;

public interface ItemSelectListener {
    boolean onItemTap(int selectedItemId);
}
