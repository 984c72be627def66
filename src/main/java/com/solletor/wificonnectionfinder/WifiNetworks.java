/*
 * Collects nearby Wi-Fi networks from the system's last scan results into WifiObject entries.
 * Creating the object shows a "Scanning" progress dialog at once, and getWifiListInfo closes it
 * one second after it runs.
 */
package com.solletor.wificonnectionfinder;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiManager;
import android.os.Handler;

import java.util.ArrayList;
import java.util.List;

public class WifiNetworks {
    private WifiManager manager;
    /**
     * Never cleared, so each call to getWifiListInfo appends the current results after the earlier
     * ones.
     */
    private ArrayList<WifiObject> wifiList;
    public ProgressDialog progressDialog;
    public ConnectivityManager connectivityManager;

    public WifiNetworks(Activity activity)
    {
        wifiList = new ArrayList<>();
        connectivityManager=(ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        manager = (WifiManager)activity.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
      // Shown from the constructor, so construction must happen on the main thread with a live
      // activity.
      progressDialog =  ProgressDialog.show(activity, "", "Scanning wifi networks...");
    }
    public ArrayList<WifiObject> getWifiListInfo() {

        // When Wi-Fi is off, it only asks to enable it and returns the list with no new entries; a
        // later call is needed to read results.
        if (!manager.isWifiEnabled()) {
            manager.setWifiEnabled(true);
        }
        else
        {
            // getScanResults returns the cached results of the latest scan, not a new scan;
            // frequency (MHz) and level (dBm) are stored as strings.
            List<ScanResult> scanResults = manager.getScanResults();
            for (int i = 0; i < scanResults.size(); i++) {
                wifiList.add(new WifiObject(scanResults.get(i).SSID, scanResults.get(i).BSSID, scanResults.get(i).capabilities, String.valueOf(scanResults.get(i).frequency), String.valueOf(scanResults.get(i).level)));
            }
        }
        // close the scanning dialog after a short delay
        Handler handler=new Handler();
        // new Handler() binds to the calling thread's Looper, so this method must run on a thread
        // that has one, such as the main thread.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if(progressDialog!=null)
                    progressDialog.dismiss();
            }
        },1000);
        return wifiList;

    }
}
