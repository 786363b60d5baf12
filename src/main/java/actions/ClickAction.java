/*
 * A single no-argument step, run by calling perform on an implementer.
 */
package actions;

// A step run when its button is clicked (ActionClickListener kind 19).
public interface ClickAction {
    void perform();
}
