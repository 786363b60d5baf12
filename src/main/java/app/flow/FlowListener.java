package app.flow;

/**
 * The screen that opens a logic block's editor when the block is picked on the LogicView.
 */
public interface FlowListener {
}
