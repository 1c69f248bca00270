package app.events;

import com.google.android.exoplayer2.analytics.AnalyticsListener;

/**
 * Serves two roles. As an invoker, target is an event time and accessToken is a string argument.
 * As a mutation builder, target is the address id.
 */
public final class CustomerAddressDeleteMutation implements z4.n_2.a_2, ca.o_2.v7_2 {
    public final Object target;
    public final String accessToken;

    public CustomerAddressDeleteMutation(Object obj, String str) {
        this.target = obj;
        this.accessToken = str;
    }

    @Override // z4.n_2.a_2
    public void invoke(Object obj) {
        Object eventTime = this.target;
        String str = (String) this.accessToken;
        ((AnalyticsListener) obj).c((AnalyticsListener.EventTime) eventTime, str);
    }

    @Override // ca.o_2.v7_2
    public void f(ca.o_2.u7_2 graphQlRequest) {
        fa.e_2 id = (fa.e_2) this.target;
        String accessToken = (String) this.accessToken;
        graphQlRequest.b("customerAddressDelete");
        // Writes customerAddressDelete(id:…,customerAccessToken:…) and then selects the deleted id
        // and the user errors' code, field and message.
        graphQlRequest.a.append("(id:");
        fa.g_2.a(graphQlRequest.a, id.a);
        graphQlRequest.a.append(",");
        graphQlRequest.a.append("customerAccessToken").append(":");
        fa.g_2.a(graphQlRequest.a, accessToken.toString());
        graphQlRequest.a.append(')');
        graphQlRequest.a.append('{');
        StringBuilder sb = graphQlRequest.a;
        androidx.constraintlayout.core.state.q_2.a(sb, "deletedCustomerAddressId", ',', "customerUserErrors", '{');
        androidx.constraintlayout.core.state.q_2.a(sb, "code", ',', "field", ',');
        sb.append("message").append('}');
        graphQlRequest.a.append('}');
    }
}
