/*
 * Callback reporting whether a background job succeeded, with its result.
 */
package pl.fenretro.vistula.helpers;

public interface IJobEnd<T> {
    void jobEnd(boolean success, T data);
}
