// Stand-in for the Facebook SDK: access-token and app-id pair.
package app.background;

public final class EventKey {
    /**
     * One id only, while the SDK's pair keeps both an access token and an app id.
     */
    public final String id;

    public EventKey(String id) {
        this.id = id;
    }
}
