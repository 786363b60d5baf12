/*
 * Three modes: read only, write only, or both read and write.
 */
package app.compare;

public enum AccessMode {
  READ,
  WRITE,
  READ_WRITE;
}
