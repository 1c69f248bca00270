// Stand-in for Firebase: user-agent publisher.
package w6;

import java.util.Set;

public final class b_2 {
    public final Set versions;
    public final c registrar;

    public b_2(Set versions, c registrar) {
        this.versions = versions;
        this.registrar = registrar;
    }
}
