/*
 * Shared constants: identifier prefix fragments and a remote JSON settings URL.
 */
package volume.sound.booster.equalizer.interfaces;

public interface AdsSettings {
    public static final String appp = "app-";
    public static final String caa = "ca-";
    /**
     * Same text as caa, appp and pubb concatenated in that order.
     */
    public static final String mypub = "ca-app-pub-";
    public static final String pubb = "pub-";
    public static final String url = "https://files.example/s/config/ads-settings.json";
}
