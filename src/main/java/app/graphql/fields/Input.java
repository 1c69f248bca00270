/*
 * Tells "set" from "not set": of() marks a value as defined even when it is null, and undefined()
 * carries no value. Readers check both flags.
 */
package app.graphql.fields;

public final class Input<T> {
    public final boolean defined;
    public final T value;

    private Input(boolean defined, T value) {
        this.defined = defined;
        this.value = value;
    }

    public static <T> Input<T> of(T value) {
        return new Input<>(true, value);
    }

    public static <T> Input<T> undefined() {
        return new Input<>(false, null);
    }
}
