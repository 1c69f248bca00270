// Stand-in for Google datatransport: transport context value.
package transport;

import mapping.PriorityMapping;

public final class ContextInfoData extends ContextInfo {
    public final String backendName;
    public final PriorityMapping.Priority priority;
    public final byte[] extras;

    public ContextInfoData(String backendName, PriorityMapping.Priority priority, byte[] extras) {
        this.backendName = backendName;
        this.priority = priority;
        this.extras = extras;
    }

    public static final class Builder extends ContextInfo.Builder {
        public byte[] extras;

        /**
         * Missing fields pass unchecked, unlike datatransport, which throws IllegalStateException.
         */
        @Override
        public ContextInfo build() {
            return new ContextInfoData(backendName, priority, extras);
        }
    }
}
