package com.solletor.wificonnectionfinder;

/**
 * One network of the last scan, as WifiNetworks reads it; toString is its row in FirstAct's list.
 */
public class WifiObject {
    public final String SSID, BSSID, capabilities, frequency, level;

    public WifiObject(String SSID, String BSSID, String capabilities, String frequency, String level) {
        this.SSID = SSID;
        this.BSSID = BSSID;
        this.capabilities = capabilities;
        this.frequency = frequency;
        this.level = level;
    }

    @Override
    public String toString() {
        return SSID + "\n" + capabilities + "\n" + frequency + " MHz, " + level + " dBm";
    }
}
