/*
 * Flattens a list of loaded collection models into string maps for simple display or storage.
 */
package app.mapping;

import app.graphql.GraphQlSchema.ResponseModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class CollectionMapper {
    public static List<Map<String, String>> map(List items) {
        List<Map<String, String>> records = new ArrayList<>();
        // Each item is cast to ResponseModel, so any other element type throws ClassCastException.
        for (Object item : items) {
            ResponseModel collection = (ResponseModel) item;
            Map<String, String> record = new HashMap<>();
            // Only id, handle and title are copied; the records keep the input order, and a value
            // can be null when getString yields nothing.
            for (String field : new String[] {"id", "handle", "title"}) {
                record.put(field, collection.getString(field));
            }
            records.add(record);
        }
        return records;
    }
}
