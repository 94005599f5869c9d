/*
 * Holds the ad configuration as mutable static fields shared across the process: an enable flag
 * for each network, the unit ids and the interstitial interval. LoadAds overwrites them and
 * Adsmethod reads them.
 */
package volume.sound.booster.equalizer;

import java.io.Serializable;

public class Constant implements Serializable {

    public static Boolean is_tapdaq_enabled = false;

    public static String App_ID_tapdaq = "";
    public static String Client_Key_tapdaq = "";
    public static String tapdaq_banner = "";
    public static String tapdaq_Interstitial = "";
    public static String tapdaq_native = "";

    public static Boolean is_admob_enabled = false;

    public static String admob_banner = "";
    public static String admob_Interstitial = "";
    public static String admob_native = "";

    /**
     * The default of 2 shows an interstitial on every second counted call.
     */
    public static int ShowinterAfter = 2;

}
