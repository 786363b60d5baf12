/*
 * An abstract base that stores the given chart state in a final field for its subclasses to read.
 */
package rendering;

import chartutils.ChartState;

// Chart stand-in: the base of the chart's renderers, drawing within a view port.
public abstract class BaseRenderer {

    public final ChartState state;

    // flags: the renderer's kind, not used by the stand-in
    public BaseRenderer(ChartState state, int flags) {
        this.state = state;
    }
}
