package app.events;

import app.model.ProductListParams;
import app.queries.ProductQueryDefinitions;
import app.util.ShopifyFieldFactory;

import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.analytics.AnalyticsListener;

/**
 * One instance serves two callers. The meaning of source and payload depends on which interface
 * method runs, and each method casts them to different types.
 */
public final class ProductsQuery implements z4.n_2.b_2, ca.o_2.ga {
    public final Object source;
    public final Object payload;

    @Override // z4.n_2.b_2
    public void c(Object listener, z4.j_2 events) {
        ((AnalyticsListener) listener).onEvents((Player) this.payload, new AnalyticsListener.Events(events, ((com.google.android.exoplayer2.analytics.a_2) this.source).k));
    }

    @Override // ca.o_2.ga
    public void g(ca.o_2.fa_2 graphQlQuery) {
        // Here source must be the list parameters and payload the cursor string. A null cursor
        // leaves out the after argument.
        ProductListParams graphQlQuery2 = (ProductListParams) this.source;
        String str = (String) this.payload;
        ProductQueryDefinitions productFields = ProductQueryDefinitions.PRODUCT_FIELDS;
        graphQlQuery.b("products");
        fa.b_2 forKey = graphQlQuery.new b_2(graphQlQuery.a);
        Integer num = ShopifyFieldFactory.getPageSize();
        // Each argument is written only when its value is non-null, so any subset can appear,
        // including none.
        if (num != null) {
            forKey.a("first");
            graphQlQuery.a.append((Object) num);
        }
        ca.o_2.r9_2 sortKey = (ca.o_2.r9_2) graphQlQuery2.sortKey;
        if (sortKey != null) {
            forKey.a("sortKey");
            graphQlQuery.a.append(sortKey.toString());
        }
        Boolean bool = graphQlQuery2.reverse;
        if (bool != null) {
            forKey.a("reverse");
            graphQlQuery.a.append((Object) bool);
        }
        if (str != null) {
            forKey.a("after");
            fa.g_2.a(graphQlQuery.a, str);
        }
        // Close the argument list only if at least one argument was written
        if (!forKey.c) {
            forKey.a.append(')');
        }
        // The field selection is always emitted, even when no arguments were written.
        graphQlQuery.a.append('{');
        productFields.a(new ca.o_2.f9_2(graphQlQuery.a));
        graphQlQuery.a.append('}');
    }

    public ProductsQuery(Object obj, Object obj2) {
        this.source = obj;
        this.payload = obj2;
    }
}
