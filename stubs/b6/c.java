// Stand-in for Firebase: component container.
package b6;

import java.util.Set;

public interface c {
    Set e(Class type);
}
