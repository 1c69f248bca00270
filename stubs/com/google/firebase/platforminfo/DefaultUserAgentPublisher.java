// Stand-in for Firebase: user-agent publisher.
package com.google.firebase.platforminfo;

import java.util.Set;

public final class DefaultUserAgentPublisher {
    public final Set versions;
    public final GlobalLibraryVersionRegistrar registrar;

    public DefaultUserAgentPublisher(Set versions, GlobalLibraryVersionRegistrar registrar) {
        this.versions = versions;
        this.registrar = registrar;
    }
}
