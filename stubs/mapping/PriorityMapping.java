// Stand-in for Google datatransport: priority mapping.
package mapping;

public final class PriorityMapping {
    public enum Priority {
        DEFAULT, VERY_LOW, HIGHEST
    }

    public static Priority fromInt(int value) {
        Priority[] priorities = Priority.values();
        // Unknown values give DEFAULT, while the library throws.
        return value >= 0 && value < priorities.length ? priorities[value] : Priority.DEFAULT;
    }
}
