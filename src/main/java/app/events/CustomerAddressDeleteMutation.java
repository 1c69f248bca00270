/*
 * Serves two unrelated interfaces with the same two Object fields, so what they hold depends on
 * the caller. As a notifier event, target is an event time and accessToken a string, and both go
 * to the listener's c method. As a mutation definition, target is a GraphQlId and accessToken the
 * customer token, and the object writes a customerAddressDelete field into a GraphQL request.
 */
package app.events;

import com.google.android.exoplayer2.analytics.AnalyticsListener;

public final class CustomerAddressDeleteMutation implements playerutil.ListenerNotifier.Event, app.graphql.GraphQlSchema.MutationDefinition {
    /**
     * This field is typed Object so the same slot can hold an event time or an id; the cast in
     * each method fails if the wrong kind was stored.
     */
    public final Object target;
    public final String accessToken;

    public CustomerAddressDeleteMutation(Object obj, String str) {
        this.target = obj;
        this.accessToken = str;
    }

    @Override // ListenerNotifier.Event
    public void invoke(Object obj) {
        Object eventTime = this.target;
        String str = (String) this.accessToken;
        ((AnalyticsListener) obj).c((AnalyticsListener.EventTime) eventTime, str);
    }

    @Override // GraphQlSchema.MutationDefinition
    public void defineMutation(app.graphql.GraphQlSchema.GraphQlRequest graphQlRequest) {
        // After startField, the text has the shape
        // customerAddressDelete(id:X,customerAccessToken:Y){deletedCustomerAddressId,customerUserErrors{code,field,message}},
        // with X and Y as appendQuoted renders them. The token must be non-null, because toString
        // is called on it.
        app.graphql.fields.GraphQlId id = (app.graphql.fields.GraphQlId) this.target;
        String accessToken = (String) this.accessToken;
        graphQlRequest.startField("customerAddressDelete");
        graphQlRequest.builder.append("(id:");
        app.graphql.QueryStrings.appendQuoted(graphQlRequest.builder, id.value);
        graphQlRequest.builder.append(",");
        graphQlRequest.builder.append("customerAccessToken").append(":");
        app.graphql.QueryStrings.appendQuoted(graphQlRequest.builder, accessToken.toString());
        graphQlRequest.builder.append(')');
        graphQlRequest.builder.append('{');
        StringBuilder sb = graphQlRequest.builder;
        sb.append("deletedCustomerAddressId").append(',').append("customerUserErrors").append('{');
        sb.append("code").append(',').append("field").append(',');
        sb.append("message").append('}');
        graphQlRequest.builder.append('}');
    }
}
