/*
 * View model for a category, built from one loaded collection model.
 */
package app.model;

import app.graphql.GraphQlSchema.ResponseModel;
import app.graphql.fields.GraphQlId;

// A null collection (failed load) gives an item without an id.
public final class CategoryItem {
    public final GraphQlId id;
    public final String title;
    public final String handle;

    public CategoryItem(ResponseModel collection) {
        id = collection == null ? null : collection.getId();
        title = collection == null ? null : collection.getString("title");
        handle = collection == null ? null : collection.getString("handle");
    }
}
