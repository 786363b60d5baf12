/*
 * Seven step kinds, numbered 1 to 7 in this order by StepKindSwitchMap.
 */
package app.flow;

public enum NodeType {
    START,
    IF,
    OUTPUT,
    LOOP,
    SOMETHING,
    WAIT,
    REPEAT
}
