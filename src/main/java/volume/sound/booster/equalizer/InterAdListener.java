/*
 * Lets Adsmethod tell the host to open the player once an ad is finished with.
 */
package volume.sound.booster.equalizer;

public interface InterAdListener   {
    void onClickShowPlayer();

}
