/*
 * Backs the sign-up flow with one untyped field. defineMutation writes a customerCreate mutation
 * from a SignUpInput. defineQuery requests the customer for an access token string. onResponse
 * posts the sign-up outcome to the activity's UI thread. invoke forwards an event time to an
 * AnalyticsListener. Each method casts the field to its own type, so an instance serves only the
 * method its argument fits.
 */
package app.events;

import app.callback.SignUpResultTask;

import com.google.android.exoplayer2.analytics.AnalyticsListener;
import com.matkit.base.activity.CommonSignUpActivity;

import app.shopify.api.ErrorCallback;

import app.graphql.QueryStrings;

import app.graphql.sets.CustomerQueryDefinitions;

import playerutil.ListenerNotifier;

import app.graphql.GraphQlSchema.CustomerQuery;
import app.graphql.GraphQlSchema.GraphQlQuery;
import app.graphql.GraphQlSchema.GraphQlRequest;
import app.graphql.GraphQlSchema.MutationDefinition;
import app.graphql.GraphQlSchema.QueryDefinition;
import app.graphql.GraphQlSchema.SignUpInput;

public final class SignUpCallback
    implements ListenerNotifier.Event, ErrorCallback, QueryDefinition, MutationDefinition {
  public final Object activity;

  public SignUpCallback(Object obj) {
    this.activity = obj;
  }

  @Override
  public final void invoke(Object obj) {
    final AnalyticsListener.EventTime eventTime = (AnalyticsListener.EventTime) this.activity;
    ((AnalyticsListener) obj).a0(eventTime);
  }

  @Override
  public final void onResponse(boolean b, Object[] objArr) {
    final CommonSignUpActivity activity = (CommonSignUpActivity) this.activity;
    final boolean signedUp = b;
    // Only the success flag reaches SignUpResultTask, and the response objects are dropped.
    activity.runOnUiThread(new SignUpResultTask(activity, signedUp));
  }

  @Override
  public final void defineQuery(GraphQlQuery graphQlQuery) {
    // The field must be the customer access token string, and DEFAULT picks the customer fields to
    // select.
    graphQlQuery.customerByToken((String) this.activity, CustomerQueryDefinitions.DEFAULT);
  }

  @Override
  public final void defineMutation(GraphQlRequest graphQlRequest) {
    SignUpInput accountInput = (SignUpInput) this.activity;

    // Produces
    // customerCreate(input:{email:"…",password:"…"…}){customer{id,email,firstName,lastName,acceptsMarketing},customerUserErrors{code,field,message}}.
    graphQlRequest.startField("customerCreate");
    graphQlRequest.builder.append("(input:");

    StringBuilder builder = graphQlRequest.builder;

    builder.append('{');
    builder.append("");
    builder.append("email:");
    StringBuilderUtil.appendQuotedField(accountInput.email, builder, ",", "password:");
    QueryStrings.appendQuoted(builder, accountInput.password.toString());

    // Email and password are always written, while each optional field follows one rule: it is
    // left out when not defined, written as null when defined with a null value, and quoted
    // otherwise; for example, a defined phone whose value is null yields ,phone:null.
    if (accountInput.firstName.defined) {
      builder.append(",");
      builder.append("firstName:");
      Object firstName = accountInput.firstName.value;
      if (firstName != null) {
        QueryStrings.appendQuoted(builder, (String) firstName);
      } else {
        builder.append("null");
      }
    }

    if (accountInput.lastName.defined) {
      builder.append(",");
      builder.append("lastName:");
      Object lastName = accountInput.lastName.value;
      if (lastName != null) {
        QueryStrings.appendQuoted(builder, (String) lastName);
      } else {
        builder.append("null");
      }
    }

    if (accountInput.phone.defined) {
      builder.append(",");
      builder.append("phone:");
      Object phone = accountInput.phone.value;
      if (phone != null) {
        QueryStrings.appendQuoted(builder, (String) phone);
      } else {
        builder.append("null");
      }
    }

    // acceptsMarketing is appended unquoted through StringBuilder.append(Object), so a Boolean
    // true becomes the bare literal true, as GraphQL booleans are written.
    if (accountInput.acceptsMarketing.defined) {
      builder.append(",");
      builder.append("acceptsMarketing:");
      StringBuilder acceptsMarketingBuilder = builder;
      Object value = accountInput.acceptsMarketing.value;
      if (value != null) {
        acceptsMarketingBuilder.append(value);
      } else {
        acceptsMarketingBuilder.append("null");
      }
    }

    // Closes the input object before the parenthesis of the argument list; builder is the same
    // StringBuilder as graphQlRequest.builder.
    builder.append('}');

    graphQlRequest.builder.append(')');

    StringBuilder queryBuilder = graphQlRequest.builder;
    queryBuilder.append('{');

    StringBuilder customerBuilder = queryBuilder;
    customerBuilder.append("customer");
    customerBuilder.append('{');
    // CustomerQuery appends into the shared builder, and its startField calls add the selected
    // customer fields in order.
    CustomerQuery fieldsVisitor = new CustomerQuery(customerBuilder);
    fieldsVisitor.startField("id");
    fieldsVisitor.startField("email").startField("firstName").startField("lastName")
        .startField("acceptsMarketing");
    customerBuilder.append('}');

    queryBuilder.append(',');

    queryBuilder.append("customerUserErrors");
    queryBuilder.append('{');
    queryBuilder.append("code").append(',').append("field").append(',');
    queryBuilder.append("message").append('}');

    graphQlRequest.builder.append('}');
  }
}
