// Stand-in for Google datatransport: transport context.
package transport;

import mapping.PriorityMapping;

public abstract class ContextInfo {
    public static Builder builder() {
        return new ContextInfoData.Builder();
    }

    public abstract static class Builder {
        public String backendName;
        public PriorityMapping.Priority priority;

        /**
         * Null is accepted here, while datatransport's builder throws NullPointerException.
         */
        public Builder setBackendName(String backendName) {
            this.backendName = backendName;
            return this;
        }

        public Builder setPriority(PriorityMapping.Priority priority) {
            this.priority = priority;
            return this;
        }

        public abstract ContextInfo build();
    }
}
