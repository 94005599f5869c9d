/*
 * Callback pair reporting an ad operation's start and its success at end.
 */
package volume.sound.booster.equalizer.interfaces;

public interface AdsListener {
    void onStart();

    void onEnd(Boolean isSuccess);
}
