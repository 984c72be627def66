/*
 * Home screen with four tappable icons: each plays a push animation and opens a screen, and three
 * of them then try to show a preloaded interstitial ad. The ad object is created once in onCreate
 * and reloaded by its own listener after every close, so later taps can show a fresh ad. The Wi-Fi
 * icon first runs the permission check, which calls statusCheck; that can stack a location dialog
 * and a Wi-Fi dialog before FirstAct opens. Pressing back starts StartingActivity instead of doing
 * the default back action.
 */
package com.solletor.wificonnectionfinder;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;

import com.solletor.wificonnectionfinder.SplashExit.Extra.StartingActivity;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

public class MainActivity extends AppCompatActivity {
    /**
     * One interstitial is shared by every click handler; it is reassigned only in onCreate and
     * reused for every later request.
     */
    InterstitialAd  mInterstitialAdMob;
    private ImageView setting;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // Order matters here: the field must be assigned before loadAdmobAd dereferences it, or
        // that call throws NullPointerException.
        mInterstitialAdMob = createAdmobFullAd();
        loadAdmobAd();
        bind();

    }

    private void bind() {
        ImageView test = findViewById(R.id.securitytest);
        test.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A new animation is loaded on each tap and started on the tapped view; navigation
                // begins straight after without waiting for it to end.
                final Animation icon_push_animation = AnimationUtils.loadAnimation(
                        getApplicationContext(), R.anim.viewpush);
                view.startAnimation(icon_push_animation);
                Intent i = new Intent(MainActivity.this, SecurityTest.class);
                startActivity(i);
                // The ad is shown only if a load has finished; otherwise the tap just navigates
                // with no ad.
                ShowGoogleInterstitial();
            }
        });
        ImageView password = findViewById(R.id.passwordgenerator);
        password.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                final Animation icon_push_animation = AnimationUtils.loadAnimation(
                        getApplicationContext(), R.anim.viewpush);
                view.startAnimation(icon_push_animation);
                Intent i = new Intent(MainActivity.this, PasswordGenerator.class);
                startActivity(i);
                ShowGoogleInterstitial();
            }
        });
        ImageView wifi = findViewById(R.id.wifisettings);
        wifi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                final Animation icon_push_animation = AnimationUtils.loadAnimation(
                        getApplicationContext(), R.anim.viewpush);
                view.startAnimation(icon_push_animation);
                // The boolean result is not read; the call is made for its side effects
                // (permission prompt, location and Wi-Fi dialogs), and FirstAct starts whatever it
                // returns.
                isWifiPermissionGranted();
                Intent i = new Intent(MainActivity.this, FirstAct.class);
                startActivity(i);
                ShowGoogleInterstitial();
            }
        });
        setting = findViewById(R.id.setting);
        setting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final Animation icon_push_animation = AnimationUtils.loadAnimation(
                        getApplicationContext(), R.anim.viewpush);
                v.startAnimation(icon_push_animation);
                // Opens the system Wi-Fi settings screen; unlike the other icons, this one never
                // shows the interstitial.
                startActivity(new Intent(android.provider.Settings.ACTION_WIFI_SETTINGS));

            }
        });
    }
    /**
     * super is not called, so back does not finish this activity; it only starts StartingActivity.
     */
    @Override
    public void onBackPressed()
    {
        Intent i = new Intent(this, StartingActivity.class);
        startActivity(i);
    }
    /**
     * Below API 23 it returns true without checking, because runtime permissions do not exist
     * there. From 23 on, a granted coarse-location permission runs statusCheck and returns true.
     * Otherwise the request is sent asynchronously, statusCheck still runs so its dialogs can
     * appear beside the system prompt, and false is returned before the user answers.
     */
    public boolean isWifiPermissionGranted() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return true;
        } else {
            if (checkSelfPermission(android.Manifest.permission.ACCESS_COARSE_LOCATION)
                    == PackageManager.PERMISSION_GRANTED) {
                statusCheck();
                return true;
            } else {
                ActivityCompat.requestPermissions(this, new String[]{android.Manifest.permission.ACCESS_COARSE_LOCATION}, 1);
                statusCheck();
                return false;
            }
        }
    }
    /**
     * The location dialog appears only when the GPS provider is off and isLocationEnabled also
     * reports off. When location is on, nothing is shown and the Wi-Fi check is skipped too, since
     * iswifienabled is called only inside this branch.
     */
    public void statusCheck() {
        final LocationManager manager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);

        if (!manager.isProviderEnabled(LocationManager.GPS_PROVIDER) && !isLocationEnabled(this)) {

            final Dialog dialog = new Dialog(MainActivity.this);
            dialog.setContentView(R.layout.importantdialog);
            // Non-cancelable, so back or an outside tap cannot close it; only its two buttons
            // dismiss it.
            dialog.setCancelable(false);

            TextView btncancel=dialog.findViewById(R.id.btncancel);
            TextView txt=dialog.findViewById(R.id.text);
            txt.setText("You must enable location to see wifi networks arround you");
            btncancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog.dismiss();
                }
            });
            Button button=dialog.findViewById(R.id.btnok);
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    startActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS));
                    dialog.dismiss();
                }
            });
            dialog.show();

            // Runs right after show, so when both location and Wi-Fi are off a Wi-Fi dialog opens
            // on top of the location one.
            iswifienabled(MainActivity.this);
        }
    }
    /**
     * Static so any activity can host the dialog. When Wi-Fi is on it returns true and shows
     * nothing. When Wi-Fi is off it shows a non-cancelable prompt whose OK button opens Wi-Fi
     * settings, and it returns false at once, not after the user acts.
     */
    public static Boolean iswifienabled(Activity activity)
    {
        final Dialog dialog = new Dialog(activity);
        dialog.setContentView(R.layout.importantdialog);
        dialog.setCancelable(false);
        WifiManager wifiManager = (WifiManager) activity.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        if (wifiManager.isWifiEnabled())
        {
            if(dialog.isShowing())
            {
                dialog.dismiss();
            }
            return true;
        }
        else {

            TextView btncancel=dialog.findViewById(R.id.btncancel);
            TextView txt=dialog.findViewById(R.id.text);
            txt.setText("You must enable Wi-Fi to see the Wi-fi networks arround you");
            btncancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog.dismiss();
                }
            });
            Button button=dialog.findViewById(R.id.btnok);
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    activity.startActivity(new Intent(Settings.ACTION_WIFI_SETTINGS));
                    dialog.dismiss();
                }
            });
            dialog.show();

            return false;
        }

    }

    /**
     * Below API 19 any non-empty list of allowed providers counts as enabled. From 19 on it reads
     * the location mode: any value other than LOCATION_MODE_OFF counts as enabled, and a missing
     * setting counts as disabled.
     */
    public static boolean isLocationEnabled(Context context) {
        Log.e("texx","g");
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            String locationProviders = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.LOCATION_PROVIDERS_ALLOWED);
            return !TextUtils.isEmpty(locationProviders);
        } else {
            int locationMode;
            try {
                locationMode = Settings.Secure.getInt(context.getContentResolver(), Settings.Secure.LOCATION_MODE);
            } catch (Settings.SettingNotFoundException e) {
                e.printStackTrace();
                return false;
            }
            return locationMode != Settings.Secure.LOCATION_MODE_OFF;
        }
    }
    /**
     * The ad unit id comes from string resources. The close callback requests a new ad, so each ad
     * that is shown is replaced by a fresh load.
     */
    private InterstitialAd createAdmobFullAd() {
        InterstitialAd mInterstitialAdMob = new InterstitialAd(this);
        mInterstitialAdMob.setAdUnitId(getString(R.string.interstitial_full_screen));
        mInterstitialAdMob.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                // preload the next ad once the current one is dismissed
                loadAdmobAd();
            }
            @Override
            public void onAdLoaded() {

            }
            @Override
            public void onAdOpened() {

            }
        });
        return mInterstitialAdMob;
    }
    private void loadAdmobAd() {
        mInterstitialAdMob.loadAd(new AdRequest.Builder().build());
    }
    private void ShowGoogleInterstitial() {
        // isLoaded stays false while a request is in flight, including the reload that follows
        // each close, so a quick second tap shows no ad.
        if (mInterstitialAdMob != null && mInterstitialAdMob.isLoaded()) {
            mInterstitialAdMob.show();
        }
    }
}
