/*
 * Holds two untyped values whose meaning depends on which interface method runs. For invoke they
 * are an event time and an exception passed to an AnalyticsListener. For onResult they are an
 * adapter item holder and a dialog handed to the UI thread. For defineMutation they are a customer
 * access token and an address used to write a customerAddressCreate GraphQL mutation. Each method
 * casts the fields its own way, so callers must construct the object with the types the triggered
 * method expects, or a ClassCastException follows.
 */
package app.events;

import app.callback.AddressResultTask;

import android.app.AlertDialog;

import com.google.android.exoplayer2.analytics.AnalyticsListener;
import com.matkit.base.activity.MatkitBaseActivity;
import com.matkit.base.adapter.OrderDetailShopifyAdapter;

import common.ResultCallback;

import app.graphql.QueryStrings;

import playerutil.ListenerNotifier;

import app.graphql.GraphQlSchema.AddressQuery;
import app.graphql.GraphQlSchema.CheckoutModel;
import app.graphql.GraphQlSchema.GraphQlRequest;
import app.graphql.GraphQlSchema.MutationDefinition;

public final class AddressCreateMutation
    implements ListenerNotifier.Event, ResultCallback, MutationDefinition {
  public final Object accessToken;
  public final Object address;

  public AddressCreateMutation(Object accessToken, Object address) {
    this.accessToken = accessToken;
    this.address = address;
  }

  @Override
  public final void invoke(Object obj) {
    AnalyticsListener.EventTime eventTime = (AnalyticsListener.EventTime) this.accessToken;
    Exception error = (Exception) this.address;
    AnalyticsListener listener = (AnalyticsListener) obj;

    listener.X(eventTime, error);
  }

  @Override
  public final void onResult(boolean b) {
    final OrderDetailShopifyAdapter.ItemHolder holder = (OrderDetailShopifyAdapter.ItemHolder) this.accessToken;
    final AlertDialog dialog = (AlertDialog) this.address;
    MatkitBaseActivity matkitBaseActivity = (MatkitBaseActivity) holder.context;
    // The result task is posted through the activity's runOnUiThread, so the holder and dialog are
    // touched on the UI thread; the holder's context must be a MatkitBaseActivity or the cast
    // fails.
    matkitBaseActivity.runOnUiThread(new AddressResultTask(holder, dialog, b));
  }

  @Override
  public final void defineMutation(GraphQlRequest graphQlRequest) {
    String customerAccessToken = (String) this.accessToken;
    CheckoutModel address = (CheckoutModel) this.address;

    // Writes
    // customerAddressCreate(customerAccessToken:"…",address:{…}){customerAddress{…},customerUserErrors{code,field,message}},
    // with the token quoted through QueryStrings and the address written by its own appendTo.
    graphQlRequest.startField("customerAddressCreate");
    graphQlRequest.builder.append("(customerAccessToken:");
    QueryStrings.appendQuoted(graphQlRequest.builder, customerAccessToken.toString());
    graphQlRequest.builder.append(',');
    graphQlRequest.builder.append("address:");
    address.appendTo(graphQlRequest.builder);
    graphQlRequest.builder.append(')');

    // customerBuilder and customerBuilder2 are the same StringBuilder as graphQlRequest.builder,
    // so every append lands in one query string and the braces must balance across all of them.
    StringBuilder customerBuilder = graphQlRequest.builder;
    customerBuilder.append('{');
    StringBuilder customerBuilder2 = customerBuilder;
    customerBuilder2.append("customerAddress");
    customerBuilder2.append('{');
    // AddressQuery writes into that same builder: selectDefaultFields comes first, then each
    // chained startField adds one field name in the order written.
    AddressQuery addressFields = new AddressQuery(customerBuilder2);
    addressFields.selectDefaultFields();
    addressFields.startField("formattedArea");
    addressFields.startField("company").startField("address1").startField("address2")
        .startField("province");
    addressFields.startField("countryCodeV2").startField("city").startField("country")
        .startField("firstName");
    addressFields.startField("lastName").startField("name").startField("phone").startField("zip");
    customerBuilder2.append('}');

    // The comma separates the customerAddress selection from customerUserErrors inside the
    // mutation's result block.
    customerBuilder.append(',');

    customerBuilder.append("customerUserErrors");
    customerBuilder.append('{');
    customerBuilder.append("code").append(',').append("field").append(',');
    customerBuilder.append("message").append('}');

    graphQlRequest.builder.append('}');
  }
}
