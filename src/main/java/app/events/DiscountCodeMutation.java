/*
 * Builds GraphQL text for a checkout and also serves as an analytics event. defineMutation applies
 * a discount code to the current shop session's checkout. defineQuery fetches a checkout node by
 * id with the checkout fields. invoke forwards an event time to an AnalyticsListener. The single
 * field is a String, a GraphQlId or an EventTime depending on the method, so callers must pass the
 * type that method casts to.
 */
package app.events;

import com.google.android.exoplayer2.analytics.AnalyticsListener;
import com.matkit.MatkitApplication;

import app.shopify.api.CheckoutFieldsDefinition;

import app.graphql.fields.GraphQlId;
import app.graphql.QueryStrings;

import playerutil.ListenerNotifier;

import app.graphql.GraphQlSchema.GraphQlQuery;
import app.graphql.GraphQlSchema.GraphQlRequest;
import app.graphql.GraphQlSchema.MutationDefinition;
import app.graphql.GraphQlSchema.NodeQuery;
import app.graphql.GraphQlSchema.QueryDefinition;

public final class DiscountCodeMutation
    implements ListenerNotifier.Event, QueryDefinition, MutationDefinition {

  public final Object code;

  public DiscountCodeMutation(Object obj) {
    this.code = obj;
  }

  @Override
  public final void defineMutation(GraphQlRequest graphQlRequest) {
    String discountCode = (String) this.code;
    // The checkout id comes from the application-wide session at the moment the text is built, not
    // from this object, so the mutation targets whichever checkout that session holds then.
    GraphQlId checkoutId = MatkitApplication.instance.shopSession.getId();

    // Produces
    // checkoutDiscountCodeApplyV2(discountCode:"…",checkoutId:"…"){checkout{…},checkoutUserErrors{code,field,message}},
    // with both arguments quoted.
    graphQlRequest.startField("checkoutDiscountCodeApplyV2");
    graphQlRequest.builder.append("(discountCode:");
    QueryStrings.appendQuoted(graphQlRequest.builder, discountCode.toString());
    graphQlRequest.builder.append(',');
    graphQlRequest.builder.append("checkoutId:");
    QueryStrings.appendQuoted(graphQlRequest.builder, checkoutId.value);
    graphQlRequest.builder.append(')');

    StringBuilder checkoutBuilder = graphQlRequest.builder;
    // Three braces open in this block and three close, so keep them paired when adding fields.
    checkoutBuilder.append('{');
    CheckoutFieldsDefinition checkoutFields = new CheckoutFieldsDefinition();
    checkoutBuilder.append("checkout");
    checkoutBuilder.append('{');
    // CheckoutFieldsDefinition writes the checkout selection into the same builder, between the
    // brace opened just before and the one closed just after.
    checkoutFields.define(new app.graphql.GraphQlSchema.CheckoutQuery(checkoutBuilder));
    checkoutBuilder.append('}').append(',').append("checkoutUserErrors");
    checkoutBuilder.append('{').append("code").append(',').append("field");
    checkoutBuilder.append(',').append("message").append('}');

    checkoutBuilder.append('}');
  }

  @Override
  public final void defineQuery(GraphQlQuery graphQlQuery) {
    GraphQlId id = (GraphQlId) this.code;

    // Writes node(id:"…"){…}, and NodeQuery adds the checkout fields inside the braces.
    graphQlQuery.startField("node");
    graphQlQuery.builder.append("(id:");
    QueryStrings.appendQuoted(graphQlQuery.builder, id.value);
    graphQlQuery.builder.append(')');

    StringBuilder builder = graphQlQuery.builder;
    builder.append('{');
    NodeQuery nodeQuery = new NodeQuery(builder);
    nodeQuery.withCheckoutFields(new CheckoutFieldsDefinition());

    builder.append('}');
  }

  @Override
  public final void invoke(Object obj) {
    AnalyticsListener.EventTime eventTime = (AnalyticsListener.EventTime) this.code;
    ((AnalyticsListener) obj).g(eventTime);
  }
}
