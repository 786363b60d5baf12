/*
 * Empty serializable type that FileRegistry.readFile checks deserialized objects against.
 */
package app.assembly;

import java.io.Serializable;

public final class FileMarker implements Serializable
{
}
