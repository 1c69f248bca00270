// Stand-in for Tink: key.
package keys;

public abstract class BaseKey {
}
