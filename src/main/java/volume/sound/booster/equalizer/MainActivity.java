/*
 * Runs the main volume booster screen. The dial sets a volume percentage from 0 to 100, the seek
 * bar sets a boost from 0 to 100, and six preset buttons set fixed pairs of the two. Each user
 * change goes through setVolume to VolumeBoosterService, and updateVolumeInfo then refreshes the
 * text, the arc and the speaker icon. The screen also loads a native ad from one of two networks,
 * falling back to the other, and shows a banner and interstitials through Adsmethod. The loaded
 * native ad view is reused inside the exit dialog. onResume reads the music stream level and
 * registers the song-info and notification callbacks, and onPause clears them.
 */
package volume.sound.booster.equalizer;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.media.AudioManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Vibrator;
import android.provider.MediaStore;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import com.example.d.myapplication.R;
import com.google.android.ads.nativetemplates.NativeTemplateStyle;
import com.google.android.ads.nativetemplates.TemplateView;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.identifier.AdvertisingIdClient;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.common.GooglePlayServicesNotAvailableException;
import com.google.android.gms.common.GooglePlayServicesRepairableException;
import com.google.android.material.navigation.NavigationView;
import com.shinelw.library.ColorArcProgressBar;
import com.tapdaq.sdk.Tapdaq;
import com.tapdaq.sdk.adnetworks.TDMediatedNativeAd;
import com.tapdaq.sdk.common.TMAdError;
import com.tapdaq.sdk.listeners.TMAdListener;

/**
 * Acts as its own listener for drawer menu items and for clicks on the play button, the more-apps
 * entry and the six app entries of the more-apps dialog, all dispatched by view id in onClick.
 */
public class MainActivity extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener, View.OnClickListener {

    SharedPreferences prefs = null;
    private AppRater appRater = null;
    private String artist = null;

    DrawerLayout drawer;
    ImageButton playStoreBtn;
    private View view;
    ImageView navbutton;
    private Dialog popupDialog;

    AudioManager mAudioManager;

    private LinearLayout adview, playImageView;
    private LinearLayout moreappss;
    ImageView iccvolume;

    /**
     * Static holder for the native ad container. openExitDialog moves this single view into the
     * dialog, so it must be detached from any parent before it is added again; onBackPressed and
     * the dialog's cancel button do that.
     */
    public static LinearLayout contentmyadsexit;
    /**
     * Boost percentage from 0 to 100. onCreate restores it from the "boost" preference, and it is
     * re-read from that preference whenever NotificationService reports an update.
     */
    private int boost = 0;

    private ImageView boostButton = null;
    private SeekBar boostSlider = null;
    private Handler handler = null;

    private TextView infoTextView = null;
    private TextView infoTextViewTwo = null;

    private ImageView muteButton = null;
    private TextView muteTextView;
    private TextView normalTextView;
    private TextView maxTextView;

    private TextView a100aTextView;
    private TextView a130aTextView;
    private TextView a160aTextView;
    private ImageView a100aImageView = null;
    private ImageView a130aImageView = null;
    private ImageView a160aImageView = null;


    private ImageView normalButton = null;
    private ColorArcProgressBar volumeArc;

    /**
     * Dial on a 0..1000 scale, ten times the volume percentage; every setProgress call passes
     * volume * 10 and the listener divides by 10.
     */
    private PotentiometerView potentiometer = null;
    /**
     * Posted two seconds after a volume change so infoTextView goes back from the volume line to
     * the track title.
     */
    private Runnable updateRunnable = null;
    private String track = null;
    private SongInfoReceiver.OnMetaChanged songInfoListener;
    Adsmethod adsmethod;
    private SharedPreferences mySettings;
    private Vibrator vib = null;
    private AudioManager audio;
    /**
     * Volume percentage from 0 to 100; the starting 100 is replaced in onResume by the current
     * music stream level.
     */
    private int volume = 100;
    private ProgressBar myprogressBar;
    private int rateus = 1;
    private int numberofapps;
    TextView titleapp;
    TemplateView templateView;
    NativeAdLayout tapdaqtemplate;
 //====================================================== OnCreate===================================================//

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_new);
        // Fetches the advertising id on a background thread; the rest of onCreate does not wait
        // for it.
        advertid();
        // On Lollipop and later the content is laid out under the status bar, and the status bar
        // is tinted with the accent color.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            window.setStatusBarColor(this.getResources().getColor(R.color.colorAccent));
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            params.topMargin = 55;
        }

        // Adsmethod gets a callback that opens the system music player when invoked.
        adsmethod = new Adsmethod(this, new InterAdListener() {
            @Override
            public void onClickShowPlayer() {
                startActivity(new Intent(MediaStore.INTENT_ACTION_MUSIC_PLAYER));
            }
        });
        // Requested up front because the preset buttons and the play button later call
        // showIntestitialAds.
        adsmethod.loadInterstitialAd();

        contentmyadsexit = findViewById(R.id.contentmyadsexit);
        templateView = findViewById(R.id.my_template);
        tapdaqtemplate = findViewById(R.id.tapdaqtemplate);
        // Preference file holding only the alternation flag. Its default of true means a first
        // launch takes the first branch below.
        sp = getSharedPreferences("loadnativad", MODE_PRIVATE);

        // alternate which ad network is tried first on each launch
        if (sp.getBoolean("loadnativad", true)) {
            // With the flag true, AdMob is tried when enabled, and Tapdaq only if AdMob is off.
            // Either loader's failure callback can still pass the request to the other network.
            if (Constant.is_admob_enabled) {
                MsetNativeAds();
            } else if (Constant.is_tapdaq_enabled) {
                nativetapdaq();
            }
            // The flag flips as soon as the request starts, not when it loads, so a failed load
            // still counts toward the alternation.
            sp.edit().putBoolean("loadnativad", false).apply();
        } else {
            if (Constant.is_tapdaq_enabled) {
                nativetapdaq();
            } else if (Constant.is_admob_enabled) {
                MsetNativeAds();
            }
            sp.edit().putBoolean("loadnativad", true).apply();
        }
        numberofapps = Integer.parseInt(getString(R.string.num_apps));
        adview = findViewById(R.id.adview);
        iccvolume = findViewById(R.id.iccvolume);
        playImageView = findViewById(R.id.playImageView);
        playImageView.setOnClickListener(this);
        moreappss = findViewById(R.id.moreappss);
        moreappss.setOnClickListener(this);
        // Loads an adaptive banner into the adview container.
        adsmethod.admobAdaptiveCall(adview);

        ////////////Navigation drawar///////////////////////////////////
        drawer = findViewById(R.id.drawer_layout);

        NavigationView navigationView = findViewById(R.id.nav_view);
        navigationView.setNavigationItemSelectedListener(this);
        // A null tint list keeps the menu icons in their own colors instead of a single tint.
        navigationView.setItemIconTintList(null);


        vib = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
        audio = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        // Holds the "boost" value and the "showPopupDialog" flag used by the headset warning.
        mySettings = getSharedPreferences("VATSpkPro", MODE_PRIVATE);


        this.appRater = new AppRater(this);
        // Initialised before any listener below can pass a value to
        // VolumeBoosterService.setVolume.
        VolumeBoosterService.init(this);

        this.muteButton = findViewById(R.id.muteImageView);
        this.muteTextView = findViewById(R.id.muteTextView);
        this.normalTextView = findViewById(R.id.normalTextView);
        this.maxTextView = findViewById(R.id.maxTextView);

        this.a100aTextView = findViewById(R.id.a100aTextView);
        this.a130aTextView = findViewById(R.id.a130aTextView);
        this.a160aTextView = findViewById(R.id.a160aTextView);


        this.a100aImageView = findViewById(R.id.a100aImageView);
        this.a130aImageView = findViewById(R.id.a130aImageView);
        this.a160aImageView = findViewById(R.id.a160aImageView);
        this.volumeArc = findViewById(R.id.bar3);


        navbutton = findViewById(R.id.navtogle);
        navbutton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                // Toggles the start drawer: it opens when closed and closes when open.
                if (!drawer.isDrawerOpen(Gravity.START)) {
                    drawer.openDrawer(Gravity.START);
                } else {
                    drawer.closeDrawer(Gravity.START);
                }
            }
        });
        mAudioManager = (AudioManager) this.getSystemService(Context.AUDIO_SERVICE);
        eventplay = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MEDIA_PLAY);
        eventpause = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MEDIA_PAUSE);
        eventnext = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MEDIA_NEXT);
        eventprevious = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MEDIA_PREVIOUS);
        this.normalButton = findViewById(R.id.normalImageView);
        this.boostButton = findViewById(R.id.boostImageView);
        // Restores the last saved boost; the slider maximum of 100 matches the boost range.
        this.boost = this.mySettings.getInt("boost", 0);
        this.boostSlider = findViewById(R.id.boostSeekBar);
        this.boostSlider.setMax(100);
        this.boostSlider.setProgress(this.boost);
        this.boostSlider.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            public void onStopTrackingTouch(SeekBar seekBar) {
                // The notification is refreshed only once the drag ends, not on every step of the
                // slider.
                NotificationService.start(MainActivity.this, "action_init");
            }

            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Only user drags get through. The presets and onResume set the slider in code
                // with fromUser false, so their preset highlight is not cleared here.
                if (fromUser) {
                    MainActivity.this.boost = progress;
                    // Any manual boost change clears every preset highlight.
                    MainActivity.this.setButtons(false, false, false, false, false, false);
                    MainActivity.this.setVolume();

                    // Runs after setVolume, so during a drag the icon follows the boost and
                    // overrides what updateVolumeInfo chose from the volume. For example, volume
                    // 50 with boost dragged to 0 ends with the off icon.
                    if (progress > 0) {
                        seticcvolume(true);
                    } else {
                        seticcvolume(false);
                    }
                }
            }
        });

        this.potentiometer = findViewById(R.id.potentiometerView);
        this.potentiometer.setPotentiometerListener(new PotentiometerView.PotentiometerListener() {
            public void onPotentiometerChanged(int value) {
                // Snaps the top of the dial to the full value. Without it, 995 / 10 would truncate
                // to 99; with it, 995 becomes 1000 and gives 100.
                if (990 < value) {
                    value = 1000;
                }

                // Integer division truncates, so a dial value of 457 gives volume 45.
                MainActivity.this.volume = value / 10;
                // Turning the dial clears every preset highlight, because the new value may not
                // match any preset.
                MainActivity.this.setButtons(false, false, false, false, false, false);
                MainActivity.this.setVolume();
            }
        });

        this.infoTextView = findViewById(R.id.infoTextView);
        this.infoTextViewTwo = findViewById(R.id.infoTextViewtow);
        // Created on the UI thread, so the posted runnable updates the views on that thread.
        this.handler = new Handler();
        this.updateRunnable = new Runnable() {
            public void run() {
                MainActivity.this.updateSongInfo();
            }
        };

        // Registered in onResume and stopped in onPause, so it listens while the screen is shown.
        songInfoListener = new SongInfoReceiver.OnMetaChanged() {
            // Track and artist are kept in fields so that updateVolumeInfo can tell whether there
            // is song info to switch back to after a volume change.
            public void onMetaChanged(String artist, String track) {
                MainActivity.this.artist = artist;
                MainActivity.this.track = track;
                MainActivity.this.updateSongInfo();
            }
        };

        // Starts the notification service with the init action at launch, as the slider and
        // presets do after each change.
        NotificationService.start(MainActivity.this, "action_init");
        // May show the external-device warning dialog, depending on the headset state and the
        // saved preference.
        checkExternealDevice();
    }

    public void nativetapdaq() {
        // Requests a mediated native ad for the unit in Constant.tapdaq_native. On success it
        // fills tapdaqtemplate, records an impression and sets the flags that openExitDialog
        // reads.
        Tapdaq.getInstance().loadMediatedNativeAd(this, Constant.tapdaq_native, new TMAdListener() {
            @Override
            public void didLoad(TDMediatedNativeAd ad) {
                super.didLoad(ad);
                isnativeload = true;
                // Tells openExitDialog to show the Tapdaq template and to hide the rating bar.
                isnativetapdaq =true;
                tapdaqtemplate.populate(ad);
                ad.trackImpression(MainActivity.this);
            }

            @Override
            public void didFailToLoad(TMAdError e) {
                Log.e("myads", "load native ads tapdaq " + e.getErrorMessage());
                // Marks Tapdaq as failed before falling back. If Tapdaq fails, AdMob is tried; if
                // AdMob then fails too, its callback sees istapdaqnative set and stops, so neither
                // network is retried in a loop.
                istapdaqnative = true;
                if (Constant.is_admob_enabled && !isadmobnative) {
                    MsetNativeAds();
                }
            }

            @Override
            public void didDisplay() {
                Log.e("myads", "didDisplay");
            }

            @Override
            public void didClick() {
                Log.e("myads", "didClick");
            }
        });
    }

    SharedPreferences sp;

    ///////////admob
    void MsetNativeAds() {
        // The AdMob unit id is built by putting the fixed prefix in front of the constant.
        AdLoader.Builder builder = new AdLoader.Builder(this, "ca-app-pub-" + Constant.admob_native);
        // Requests one AdMob native ad. On load it styles and fills the my_template view and sets
        // the flags that openExitDialog reads; on failure it falls back to Tapdaq in the same way
        // nativetapdaq falls back to AdMob.
        builder.forNativeAd(new NativeAd.OnNativeAdLoadedListener() {
            @Override
            public void onNativeAdLoaded(NativeAd nativeAd) {
                isnativeload = true;
                // Tells openExitDialog to show the AdMob template and to hide the rating bar.
                isnativadmob = true;
                NativeTemplateStyle styles = new NativeTemplateStyle.Builder().build();
                TemplateView template = findViewById(R.id.my_template);
                template.setStyles(styles);
                template.setNativeAd(nativeAd);
            }
        }).withAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                // Records the AdMob failure so that a later Tapdaq failure does not call back into
                // this method.
                isadmobnative = true;
                if (Constant.is_tapdaq_enabled && !istapdaqnative) {
                    nativetapdaq();
                }
            }
        }).build().loadAd(new AdRequest.Builder().build());
    }

    /**
     * Each known menu id starts its own intent. The drawer closes after any item, and returning
     * true marks the item as handled.
     */
    public boolean onNavigationItemSelected(MenuItem item) {
        // Handle navigation view item clicks here.
        int id = item.getItemId();

        if (id == R.id.nav_share) {
            Intent myIntent = new Intent(Intent.ACTION_SEND);
            myIntent.setType("text/plain");
            // The shared text ends with a store page link built from this app's package name.
            String body = "Best Call recorder app download now. " + "https://play.google.com/store/apps/details?id=" + getApplicationContext().getPackageName();
            String sub = "Share App";
            myIntent.putExtra(Intent.EXTRA_SUBJECT, sub);
            myIntent.putExtra(Intent.EXTRA_TEXT, body);
            startActivity(Intent.createChooser(myIntent, "Share via"));
        } else if (id == R.id.rate_us) {
            // Opens this app's page through the market scheme.
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + getApplicationContext().getPackageName()));
            startActivity(intent);
        } else if (id == R.id.More_apps) {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(getString(R.string.devlopper_store))));
        } else if (id == R.id.Privacy_Policy) {
            startActivity(new Intent(this, Privacy_policy.class));
        }
        drawer.closeDrawer(GravityCompat.START);
        return true;
    }


    /**
     * Saves showPopupDialog as false so checkExternealDevice stops showing the warning, then
     * dismisses popupDialog.
     */
    class PopupOkListener implements View.OnClickListener {
        public PopupOkListener() {
        }

        public void onClick(View v) {
            // commit writes the change synchronously before the dialog is dismissed.
            SharedPreferences.Editor editor = MainActivity.this.mySettings.edit();
            editor.putBoolean("showPopupDialog", false);
            editor.commit();
            MainActivity.this.popupDialog.dismiss();
        }
    }


    class PopupCancelListener implements View.OnClickListener {
        public PopupCancelListener() {
        }

        public void onClick(View v) {
            MainActivity.this.popupDialog.dismiss();
        }
    }


    class PopupDismissListener implements DialogInterface.OnDismissListener {
        public PopupDismissListener() {
        }

        public void onDismiss(DialogInterface dialog) {
        }
    }

    public void showinfoex() {
        android.app.AlertDialog.Builder alertDialog = new android.app.AlertDialog.Builder(this);
        alertDialog.setTitle("No external audio device was detected.");
        alertDialog.setMessage("For maximum results, please plug-in your external speakers or headsets .Otherwise the effect from your device's speakers may not be that stunning.");
        alertDialog.setPositiveButton("I know", new DialogInterface.OnClickListener()
        {
            @Override
            public void onClick(DialogInterface dialog, int which) {


                    // Writes showPopupDialog false, the value checkExternealDevice reads; the
                    // dialog button then dismisses the dialog on its own.
                    SharedPreferences.Editor editor = mySettings.edit();
                    editor.putBoolean("showPopupDialog", false);
                    editor.commit();
                }




        });

        alertDialog.setNegativeButton("Got it!", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });

        android.app.AlertDialog alert = alertDialog.create();
        alert.show();
    }
    /**
     * Shows the stored track and artist, with a missing value shown as blank text.
     */
    private void updateSongInfo() {
        String track = this.track;
        if (track == null) {
            track = "";
        }
        String artist = this.artist;
        if (artist == null) {
            artist = "";
        }
        this.infoTextView.setText(track);
        this.infoTextViewTwo.setText(artist);
    }

    /**
     * Writes a line such as "Volume: 80%   Boost: 0%" into the track text view and moves the arc
     * to the volume percentage.
     */
    private void updateVolumeInfo() {
        this.infoTextView.setText("Volume: " + this.volume + "%" + "   " + "Boost: " + this.boost + "%");
        volumeArc.setCurrentValues(this.volume);

        // The volume line stays on screen when no song info has arrived; otherwise the track title
        // returns after the delay.
        if (this.track != null || this.artist != null) {
            // show the song info again after a short delay
            this.handler.removeCallbacks(this.updateRunnable);
            // Removing the pending runnable first means repeated changes restart the two-second
            // wait, so only the last change counts.
            this.handler.postDelayed(this.updateRunnable, 2000);
        }
        // The icon here follows the volume alone; the slider listener may override it afterwards
        // based on the boost.
        if (volume > 0) {
            seticcvolume(true);
        } else {
            seticcvolume(false);
        }
    }

    private void seticcvolume(boolean b) {
        if (b) {

            iccvolume.setImageResource(R.drawable.ic_volume_up_24dp);
        } else {
            iccvolume.setImageResource(R.drawable.ic_volume_off_24dp);
        }
    }

    /**
     * Callers set volume and boost first; this passes both to the service together and then
     * refreshes the display.
     */
    private void setVolume() {
        VolumeBoosterService.setVolume(this.volume, this.boost);
        updateVolumeInfo();
    }

    /**
     * The six flags are, in order, mute, normal, max boost, 100, 130 and 160. A true flag gives
     * that button the pressed drawable and highlight text color, and a false flag gives the plain
     * drawable and white text.
     */
    private void setButtons(boolean bt1, boolean bt2, boolean bt3, boolean bt4, boolean bt5, boolean bt6) {
        this.muteButton.setImageResource(bt1 ? R.drawable.bg_button_p : R.drawable.bg_button_max_n);
        this.muteTextView.setTextColor(bt1 ? Color.parseColor("#ff6800") : Color.parseColor("#ffffff"));
        this.normalButton.setImageResource(bt2 ? R.drawable.bg_button_p : R.drawable.bg_button_max_n);
        this.normalTextView.setTextColor(bt2 ? Color.parseColor("#ff6800") : Color.parseColor("#ffffff"));

        this.boostButton.setImageResource(bt3 ? R.drawable.bg_button_p : R.drawable.bg_button_max_n);
        this.maxTextView.setTextColor(bt3 ? Color.parseColor("#ff6800") : Color.parseColor("#ffffff"));

        this.a100aImageView.setImageResource(bt4 ? R.drawable.bg_button_p : R.drawable.bg_button_max_n);
        this.a100aTextView.setTextColor(bt4 ? Color.parseColor("#ff6800") : Color.parseColor("#ffffff"));

        this.a130aImageView.setImageResource(bt5 ? R.drawable.bg_button_p : R.drawable.bg_button_max_n);
        this.a130aTextView.setTextColor(bt5 ? Color.parseColor("#ff6800") : Color.parseColor("#ffffff"));

        this.a160aImageView.setImageResource(bt6 ? R.drawable.bg_button_p : R.drawable.bg_button_max_n);
        this.a160aTextView.setTextColor(bt6 ? Color.parseColor("#ff6800") : Color.parseColor("#ffffff"));

    }


    /**
     * Mute preset: volume 0 and boost 0. Each preset moves the dial and slider, highlights its own
     * button, applies the values, refreshes the notification, vibrates for 10 ms and asks
     * Adsmethod for an interstitial.
     */
    public void onMuteClicked(View v) {
        this.volume = 0;
        this.boost = 0;
        // Volume 0 times 10 puts the dial at its lowest position.
        potentiometer.setProgress(this.volume * 10);
        // Set in code, so the slider listener sees fromUser false and leaves the highlight chosen
        // below in place.
        boostSlider.setProgress(this.boost);
        setButtons(true, false, false, false, false, false);
        setVolume();
        NotificationService.start(MainActivity.this, "action_init");
        this.vib.vibrate(10);
        adsmethod.showIntestitialAds();
    }

    /**
     * Normal preset: volume 80 and no boost, which puts the dial at 800.
     */
    public void onNormalClicked(View v) {
        this.volume = 80;
        this.boost = 0;
        potentiometer.setProgress(this.volume * 10);
        boostSlider.setProgress(this.boost);
        setButtons(false, true, false, false, false, false);
        setVolume();
        NotificationService.start(MainActivity.this, "action_init");
        this.vib.vibrate(10);
        adsmethod.showIntestitialAds();
    }

    /**
     * Max preset: full volume with full boost, so both the dial and the slider end at their
     * maximum.
     */
    public void onBoostClicked(View v) {
        this.volume = 100;
        this.boost = 100;
        potentiometer.setProgress(this.volume * 10);
        boostSlider.setProgress(this.boost);
        setButtons(false, false, true, false, false, false);
        setVolume();
        NotificationService.start(MainActivity.this, "action_init");
        this.vib.vibrate(10);
        adsmethod.showIntestitialAds();
    }

    /**
     * Full volume with no boost.
     */
    public void ona100aClicked(View v) {
        this.volume = 100;
        this.boost = 0;
        potentiometer.setProgress(this.volume * 10);
        boostSlider.setProgress(this.boost);

        setButtons(false, false, false, true, false, false);
        setVolume();
        NotificationService.start(MainActivity.this, "action_init");
        this.vib.vibrate(10);
        adsmethod.showIntestitialAds();
    }

    /**
     * Full volume with boost 30.
     */
    public void ona130aClicked(View v) {
        this.volume = 100;
        this.boost = 30;
        potentiometer.setProgress(this.volume * 10);
        boostSlider.setProgress(this.boost);
        setButtons(false, false, false, false, true, false);
        setVolume();
        NotificationService.start(MainActivity.this, "action_init");
        this.vib.vibrate(10);
        adsmethod.showIntestitialAds();
    }

    /**
     * Full volume with boost 60.
     */
    public void ona160aClicked(View v) {
        this.volume = 100;
        this.boost = 60;
        potentiometer.setProgress(this.volume * 10);
        boostSlider.setProgress(this.boost);
        setButtons(false, false, false, false, false, true);
        setVolume();
        NotificationService.start(MainActivity.this, "action_init");
        this.vib.vibrate(10);
        adsmethod.showIntestitialAds();
    }

    /**
     * Maps the current pair back to a preset highlight. Only exact matches count: a stream level
     * of 12 of 15 gives volume 80, and with boost 0 that highlights normal, while volume 46
     * matches no preset and clears every highlight.
     */
    private void initButtons() {
        if (100 == this.volume && 100 == this.boost) {
            setButtons(false, false, true, false, false, false);
        } else if (80 == this.volume && 0 == this.boost) {
            setButtons(false, true, false, false, false, false);
        } else if (0 == this.volume && 0 == this.boost) {
            setButtons(true, false, false, false, false, false);
        } else if (100 == this.volume && 0 == this.boost) {
            setButtons(false, false, false, true, false, false);
        } else if (100 == this.volume && 30 == this.boost) {
            setButtons(false, false, false, false, true, false);
        } else if (100 == this.volume && 60 == this.boost) {
            setButtons(false, false, false, false, false, true);
        } else {
            setButtons(false, false, false, false, false, false);
        }

    }

    /**
     * Syncs the screen with the system each time it comes to the front: it reads the stream level,
     * positions the dial, picks the highlight, refreshes the text and installs the two listeners.
     */
    protected void onResume() {
        super.onResume();
        // Converts the music stream to a 0..100 percentage. For example, 7 of 15 gives
        // (7 / 15) * 100 = 46.67, which is truncated to 46. The float cast matters: integer
        // division would give 0 for every level below the maximum.
        this.volume = (int)(((float) audio.getStreamVolume(AudioManager.STREAM_MUSIC) / audio.getStreamMaxVolume(AudioManager.STREAM_MUSIC)) * 100.0f);

        // Places the dial at the stream level on its 0..1000 scale.
        potentiometer.setProgress(volume * 10);
        initButtons();
        updateVolumeInfo();
        // Starts song metadata updates; onPause, onStop, onDestroy and the exit button all call
        // stop.
        SongInfoReceiver.init(this, songInfoListener);

        // Static callback that re-reads boost from the "boost" preference instead of keeping its
        // own copy, then syncs the slider, the highlight and the text. onPause sets it back to
        // null so it does not reach this activity while paused.
        NotificationService.notificationUpdate = new NotificationService.NotificationUpdate() {
            public void onNotificationUpdate() {
                MainActivity.this.boost = MainActivity.this.mySettings.getInt("boost", 0);
                boostSlider.setProgress(boost);
                initButtons();
                updateVolumeInfo();
            }
        };
    }


    /**
     * Opens a store or web link, and shows a toast instead of crashing when no app can handle it.
     */
    private void openStoreLink(String link) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(link));
        try {
            startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(this, " unable to find market app", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Builds the exit dialog. If either native ad loaded, the rating bar is hidden and the shared
     * ad container is moved into the dialog; otherwise the rating bar is shown. Rate opens the
     * store page, exit stops the song receiver and finishes, and cancel detaches the container and
     * dismisses.
     */
    public void openExitDialog() {  //code for rate app
        final Dialog dialog;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Uses the Material light alert theme where it exists and the default dialog theme on
            // older versions.
            dialog = new Dialog(MainActivity.this, android.R.style.Theme_Material_Light_Dialog_Alert);
        } else {
            dialog = new Dialog(MainActivity.this);
        }
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.exit_dialog_new);

        LinearLayout cancel = dialog.findViewById(R.id.cancel_exitapp);
        LinearLayout exitapp = dialog.findViewById(R.id.exit_app);
        LinearLayout rateus = dialog.findViewById(R.id.rateus_exitapp);

        LinearLayout dialogcontentmyadsexit = dialog.findViewById(R.id.dialogcontentmyadsexit);
        RatingBar rat = dialog.findViewById(R.id.rating);

        if (isnativadmob || isnativetapdaq){
            rat.setVisibility(View.GONE);
        // addView fails if the container still has a parent, which is why every path that can lead
        // here detaches it first.
        dialogcontentmyadsexit.addView(contentmyadsexit);
        contentmyadsexit.setVisibility(View.VISIBLE);
            if (isnativadmob){
                templateView.setVisibility(View.VISIBLE);
            }
            if (isnativetapdaq){
                tapdaqtemplate.setVisibility(View.VISIBLE);
            }

        }
        else {
            rat.setVisibility(View.VISIBLE);
        }

        rateus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                openStoreLink("market://details?id=" + getPackageName());
            }
        });
        exitapp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // Stops the song receiver before finishing so metadata callbacks end with the
                // screen.
                SongInfoReceiver.stop(MainActivity.this);
                 finish();
            }
        });
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Detaching the container on cancel lets the next dialog add it again; a dismiss
                // by the back key is covered by onBackPressed, which detaches it before reopening.
                if (contentmyadsexit.getParent() != null) {
                    ((LinearLayout) contentmyadsexit.getParent()).removeView(contentmyadsexit);
                }
                dialog.dismiss();
            }
        });
        dialog.show();
        // The width is set after show so that the dialog spans the full screen width.
        dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.WRAP_CONTENT);
    }

    /**
     * Detaches the ad container before anything else. The back key then closes an open drawer, or,
     * when the drawer is closed, shows the exit dialog instead of leaving directly.
     */
    @Override
    public void onBackPressed() {
        if (contentmyadsexit.getParent() != null) {
            ((LinearLayout) contentmyadsexit.getParent()).removeView(contentmyadsexit);
        }
        if (drawer.isDrawerOpen(GravityCompat.START)) {
            drawer.closeDrawer(GravityCompat.START);
        } else {
            openExitDialog();
        }
    }

    @Override
    public void onPause(){
        // Cleared before super.onPause so no notification update reaches the paused screen.
        NotificationService.notificationUpdate = null;
        super.onPause();
        SongInfoReceiver.stop(MainActivity.this);
    }
    /**
     * Warns once per launch when no wired headset is connected; isWiredHeadsetOn is the only
     * device check made here.
     */
    protected void checkExternealDevice() {
        AudioManager audio = (AudioManager) getSystemService(Context.AUDIO_SERVICE);

        if (audio.isWiredHeadsetOn()) {
            return;
        }



        boolean showPopup =  this.mySettings.getBoolean("showPopupDialog",true);
        if(showPopup) {
            // no external device found, warn user
            showinfoex();
        }
    }

    /**
     * Returns false when there is no connectivity service or no active network, and otherwise
     * returns whether the active network is connected.
     */
    public static boolean isNetworkStatusAvialable(Context context)
    {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivityManager != null)
        {
            NetworkInfo netInfos = connectivityManager.getActiveNetworkInfo();
            if (netInfos != null)
            {
                return netInfos.isConnected();
            }
        }
        return false;
    }


    /**
     * Dispatches clicks by view id. The play button shows an interstitial when online and opens
     * the music player directly when offline, and any exception on that path shows a toast. app_1
     * to app_6 come from the more-apps dialog and open store links read from string resources.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.playImageView:
                try {
                    if (isNetworkStatusAvialable(MainActivity.this)) {
                        Adsmethod.isplayerbtn = true;
                        adsmethod.showIntestitialAds();
                    } else {
                        // With no connection, no interstitial is attempted and the player opens at
                        // once.
                        startActivity(new Intent(MediaStore.INTENT_ACTION_MUSIC_PLAYER));
                    }
                } catch (Exception e) {
                    Toast.makeText(this, "No music player found", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.moreappss:
                openMoreappsDialog();
                break;

            case R.id.app_1:
                openStoreLink(getString(R.string.appurl_1));
                break;
            case R.id.app_2:
                openStoreLink(getString(R.string.appurl_2));
                break;

            case R.id.app_3:
                openStoreLink(getString(R.string.appurl_3));
                break;
            case R.id.app_4:
                openStoreLink(getString(R.string.appurl_4));
                break;
            case R.id.app_5:
                openStoreLink(getString(R.string.appurl_5));
                break;
            case R.id.app_6:
                openStoreLink(getString(R.string.appurl_6));
                break;

        }
    }

    /**
     * Shows a full-width dialog at the bottom of the screen listing six apps. Each entry's clicks
     * come back to this activity's onClick.
     */
    public void openMoreappsDialog() {
        final Dialog dialog;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            dialog = new Dialog(MainActivity.this, android.R.style.Theme_Material_Light_Dialog_Alert);
        } else {
            dialog = new Dialog(MainActivity.this);
        }
        Window window = dialog.getWindow();
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_moreapps);
        // The first app entry, stored in the variable named cancel.
        View cancel = dialog.findViewById(R.id.app_1);
        cancel.setOnClickListener(this);
        View app2 = dialog.findViewById(R.id.app_2);
        app2.setOnClickListener(this);
        View app3 = dialog.findViewById(R.id.app_3);
        app3.setOnClickListener(this);
        View app4 = dialog.findViewById(R.id.app_4);
        app4.setOnClickListener(this);
        View app5 = dialog.findViewById(R.id.app_5);
        app5.setOnClickListener(this);
        View app6 = dialog.findViewById(R.id.app_6);

        app6.setOnClickListener(this);
        dialog.setCancelable(true);
        // The window size and gravity are set before show, on the window obtained from the dialog.
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        window.setGravity(Gravity.BOTTOM);
        dialog.show();
    }


    @Override
    protected void onStop() {
        // Repeats the stop already done in onPause, so SongInfoReceiver.stop can run several times
        // during one exit.
        SongInfoReceiver.stop(this);
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        SongInfoReceiver.stop(this);
        super.onDestroy();
    }
    KeyEvent eventplay, eventpause, eventnext, eventprevious;

    void advertid() {
        // Looks up the advertising id off the main thread and logs it on the main thread. Any
        // failure leaves the result null, and then nothing is logged.
        new AsyncTask<Void, Void, String>() {
            @Override
            protected String doInBackground(Void... voids) {
                AdvertisingIdClient.Info adInfo = null;
                try {
                    adInfo = AdvertisingIdClient.getAdvertisingIdInfo(MainActivity.this.getApplicationContext());
                } catch (GooglePlayServicesNotAvailableException e) {
                    e.printStackTrace();
                } catch (GooglePlayServicesRepairableException e) {
                    e.printStackTrace();
                } catch (Exception e) {
                    e.printStackTrace();
                }

                String id = null;
                try {
                    // If the lookup above failed, adInfo is null; the resulting exception is
                    // caught here, so the method returns null.
                    id = adInfo.getId();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return id;
            }

            @Override
            protected void onPostExecute(String id) {
                if (id != null) {
                    Log.d("testa", id);
                }
            }
        }.execute();
    }
    boolean isnativeload;
    /**
     * Failure flags, set when that network's native load fails; they stop the two fallbacks from
     * calling each other again.
     */
    boolean isadmobnative;
    boolean istapdaqnative;
    /**
     * Success flags, read by openExitDialog to choose which template to show and whether to hide
     * the rating bar.
     */
    boolean isnativadmob;
    boolean isnativetapdaq;
}
