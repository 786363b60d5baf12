/*
 * Event priority levels, declared in the order DEFAULT, VERY_LOW, HIGHEST, which fixes their
 * ordinals.
 */
package event;

public enum Priority {
    DEFAULT,
    VERY_LOW,
    HIGHEST
}
