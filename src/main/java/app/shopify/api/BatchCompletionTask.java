/*
 * Completes a batch load on the caller's thread: it resolves each requested key to a stored node,
 * fills the shared list and reports through the callback.
 */
package app.shopify.api;

import app.shopify.core.AccountStore;
import app.util.BatchCallback;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class BatchCompletionTask implements Runnable {
    public final boolean success;
    public final List<Object> list;
    public final HashMap<String, Object> map;
    public final BatchCallback callback;

    public BatchCompletionTask(boolean success, List<Object> list, HashMap<String, Object> map, BatchCallback callback) {
        this.success = success;
        this.list = list;
        this.map = map;
        this.callback = callback;
    }

    @Override
    public void run() {
        // The map's keys are the requested ids or handles; the loaded nodes replace the list's content.
        list.clear();
        // setValue changes entries in place without altering the map's structure, so it is allowed
        // during iteration. Keys with no stored node keep null and are left out of the list, which
        // follows the map's iteration order.
        for (Map.Entry<String, Object> entry : map.entrySet()) {
            entry.setValue(AccountStore.findNode(entry.getKey()));
            if (entry.getValue() != null) {
                list.add(entry.getValue());
            }
        }
        // The callback runs whether or not the request succeeded, after the list holds whatever
        // nodes were found.
        callback.onComplete(success);
    }

    /**
     * Builds the key map expected by the constructor. Insertion order follows the request, and a
     * duplicate key yields only one entry.
     */
    public static LinkedHashMap<String, Object> keysOf(List<String> keys) {
        LinkedHashMap<String, Object> map = new LinkedHashMap<>();
        for (String key : keys) {
            map.put(key, null);
        }
        return map;
    }
}
