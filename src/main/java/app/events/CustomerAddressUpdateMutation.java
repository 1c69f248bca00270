/*
 * Backs three unrelated interfaces with three Object fields whose meaning depends on the caller.
 * As a batch callback, the fields are a list, a map and a follow-up callback, which go to a
 * BatchCompletionTask posted to the main thread. As a notifier event, they are an event time,
 * track groups and track selections passed to the listener's c0 method. As a mutation definition,
 * they are an access token, a customer model and a checkout model used to write a
 * customerAddressUpdate field.
 */
package app.events;

import android.os.Handler;
import android.os.Looper;

import com.google.android.exoplayer2.analytics.AnalyticsListener;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.trackselection.TrackSelectionArray;

import java.util.HashMap;
import java.util.List;

import app.shopify.api.BatchCompletionTask;
import app.util.BatchCallback;

public final class CustomerAddressUpdateMutation implements playerutil.ListenerNotifier.Event, app.graphql.GraphQlSchema.MutationDefinition, BatchCallback {
    public final Object items;
    public final Object lookup;
    public final Object callback;

    /**
     * Arguments are stored by position: the first in items, the second in lookup, the third in
     * callback. Each role casts them back to the types it expects.
     */
    public CustomerAddressUpdateMutation(Object callback, Object batchResult, Object index) {
        this.items = callback;
        this.lookup = batchResult;
        this.callback = index;
    }

    @Override // app.util.BatchCallback
    public void onComplete(boolean result) {
        Object obj = this.items;
        // A Handler on the main looper makes the completion task run later on the main thread, not
        // inside this call, whatever thread reports completion.
        Handler handler = new Handler(Looper.getMainLooper());
        handler.post(new BatchCompletionTask(result, (List) obj, (HashMap) this.lookup, (BatchCallback) this.callback));
    }

    @Override // ListenerNotifier.Event
    public void invoke(Object obj) {
        AnalyticsListener.EventTime eventTime = (AnalyticsListener.EventTime) this.items;
        TrackGroupArray groupArray = (TrackGroupArray) this.lookup;
        TrackSelectionArray selectionArray = (TrackSelectionArray) this.callback;
        ((AnalyticsListener) obj).c0(eventTime, groupArray, selectionArray);
    }

    @Override // GraphQlSchema.MutationDefinition
    public void defineMutation(app.graphql.GraphQlSchema.GraphQlRequest graphQlRequest) {
        String accessToken = (String) this.items;
        app.graphql.GraphQlSchema.CustomerModel customer = (app.graphql.GraphQlSchema.CustomerModel) this.lookup;
        app.graphql.GraphQlSchema.CheckoutModel checkoutModel = (app.graphql.GraphQlSchema.CheckoutModel) this.callback;
        // The id argument is the customer model's id, so the customer model and its id must be
        // non-null or the append below throws NullPointerException.
        app.graphql.fields.GraphQlId customerId = customer.getId();
        graphQlRequest.startField("customerAddressUpdate");
        graphQlRequest.builder.append("(customerAccessToken").append(":");
        app.graphql.QueryStrings.appendQuoted(graphQlRequest.builder, accessToken.toString());
        graphQlRequest.builder.append(",");
        graphQlRequest.builder.append("id").append(":");
        app.graphql.QueryStrings.appendQuoted(graphQlRequest.builder, customerId.value);
        graphQlRequest.builder.append(",");
        graphQlRequest.builder.append("address").append(":");
        // The address argument is whatever the checkout model's appendTo writes into the shared
        // builder.
        checkoutModel.appendTo(graphQlRequest.builder);
        graphQlRequest.builder.append(')');
        graphQlRequest.builder.append('{');
        StringBuilder sb = graphQlRequest.builder;
        sb.append("customerAddress");
        sb.append('{');
        // The address query writes into the same builder, so its default fields and the names
        // listed below land inside the customerAddress braces just opened.
        app.graphql.GraphQlSchema.AddressQuery addressQuery = new app.graphql.GraphQlSchema.AddressQuery(sb);
        addressQuery.selectDefaultFields();
        addressQuery.startField("formattedArea");
        addressQuery.startField("company").startField("address1").startField("countryCodeV2").startField("address2");
        addressQuery.startField("city").startField("province").startField("country").startField("firstName");
        addressQuery.startField("lastName").startField("name").startField("phone").startField("zip");
        // Closes customerAddress before the sibling customerUserErrors selection; the final brace
        // closes the selection set opened after the argument list.
        sb.append('}');
        sb.append(',');
        sb.append("customerUserErrors");
        sb.append('{');
        sb.append("code").append(',').append("field").append(',');
        sb.append("message").append('}');
        graphQlRequest.builder.append('}');
    }
}
