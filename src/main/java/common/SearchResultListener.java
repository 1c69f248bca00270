/*
 * Receives a search's items, query, counts, more-results flag and filters.
 */
package common;

import java.util.List;

public interface SearchResultListener {
    void onSearchResult(List items, String query, Integer count, Boolean more, List filters, int total);
}
