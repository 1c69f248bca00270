/*
 * Writes the customerAccessTokenCreate mutation for a login. The email and password from the
 * credentials are quoted into the input object, and the selection asks for the new access token,
 * its expiry and any customerUserErrors.
 */
package app.shopify.customer;

import app.graphql.GraphQlSchema;
import app.graphql.QueryStrings;

public final class CustomerLoginRequest implements GraphQlSchema.MutationDefinition {
    public final GraphQlSchema.CustomerCredentials credentials;

    public CustomerLoginRequest(GraphQlSchema.CustomerCredentials credentials) {
        this.credentials = credentials;
    }

    @Override
    public void defineMutation(GraphQlSchema.GraphQlRequest request) {
        StringBuilder builder = request.startField("customerAccessTokenCreate").builder.append("(input:{email:");
        QueryStrings.appendQuoted(builder, credentials.email);
        builder.append(",password:");
        QueryStrings.appendQuoted(builder, credentials.password);
        builder.append("}){customerAccessToken{accessToken,expiresAt},customerUserErrors{code,field,message}}");
    }
}
