/*
 * Shows banner and interstitial ads for the host activity. A flag kept in SharedPreferences swaps
 * which network is tried first on each call. Banners are added to a LinearLayout passed in by the
 * caller. Interstitials are preloaded by loadInterstitialAd and shown by showIntestitialAds, which
 * counts calls in a static counter shared by all instances. The music stream is muted while an
 * interstitial is on screen and unmuted when it closes or fails to display. Constant's enable
 * flags and unit ids are read at each call, so they must already hold the wanted values.
 */
package volume.sound.booster.equalizer;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.media.AudioManager;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.widget.LinearLayout;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.tapdaq.sdk.TMBannerAdView;
import com.tapdaq.sdk.Tapdaq;
import com.tapdaq.sdk.common.TMAdError;
import com.tapdaq.sdk.common.TMBannerAdSizes;
import com.tapdaq.sdk.listeners.TMAdListener;

/**
 * Chooses between AdMob and Tapdaq for banners and interstitials, alternating which network goes
 * first and falling back to the other when one fails. The is* flags record a network that already
 * failed (for interstitials, only until that show attempt ends), so the two fallbacks stop instead
 * of calling each other forever.
 */
public class Adsmethod {
    /**
     * While true, the next of these events calls onClickShowPlayer and resets the flag to false: a
     * dismissed or closed interstitial, a failed AdMob load, a successful Tapdaq load, or a call
     * to showIntestitialAds. So the callback fires once for each time the flag is set.
     */
    public static boolean isplayerbtn = false;
    /**
     * Static, so it is shared by every instance and lives as long as the process; it is only ever
     * incremented and is read modulo ShowinterAfter.
     */
    static private int adCount = 0;
    /**
     * The two banner flags are set when that network's banner fails to load and are never cleared.
     * So each network is tried at most once for this instance before the fallback stops.
     */
    boolean isbannertapdaq;
    /**
     * The two interstitial flags are raised only for the length of one synchronous fallback call
     * and lowered right after. They guard only the back-and-forth between showadmobinter and
     * showtapdaqinter.
     */
    boolean isintertapdaq;
    boolean isbanneradmob;
    boolean isinteradmob;
    /**
     * Cast to Activity by the banner and interstitial paths, so it must be an Activity.
     */
    private Context mcontext;
    /**
     * Holds the Tapdaq banner created most recently; each new banner overwrites it.
     */
    TMBannerAdView ad;
    /**
     * Null until a load succeeds, and set back to null once the ad is shown or a load fails;
     * showadmobinter reads null as not ready.
     */
    private InterstitialAd admobinterstitialAd;
    private InterAdListener interAdListener;

    public Adsmethod(Context mcontext, InterAdListener interAdListener) {
        this.mcontext = mcontext;
        this.interAdListener = interAdListener;
    }

    /**
     * A stored "showbanner" value of true tries AdMob first; it defaults to true when nothing is
     * stored. False tries Tapdaq first. The value is flipped on every call, so calls alternate:
     * AdMob, then Tapdaq, then AdMob. A network is used only when its Constant flag is on; with
     * both off nothing is added, but the value still flips.
     */
    public void admobAdaptiveCall(LinearLayout ll_adViewAdMob) {
        SharedPreferences sharedPreferences = mcontext.getSharedPreferences("showbanner", Context.MODE_PRIVATE);
        if (sharedPreferences.getBoolean("showbanner", true)) {

            if (Constant.is_admob_enabled) {
                showadmobbanner(ll_adViewAdMob);

            } else if (Constant.is_tapdaq_enabled) {
                showtapdaqbanner(ll_adViewAdMob);
            }
            // The flip happens as soon as the request starts, not after it loads, so a failed load
            // still uses up that network's turn.
            sharedPreferences .edit().putBoolean("showbanner", false).apply();

        } else {

            if (Constant.is_tapdaq_enabled) {
                showtapdaqbanner(ll_adViewAdMob);
            } else if (Constant.is_admob_enabled) {
                showadmobbanner(ll_adViewAdMob);
            }
           sharedPreferences .edit().putBoolean("showbanner", true).apply();
        }
    }

    /**
     * On load failure it marks AdMob as failed and switches to Tapdaq, unless Tapdaq already
     * failed. So the two networks try at most once each.
     */
    void showadmobbanner(LinearLayout ll_adViewAdMob) {
        AdView adView = new AdView((Activity) mcontext);
        // The unit id is the fixed prefix plus the configured Constant.admob_banner value.
        adView.setAdUnitId("ca-app-pub-" + Constant.admob_banner);
        adView.setAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                isbanneradmob = true;
                if (Constant.is_tapdaq_enabled && !isbannertapdaq) {
                    showtapdaqbanner(ll_adViewAdMob);
                }

            }

            @Override
            public void onAdOpened() {
            }

            @Override
            public void onAdClicked() {
            }

            @Override
            public void onAdClosed() {
            }

            @Override
            public void onAdLoaded() {
            }


        });

        // The view is added before loading, so a Tapdaq fallback puts a second view into the same
        // layout next to this one.
        ll_adViewAdMob.addView(adView);
        loadBanner((Activity) mcontext, adView);


    }

    /**
     * The size is set right before loadAd because it is computed from the screen width at that
     * moment.
     */
    private static void loadBanner(Activity activity, AdView adView) {

        // Create an ad request.
        AdRequest adRequest = new AdRequest.Builder().build();
        // Set the adSize for the AdView.

        adView.setAdSize(getAdSize(activity));
        // Start loading the ad in the background.
        adView.loadAd(adRequest);
    }

    /**
     * Converts pixel width to dp by dividing by density and truncating. For example, 1080 px at
     * density 2.75 gives 392.7, which becomes 392 dp.
     */
    private static AdSize getAdSize(Activity activity) {
        // Determine the screen width in dp to use for the ad width.

        Display display = activity.getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);
        float widthPixels = outMetrics.widthPixels;
        float density = outMetrics.density;
        int adWidth = (int) (widthPixels / density);
        // Get adaptive ad size and return for setting on the ad view.
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(activity, adWidth);
    }

    /**
     * Mirrors showadmobbanner the other way round: on failure it marks Tapdaq as failed and tries
     * AdMob, unless AdMob already failed.
     */
    void showtapdaqbanner(LinearLayout ll_adViewAdMob) {
        TMAdListener bannerAdListener = new TMAdListener() {
            @Override
            public void didLoad() {

            }

            @Override
            public void didFailToLoad(TMAdError tmAdError) {
                isbannertapdaq = true;
                if (Constant.is_admob_enabled && !isbanneradmob) {
                    showadmobbanner(ll_adViewAdMob);
                }
                Log.e("myads", "banner didFailToLoad " + tmAdError.getErrorMessage());
            }

            @Override
            public void didRefresh() {

            }

            @Override
            public void didFailToRefresh(TMAdError tmAdError) {

            }

            @Override
            public void didClick() {

            }
        };

        // The inline assignment keeps the ad field pointing at the banner just added.
        ll_adViewAdMob.addView(ad = new TMBannerAdView(mcontext));
        // Uses the fixed standard size, unlike the adaptive size used for AdMob.
        ad.load((Activity) mcontext, Constant.tapdaq_banner, TMBannerAdSizes.STANDARD, bannerAdListener);

    }

    /**
     * Preloads from every enabled network, so with both enabled two loads start, while showing
     * picks only one.
     */
    public void loadInterstitialAd() {

        if (Constant.is_admob_enabled) {
            loadadmobinter();
        }
        if (Constant.is_tapdaq_enabled) {
            loadtapdaqinter();
        }
    }

    /**
     * On success it stores the ad and attaches callbacks. On failure it clears the reference so a
     * later show falls back to Tapdaq.
     */
    void loadadmobinter() {

        AdRequest request = new AdRequest.Builder().build();
        InterstitialAd.load(mcontext, "ca-app-pub-" + Constant.admob_Interstitial, request, new InterstitialAdLoadCallback() {
            @Override
            public void onAdLoaded(InterstitialAd interstitialAd) {
                // The admobinterstitialAd reference will be null until
                // an ad is loaded.
                admobinterstitialAd = interstitialAd;
                admobinterstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                    @Override
                    public void onAdDismissedFullScreenContent() {
                        // Called when fullscreen content is dismissed.
                        Log.d("TAG", "The ad was dismissed.");
                        // Reloading on dismissal keeps an ad ready for the next showadmobinter.
                        loadadmobinter();
                        _unmuteSound();

                        if (isplayerbtn) {
                            interAdListener.onClickShowPlayer();

                            isplayerbtn = false;

                        }

                    }

                    @Override
                    public void onAdShowedFullScreenContent() {
                        // Called when fullscreen content is shown.
                        // Make sure to set your reference to null so you don't
                        // show it a second time.
                        admobinterstitialAd = null;
                        Log.d("TAG", "The ad was shown.");
                    }

                    // Only unmutes; unlike the dismiss path it starts no reload and leaves
                    // onClickShowPlayer alone.
                    @Override
                    public void onAdFailedToShowFullScreenContent(AdError adError) {
                        _unmuteSound();
                    }
                });
                Log.i("FBAudienceNetwork", "onAdLoaded");
            }

            // A waiting player is still opened, so a failed load does not leave the user stuck.
            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                Log.i("FBAudienceNetwork", loadAdError.getMessage());
                if (isplayerbtn) {
                    interAdListener.onClickShowPlayer();

                    isplayerbtn = false;

                }
                admobinterstitialAd = null;
            }


        });

    }

    /**
     * When an ad is loaded it mutes and shows it. Otherwise it tries Tapdaq inside the
     * isinteradmob guard. Example with neither network ready: the AdMob flag is raised, and
     * Tapdaq, also not ready, raises its own flag. Tapdaq then sees the AdMob flag and stops, and
     * both flags are lowered again.
     */
    void showadmobinter() {
        if (admobinterstitialAd != null) {
            // Music is muted while the ad plays; the dismiss and failed-show callbacks unmute it.
            _muteSound();

            admobinterstitialAd.show((Activity) mcontext);
        } else {
            isinteradmob = true;
            if (Constant.is_tapdaq_enabled && !isintertapdaq) {
                showtapdaqinter();
            }
            // Lowering the flag here lets the next show attempt try AdMob again.
            isinteradmob = false;

            Log.d("TAG", "The interstitial ad wasn't ready yet.");
        }
    }

    /**
     * Loads the Tapdaq placement with loadVideo. A successful load also opens a waiting player.
     */
    void loadtapdaqinter() {

        Tapdaq.getInstance().loadVideo((Activity) mcontext, Constant.tapdaq_Interstitial, new TMAdListener() {
            @Override
            public void didLoad() {
                if (isplayerbtn) {
                    interAdListener.onClickShowPlayer();

                    isplayerbtn = false;

                }
                Log.e("myads", " tapdaq didLoad ");

            }

            @Override
            public void didFailToLoad(TMAdError tmAdError) {
                Log.e("myads", "loadtapdaqinter " + tmAdError.getErrorMessage());

            }
        });
    }

    /**
     * Shows the video only when Tapdaq reports it ready; otherwise it falls back to AdMob under
     * the same guard used by showadmobinter.
     */
    void showtapdaqinter() {
        if (Tapdaq.getInstance().isVideoReady((Activity) mcontext, Constant.tapdaq_Interstitial)) {
            _muteSound();

            Tapdaq.getInstance().showVideo((Activity) mcontext, Constant.tapdaq_Interstitial, new TMAdListener() {

                @Override
                public void didFailToDisplay(TMAdError tmAdError) {
                    _unmuteSound();
                }

                @Override
                public void didClose() {
                    // Preloads the next Tapdaq video and unmutes; didFailToDisplay only unmutes.
                    loadtapdaqinter();
                    _unmuteSound();

                    if (isplayerbtn) {
                        interAdListener.onClickShowPlayer();

                        isplayerbtn = false;

                    }
                }
            });
        } else {
            // Raised so that, if AdMob is also not ready, its fallback does not call back here.
            isintertapdaq = true;

            if (Constant.is_admob_enabled && !isinteradmob) {
                showadmobinter();
            }
            isintertapdaq = false;

        }
    }
    /**
     * When isplayerbtn is true, it opens the player first and then shows an ad whatever the count.
     * Otherwise an ad is shown only when adCount is a multiple of ShowinterAfter; with 2, that is
     * the 2nd, 4th and 6th calls. In both branches the "showinter" preference alternates the first
     * network the same way banners do.
     */
    public void showIntestitialAds() {
        adCount++;
        SharedPreferences sharedPreferences = mcontext.getSharedPreferences("showinter", Context.MODE_PRIVATE);

        // The flag is cleared before the ad is shown, so dismissing that ad does not call
        // onClickShowPlayer a second time.
        if (isplayerbtn) {
            interAdListener.onClickShowPlayer();
            isplayerbtn = false;

            if (sharedPreferences.getBoolean("showinter", true)) {

                if (Constant.is_admob_enabled) {
                    showadmobinter();
                } else if (Constant.is_tapdaq_enabled) {
                    showtapdaqinter();
                }
                sharedPreferences.edit().putBoolean("showinter", false).apply();
            } else {
                if (Constant.is_tapdaq_enabled) {
                    showtapdaqinter();
                } else if (Constant.is_admob_enabled) {
                    showadmobinter();
                }
                sharedPreferences.edit().putBoolean("showinter", true).apply();
            }
        } else {

            // ShowinterAfter must be nonzero, because a remainder by zero throws
            // ArithmeticException; a value of 1 shows an ad on every call.
            if (adCount % Constant.ShowinterAfter == 0) {

                if (sharedPreferences.getBoolean("showinter", true)) {


                    if (Constant.is_admob_enabled) {
                        showadmobinter();
                    } else if (Constant.is_tapdaq_enabled) {
                        showtapdaqinter();
                    }

                    sharedPreferences.edit().putBoolean("showinter", false).apply();
                } else {

                    if (Constant.is_tapdaq_enabled) {
                        showtapdaqinter();
                    } else if (Constant.is_admob_enabled) {
                        showadmobinter();
                    }

                    sharedPreferences.edit().putBoolean("showinter", true).apply();
                }
            }
        }


    }
    /**
     * Paired with _muteSound around each interstitial; both act on STREAM_MUSIC through
     * AudioManager.
     */
    private void _unmuteSound() {
        AudioManager audioManager = (AudioManager) mcontext.getSystemService(Context.AUDIO_SERVICE);
        audioManager.setStreamMute(AudioManager.STREAM_MUSIC, false);
    }

    private void _muteSound() {
        AudioManager audioManager = (AudioManager) mcontext.getSystemService(Context.AUDIO_SERVICE);
        audioManager.setStreamMute(AudioManager.STREAM_MUSIC, true);
    }

}
