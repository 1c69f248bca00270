/*
 * Callback for the settings load: either the parsed data or a message to show.
 */
package app.settings;

public interface SettingsListener {
    void onData(SettingsData data);

    void onMessage(String message);
}
