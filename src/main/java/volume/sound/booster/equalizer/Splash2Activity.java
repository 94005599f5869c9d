/*
 * Runs a splash screen that, when online, fetches a remote ad config, hands it to LoadAds, and
 * then shows one interstitial from AdMob or Tapdaq before opening MainActivity; offline it only
 * animates and moves on. The flags isadmob and istapdaq drive a fallback chain: a failed load on
 * one network clears its flag and tries the other, and when neither is left the path ends in
 * OpennextActivity. A stored boolean alternates which network is tried first. Ad loads and shows
 * report through callbacks, so navigation happens inside those callbacks rather than in onCreate.
 */
package volume.sound.booster.equalizer;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.example.d.myapplication.R;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.tapdaq.sdk.STATUS;
import com.tapdaq.sdk.Tapdaq;
import com.tapdaq.sdk.TapdaqConfig;
import com.tapdaq.sdk.common.TMAdError;
import com.tapdaq.sdk.listeners.TMAdListener;
import com.tapdaq.sdk.listeners.TMInitListener;

import volume.sound.booster.equalizer.interfaces.AdsListener;

public class Splash2Activity extends Activity {

    /**
     * Both start true and are cleared when that network fails to load, so the other network's
     * failure handler stops falling back to it.
     */
    boolean isadmob = true;
    boolean istapdaq = true;
    Animation animFadein, animslideup;
    ImageView splashimagetop;

    /**
     * Holds the AdMob ad from the moment it loads until it is shown, then is reset to null.
     */
    public static InterstitialAd admobinterstitialAd;
    public static com.facebook.ads.InterstitialAd minterstitialAd;
    LoadAds loadAds;


    boolean justinti;
    /**
     * Preferences file holding one boolean of the same name, default true, that loadInterstitialAd
     * flips each time it picks a network.
     */
    SharedPreferences sp;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.splash_layout_new);
        sp = getSharedPreferences("showintersplash", Context.MODE_PRIVATE);
        splashimagetop = findViewById(R.id.splashimagetop);
        // Offline, the config request is skipped and the animation's end handler opens
        // MainActivity; online, the ad flow decides when to leave.
        if (isNetworkStatusAvialable(Splash2Activity.this)) {
            dataload();
        } else {
            handleAnimation();
        }

        // On API 21 and up the layout extends under a transparent status bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) { // lollipop
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            getWindow().setStatusBarColor(Color.TRANSPARENT);
        }
    }

    void dataload() {

        String url = "https://dl.example/s/ads-config.json";


        StringRequest postRequest = new StringRequest(url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String jsonResponse) {
                        // The raw response string goes unparsed to LoadAds; its start callback
                        // begins the splash animation and its end callback starts Tapdaq whatever
                        // value isload holds.
                        loadAds = new LoadAds(new AdsListener() {
                            @Override
                            public void onStart() {
                                handleAnimation();
                            }

                            @Override
                            public void onEnd(Boolean isload) {
                                init_tapdaq();
                            }
                        }, jsonResponse);
                        loadAds.execute();

                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // A failed config request skips both the animation and all ads.
                        OpennextActivity();
                    }
                }
        );

        RequestQueue requestQueue = Volley.newRequestQueue(Splash2Activity.this);
        requestQueue.add(postRequest);


    }

    void init_tapdaq() {
        // The consent settings below are written to this config before initialize receives it:
        // subject to GDPR, consent given, not age-restricted.
        TapdaqConfig config = Tapdaq.getInstance().config();
        // GDPR Config
        config.setUserSubjectToGdprStatus(STATUS.TRUE);
        config.setConsentStatus(STATUS.TRUE);
        config.setAgeRestrictedUserStatus(STATUS.FALSE);

        // Listeners
        Tapdaq.getInstance().initialize(this, Constant.App_ID_tapdaq, Constant.Client_Key_tapdaq, config, new TMInitListener() {
            @Override
            public void didInitialise() {
                // A successful initialisation moves on to choosing which interstitial to show.
                super.didInitialise();
                //initialized
                loadInterstitialAd();

            }

            @Override
            public void didFailToInitialise(TMAdError error) {
                super.didFailToInitialise(error);
                Log.e("myads", error.getErrorMessage());

                // When initialisation fails, AdMob is used if it is enabled; otherwise the splash
                // is left at once.
                if (Constant.is_admob_enabled) {
                    showadmobinter();
                } else {
                    OpennextActivity();
                }
            }
        });

    }


    private void loadInterstitialAd() {

        // With the flag true, its default on first launch, AdMob is preferred and false is stored,
        // so the next pass prefers Tapdaq and stores true again. Each branch falls back to the
        // other enabled network, or straight to MainActivity when neither is enabled.
        if (sp.getBoolean("showintersplash", true)) {
            if (Constant.is_admob_enabled) {
                showadmobinter();
            } else if (Constant.is_tapdaq_enabled) {
                showtapdaqinter();
            } else {
                OpennextActivity();
            }
            sp.edit().putBoolean("showintersplash", false).apply();
        } else {
            if (Constant.is_tapdaq_enabled) {
                showtapdaqinter();
            } else if (Constant.is_admob_enabled) {
                showadmobinter();
            } else {
                OpennextActivity();
            }
            sp.edit().putBoolean("showintersplash", true).apply();
        }


    }

    void showadmobinter() {
        AdRequest adRequest = new AdRequest.Builder().build();
        // The ad unit id is the stored constant with the ca-app-pub- prefix added in front.
        InterstitialAd.load(this, "ca-app-pub-" + Constant.admob_Interstitial, adRequest, new InterstitialAdLoadCallback() {
            @Override
            public void onAdLoaded(InterstitialAd interstitialAd) {
                // The admobinterstitialAd reference will be null until
                // an ad is loaded.
                admobinterstitialAd = interstitialAd;
                // The callback is attached before show, so dismissal and a failure to display both
                // lead to MainActivity.
                admobinterstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                    @Override
                    public void onAdDismissedFullScreenContent() {
                        // Called when fullscreen content is dismissed.
                        Log.d("TAG", "The ad was dismissed.");
                        OpennextActivity();
                    }


                    @Override
                    public void onAdShowedFullScreenContent() {
                        // Called when fullscreen content is shown.
                        // Make sure to set your reference to null so you don't
                        // show it a second time.
                        admobinterstitialAd = null;
                        Log.d("TAG", "The ad was shown.");
                    }

                    @Override
                    public void onAdFailedToShowFullScreenContent(AdError adError) {
                        OpennextActivity();
                    }
                });

                Log.i("FBAudienceNetwork", "onAdLoaded");
                // Show the ad
                admobinterstitialAd.show(Splash2Activity.this);
            }

            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                Log.i("FBAudienceNetwork", loadAdError.getMessage());
                // Handle the error
                admobinterstitialAd = null;
                // Recording the failure means a later Tapdaq load failure will not come back here;
                // Tapdaq is re-initialised rather than loaded directly, so its success path runs
                // through loadInterstitialAd again.
                isadmob = false;
                if (istapdaq && Constant.is_tapdaq_enabled) {
                    init_tapdaq();
                } else {
                    OpennextActivity();
                }

            }
        });
    }

    void showtapdaqinter() {

        // Loads a video interstitial for the configured placement and hands over to the show step
        // once it loads.
        Tapdaq.getInstance().loadVideo(this, Constant.tapdaq_Interstitial, new TMAdListener() {
            @Override
            public void didLoad() {
                showreadytapdaqinter();
            }

            @Override
            public void didFailToLoad(TMAdError error) {
                // Clearing istapdaq stops AdMob's failure handler from coming back to Tapdaq, which
                // ends the fallback chain.
                istapdaq = false;
                if (isadmob && Constant.is_admob_enabled) {
                    showadmobinter();
                } else {
                    OpennextActivity();
                }
            }
        });
    }

    void showreadytapdaqinter() {
        // The ad is shown only if the placement reports ready; closing it, failing to display it
        // or not being ready all open MainActivity.
        if (Tapdaq.getInstance().isVideoReady(this, Constant.tapdaq_Interstitial)) {
            Tapdaq.getInstance().showVideo(this, Constant.tapdaq_Interstitial, new TMAdListener() {
                @Override
                public void didFailToDisplay(TMAdError error) {
                    OpennextActivity();
                }

                @Override
                public void didClose() {
                    OpennextActivity();
                }
            });
        } else {
            OpennextActivity();
        }
    }


    private void OpennextActivity() {
        Intent i = new Intent(Splash2Activity.this, MainActivity.class);
        startActivity(i);
        // Finishing removes the splash, so pressing Back in MainActivity does not return here.
        finish();
    }

    public static boolean isNetworkStatusAvialable(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // No connectivity service or no active network counts as offline; otherwise the active
        // network's connected state decides.
        if (connectivityManager != null) {
            NetworkInfo netInfos = connectivityManager.getActiveNetworkInfo();

            if (netInfos != null) {
                return netInfos.isConnected();
            }
        }
        return false;
    }

    public void handleAnimation() {

        animFadein = AnimationUtils.loadAnimation(getApplicationContext(),
                R.anim.fadein);

        animslideup = AnimationUtils.loadAnimation(getApplicationContext(),
                R.anim.slide_up);

        // Passing true makes both animations share the accelerate interpolator set on the set.
        AnimationSet s = new AnimationSet(true);
        s.setInterpolator(new AccelerateInterpolator());
        s.addAnimation(animslideup);
        s.addAnimation(animFadein);
        splashimagetop.startAnimation(s);

        s.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Only the offline path leaves from here; online, the ad callbacks open
                // MainActivity, so the animation just plays while ads load.
                if (!isNetworkStatusAvialable(getApplicationContext())) {
                    OpennextActivity();
                }

            }
        });
    }

}
