/*
 * Declares an empty package-private abstract class holding no fields or methods.
 */
package app.board;

abstract class ComponentTypeSwitchMap {
}
