/*
 * Serves two roles through one untyped target. As an ErrorCallback, it takes the shop's shipping
 * countries for a CommonShippingFragment. It hides the checkout progress view, stores the
 * countries as a comma-joined string and hands them to CountryListTask, or forwards errors to
 * ShippingErrorTask on failure. As a QueryDefinition, it treats the target as a collection handle
 * and writes a GraphQL collection selection. Each role casts target differently, so an instance
 * must be built for one role only.
 */
package app.shopify.query;

import androidx.fragment.app.Fragment;

import com.matkit.MatkitApplication;
import com.matkit.base.fragment.CommonShippingFragment;

import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

import app.shopify.api.ErrorCallback;
import app.tasks.CountryListTask;
import app.graphql.GraphQlSchema.GraphQlQuery;
import app.graphql.GraphQlSchema.QueryDefinition;
import app.graphql.GraphQlSchema.Shop;
import app.graphql.GraphQlSchema.ImageQuery;
import app.graphql.GraphQlSchema.CollectionQuery;
import app.graphql.QueryStrings;

public final class ShippingCountriesCallback implements ErrorCallback, QueryDefinition {
    /**
     * A CommonShippingFragment for onResponse, or a String handle (possibly null) for defineQuery.
     */
    public final Object target;

    public ShippingCountriesCallback(Object target) {
        this.target = target;
    }

    @Override
    public void onResponse(boolean success, Object[] results) {
        Fragment fragment = (CommonShippingFragment) this.target;
        // When the fragment is detached nothing runs, not even hiding the progress view.
        if (fragment.getActivity() != null) {
            fragment.getActivity().runOnUiThread(new DelayedUiTask(fragment, 0));
            if (success) {
                // results[0] must be the Shop; a null or empty country list leaves the stored
                // countries and the UI unchanged.
                List list = (List) ((Shop) results[0]).get("shipsToCountries");
                if (list != null && list.size() > 0) {
                    // Join the country codes into a comma-separated list
                    String str = "";
                    Iterator it = list.iterator();
                    while (it.hasNext()) {
                        StringBuilder builder = new StringBuilder(str);
                        builder.append(((String) it.next()).toString());
                        builder.append(",");
                        str = builder.toString();
                    }
                    // Drops the trailing comma. For [US, CA], the loop builds "US,CA," and this
                    // yields "US,CA"; the size check above guarantees at least one comma exists.
                    String substring = str.substring(0, str.length() - 1);
                    MatkitApplication.instance.shipsToCountries = substring;
                    if (fragment.getActivity() != null) {
                        fragment.getActivity().runOnUiThread(new CountryListTask(fragment, substring, 1));
                    }
                }
            } else if (fragment.getActivity() != null) {
                fragment.getActivity().runOnUiThread(new app.tasks.ShippingErrorTask(fragment, results, 1));
            }
        }
    }

    @Override
    public void defineQuery(GraphQlQuery query) {
        boolean noArguments;
        String str = (String) this.target;
        query.startField("collection");
        StringBuilder builder = query.builder;
        HashSet hashSet = new HashSet();
        // A null handle writes no argument list, and noArguments then suppresses the closing
        // parenthesis.
        if (str != null) {
            if (hashSet.add("handle")) {
                builder.append('(').append("handle").append(':');
                QueryStrings.appendQuoted(query.builder, str);
                noArguments = false;
            } else {
                throw new RuntimeException("Already specified argument handle");
            }
        } else {
            noArguments = true;
        }
        if (!noArguments) {
            builder.append(')');
        }
        // With handle shoes, this produces roughly collection(handle:"shoes"){handle title
        // image{...id}}, where the image braces hold ImageQuery's default fields plus id.
        query.builder.append('{');
        CollectionQuery collectionQuery = new CollectionQuery(query.builder);
        collectionQuery.startField("handle");
        collectionQuery.startField("title");
        collectionQuery.startField("image");
        // builder and query.builder are the same StringBuilder, so the image braces nest inside
        // the collection braces.
        builder.append('{');
        ImageQuery imageQuery = new ImageQuery(builder);
        imageQuery.selectDefaultFields();
        imageQuery.startField("id");
        builder.append('}');
        query.builder.append('}');
    }
}
