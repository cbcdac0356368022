package pl.fenretro.vistula.helpers;

/**
 * Receives the id from getDeviceIdAsync on the main thread. It is not called if the lookup fails.
 */
public interface IDeviceId {
    /**
     * Triggered when device id async request completed.
     */
    void onDeviceIdResult(String id);
}
