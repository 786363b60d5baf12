/*
 * Pairs an input class and an output class with the Transformer that converts between them.
 */
package codec;

public final class ConverterEntry {
    public final Class inputType;
    public final Class outputType;
    public final Transformer transformer;

    public ConverterEntry(Class cls, Class cls2, Transformer transformer) {
        this.inputType = cls;
        this.outputType = cls2;
        this.transformer = transformer;
    }
}
