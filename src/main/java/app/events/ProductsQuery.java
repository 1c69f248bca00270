/*
 * Serves two unrelated interfaces through two Object fields. As a finished-event handler, source
 * is an analytics collector and payload a player; the collector's event times and the finished
 * flags become an Events object for each listener's onEvents. As a query definition, source is a
 * ProductListParams and payload an optional cursor. It then writes a products field with optional
 * first, sortKey, reverse and after arguments, followed by the product field selection.
 */
package app.events;

import app.model.ProductListParams;
import app.queries.ProductQueryDefinitions;
import app.shopify.core.ShopifyFieldFactory;

import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.analytics.AnalyticsListener;
import com.google.android.exoplayer2.analytics.DefaultAnalyticsCollector;

public final class ProductsQuery implements playerutil.ListenerNotifier.FinishedEvent, app.graphql.GraphQlSchema.QueryDefinition {
    public final Object source;
    public final Object payload;

    @Override // ListenerNotifier.FinishedEvent
    public void onFinished(Object listener, listeners.Flags events) {
        ((AnalyticsListener) listener).onEvents((Player) this.payload, new AnalyticsListener.Events(events, ((DefaultAnalyticsCollector) this.source).eventTimes));
    }

    @Override // GraphQlSchema.QueryDefinition
    public void defineQuery(app.graphql.GraphQlSchema.GraphQlQuery graphQlQuery) {
        ProductListParams graphQlQuery2 = (ProductListParams) this.source;
        String str = (String) this.payload;
        ProductQueryDefinitions productFields = ProductQueryDefinitions.PRODUCT_FIELDS;
        graphQlQuery.startField("products");
        // The Arguments helper shares the query's builder, and its empty flag shows whether any
        // argument has been added yet.
        var forKey = graphQlQuery.new Arguments(graphQlQuery.builder);
        Integer num = ShopifyFieldFactory.getPageSize();
        if (num != null) {
            forKey.addArgument("first");
            // append(Object) writes the Integer's decimal text, so a page size of 20 becomes 20.
            graphQlQuery.builder.append((Object) num);
        }
        app.graphql.GraphQlSchema.ProductSortKeys sortKey = (app.graphql.GraphQlSchema.ProductSortKeys) graphQlQuery2.sortKey;
        if (sortKey != null) {
            forKey.addArgument("sortKey");
            // A null sort key leaves the argument out; otherwise its toString text is written
            // unquoted.
            graphQlQuery.builder.append(sortKey.toString());
        }
        Boolean bool = graphQlQuery2.reverse;
        if (bool != null) {
            forKey.addArgument("reverse");
            // Only a non-null Boolean adds reverse, written as true or false.
            graphQlQuery.builder.append((Object) bool);
        }
        // A null cursor leaves out the after argument.
        if (str != null) {
            forKey.addArgument("after");
            app.graphql.QueryStrings.appendQuoted(graphQlQuery.builder, str);
        }
        // Close the argument list only if at least one argument was written
        if (!forKey.empty) {
            forKey.builder.append(')');
        }
        graphQlQuery.builder.append('{');
        // PRODUCT_FIELDS writes the selection through a NodeQuery on the same builder, between the
        // surrounding braces.
        productFields.define(new app.graphql.GraphQlSchema.NodeQuery(graphQlQuery.builder));
        graphQlQuery.builder.append('}');
    }

    public ProductsQuery(Object source, Object payload) {
        this.source = source;
        this.payload = payload;
    }
}
