// Stand-in for Google datatransport: encoding.
package codec;

public final class Encoding {
    public final String name;

    public Encoding(String name) {
        this.name = name;
    }
}
