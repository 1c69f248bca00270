/*
 * Base for builders that write GraphQL text into one shared StringBuilder. Each method returns
 * this cast to the subclass, so calls chain, and commas between items are added automatically.
 */
package app.graphql;

@SuppressWarnings("unchecked")
public abstract class FieldQuery<T extends FieldQuery<T>> {
    public final StringBuilder builder;

    public FieldQuery(StringBuilder builder) {
        this.builder = builder;
    }

    public T startField(String name) {
        separate();
        builder.append(name);
        return (T) this;
    }

    public T beginSelection(String typeName) {
        separate();
        builder.append("... on ").append(typeName).append('{');
        return (T) this;
    }

    private void separate() {
        int length = builder.length();
        // No comma is added right after {, (, a comma or a space. So "a{" followed by b gives
        // "a{b", and "a{b" followed by c gives "a{b,c".
        if (length > 0 && "{(, ".indexOf(builder.charAt(length - 1)) < 0) {
            builder.append(',');
        }
    }

    public class Arguments {
        public final StringBuilder builder;
        public boolean empty = true;

        public Arguments(StringBuilder builder) {
            this.builder = builder;
        }

        public void addArgument(String name) {
            // The first argument opens the list with ( and each later one adds a comma; closing
            // the list is left to the caller.
            builder.append(empty ? '(' : ',').append(name).append(':');
            empty = false;
        }
    }
}
