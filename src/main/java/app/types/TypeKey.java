/*
 * ReflectBase subclass whose shared static instance is built for TypeKey's own class.
 */
package app.types;

import app.reflect.ReflectBase;

public final class TypeKey extends ReflectBase
{
	public static final TypeKey instance = new TypeKey(TypeKey.class);

	public TypeKey(Class baseType) { super(baseType); }
}
