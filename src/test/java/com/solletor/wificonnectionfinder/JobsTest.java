/*
 * Robolectric tests that reach each screen by clicks from whatever activity the manifest declares
 * as launcher, then check the next started intent by class or by settings action. The helpers
 * chain: home finds and starts the launcher, tile clicks a home tile, and networks primes
 * permission and scan state before opening the Wi-Fi list. The shared fields give every test the
 * same application and WifiManager, whose shadow state must be set before the screen that reads it
 * is created.
 */
package com.solletor.wificonnectionfinder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiManager;
import android.os.Looper;
import android.provider.Settings;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.solletor.wificonnectionfinder.SplashExit.Extra.StartingActivity;

import java.time.Duration;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Each job of the app, reached from the launcher activity as a person's taps reach it. */
@RunWith(RobolectricTestRunner.class)
public class JobsTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Tests set scan results and the enabled state on this manager's shadow before the activity
     * that reads them is built.
     */
    private final WifiManager wifi = (WifiManager) app.getSystemService(Context.WIFI_SERVICE);

    /** The next activity that from started, created and shown. */
    private <T extends Activity> T next(Activity from, Class<T> type) {
        // Takes the oldest not-yet-consumed started intent, so repeated calls walk the started
        // activities in order.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        // setup runs create, start and resume with the real intent, so the new screen sees the
        // same extras the app sent.
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /**
     * Used for intents that open system settings, which carry an action rather than one of this
     * app's classes.
     */
    private String nextAction(Activity from) {
        return shadowOf(from).getNextStartedActivity().getAction();
    }

    private MainActivity home() throws Exception {
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        // The launcher is looked up from the package manager rather than named, so the tests
        // follow whatever activity the manifest marks; get(0) throws if none is declared.
        String launcher = app.getPackageManager().queryIntentActivities(launch, 0).get(0).activityInfo.name;
        Activity start = Robolectric.buildActivity(Class.forName(launcher).asSubclass(Activity.class)).setup().get();
        start.findViewById(R.id.start).performClick();
        return next(start, MainActivity.class);
    }

    /** The screen that a home tile opens. */
    private <T extends Activity> T tile(int id, Class<T> type) throws Exception {
        MainActivity home = home();
        home.findViewById(id).performClick();
        return next(home, type);
    }

    /**
     * Coarse location is granted first so the tile skips the permission request, and results are
     * set before the tile because the list is read in onCreate.
     */
    private FirstAct networks(ScanResult... results) throws Exception {
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION);
        shadowOf(wifi).setScanResults(Arrays.asList(results));
        return tile(R.id.wifisettings, FirstAct.class);
    }

    private static ScanResult scan(String ssid, String capabilities, int frequency, int level) {
        ScanResult result = new ScanResult();
        result.SSID = ssid;
        // The same BSSID is used for every result; the tests check only SSID, capabilities,
        // frequency and level.
        result.BSSID = "00:11:22:33:44:55";
        result.capabilities = capabilities;
        result.frequency = frequency;
        result.level = level;
        return result;
    }

    @Test
    public void startOpensHomeAndBackLeavesTheApp() throws Exception {
        MainActivity home = home();
        // Back on home starts the launcher screen again, which next asserts by class.
        home.onBackPressed();
        StartingActivity start = next(home, StartingActivity.class);
        start.onBackPressed();
        // finishAffinity marks the launcher as finishing, which is how leaving the app shows up
        // here.
        assertTrue(start.isFinishing());
    }

    @Test
    public void homeTilesOpenTheirScreens() throws Exception {
        // An empty scan is set so the Wi-Fi tile at the end has results to read.
        shadowOf(wifi).setScanResults(Arrays.asList());
        MainActivity home = home();
        home.findViewById(R.id.securitytest).performClick();
        // A tapped tile gets an animation before its screen opens.
        assertNotNull(home.findViewById(R.id.securitytest).getAnimation());
        next(home, SecurityTest.class);
        home.findViewById(R.id.passwordgenerator).performClick();
        next(home, PasswordGenerator.class);
        home.findViewById(R.id.setting).performClick();
        assertEquals(Settings.ACTION_WIFI_SETTINGS, nextAction(home));
        home.findViewById(R.id.wifisettings).performClick();
        next(home, FirstAct.class);
    }

    @Test
    public void securityTestRatesByLength() throws Exception {
        SecurityTest test = tile(R.id.securitytest, SecurityTest.class);
        EditText password = test.findViewById(R.id.password);
        TextView result = test.findViewById(R.id.result);
        ImageView icon = test.findViewById(R.id.secu);
        // These lengths pin the boundaries: 13 characters rate good, 12 and 9 medium, 8 and empty
        // dangerous.
        String[] typed = {"1234567890123", "123456789012", "123456789", "12345678", ""};
        int[] icons = {R.drawable.check, R.drawable.warning, R.drawable.warning, R.drawable.cancl, R.drawable.cancl};
        int[] texts = {R.string.seclevelgood, R.string.seclevelmed, R.string.seclevelmed, R.string.secleveldang, R.string.secleveldang};
        for (int i = 0; i < typed.length; i++) {
            password.setText(typed[i]);
            test.findViewById(R.id.btncheck).performClick();
            // getCreatedFromResId tells which drawable resource the icon was set from; the typed
            // text labels a failing case.
            assertEquals(typed[i], icons[i], shadowOf(icon.getDrawable()).getCreatedFromResId());
            assertEquals(typed[i], test.getString(texts[i]), result.getText().toString());
        }
        test.findViewById(R.id.btnback).performClick();
        assertTrue(test.isFinishing());
    }

    @Test
    public void generatorGivesNewPasswords() throws Exception {
        PasswordGenerator generator = tile(R.id.passwordgenerator, PasswordGenerator.class);
        EditText field = generator.findViewById(R.id.password);
        generator.findViewById(R.id.btngenerate).performClick();
        String first = field.getText().toString();
        generator.findViewById(R.id.btngenerate).performClick();
        // Each generated password is 15 characters of digits and capital letters.
        assertTrue(first.matches("[0-9A-Z]{15}"));
        assertTrue(field.getText().toString().matches("[0-9A-Z]{15}"));
        assertNotEquals(first, field.getText().toString());
        generator.findViewById(R.id.btnsettings).performClick();
        assertEquals(Settings.ACTION_WIFI_SETTINGS, nextAction(generator));
        generator.findViewById(R.id.btnback).performClick();
        assertTrue(generator.isFinishing());
    }

    @Test
    public void wifiTileAsksForLocationAndWifi() throws Exception {
        LocationManager location = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        // Location, GPS and Wi-Fi are switched off and no permission is granted, so the tile has
        // every prompt to show.
        shadowOf(location).setLocationEnabled(false);
        shadowOf(location).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        wifi.setWifiEnabled(false);
        MainActivity home = home();
        home.findViewById(R.id.wifisettings).performClick();
        assertEquals(Manifest.permission.ACCESS_COARSE_LOCATION,
                shadowOf(home).getLastRequestedPermission().requestedPermissions[0]);
        List<Dialog> dialogs = ShadowDialog.getShownDialogs();
        // Both prompts are shown at once, location first and Wi-Fi second, which the indexes below
        // rely on.
        assertEquals(2, dialogs.size());
        // The list screen still starts even while the prompts are up.
        next(home, FirstAct.class);
        Dialog locationPrompt = dialogs.get(0);
        assertTrue(((TextView) locationPrompt.findViewById(R.id.text)).getText().toString().contains("location"));
        // OK opens location settings and closes its own dialog.
        locationPrompt.findViewById(R.id.btnok).performClick();
        assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS, nextAction(home));
        assertFalse(locationPrompt.isShowing());
        Dialog wifiPrompt = dialogs.get(1);
        assertTrue(((TextView) wifiPrompt.findViewById(R.id.text)).getText().toString().contains("Wi-Fi"));
        wifiPrompt.findViewById(R.id.btnok).performClick();
        assertEquals(Settings.ACTION_WIFI_SETTINGS, nextAction(home));
    }

    @Test
    public void networksListTheScanAndOpenAPassword() throws Exception {
        FirstAct list = networks(scan("Home", "[WPA2-PSK-CCMP][ESS]", 2437, -40), scan("Cafe", "[ESS]", 5180, -70));
        // The latest dialog is the scanning one that appears with the list; one second of
        // main-looper time lets its delayed dismissal run.
        Dialog scanning = ShadowDialog.getLatestDialog();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertFalse(scanning.isShowing());
        ListView view = list.findViewById(R.id.list);
        assertEquals(2, view.getAdapter().getCount());
        // Row 1 is Cafe, so rows keep scan order, and its text carries SSID, capabilities,
        // frequency and level.
        String row = ((TextView) view.getAdapter().getView(1, null, view)).getText().toString();
        assertTrue(row, row.contains("Cafe") && row.contains("[ESS]") && row.contains("5180") && row.contains("-70"));
        // Arguments are view, position 1 and id 1; only the position picks the network.
        view.performItemClick(null, 1, 1);
        Intent password = next(list, PasswordActivity.class).getIntent();
        assertEquals("Cafe", password.getStringExtra("key"));
        // The pass extra has the same format the generator screen shows.
        assertTrue(password.getStringExtra("pass").matches("[0-9A-Z]{15}"));
    }

    @Test
    public void networksWithWifiOffSwitchItOnAndListNothing() throws Exception {
        wifi.setWifiEnabled(false);
        FirstAct list = networks(scan("Home", "[ESS]", 2437, -40));
        // With Wi-Fi off the list is empty even though a result was set, and Wi-Fi ends up
        // switched on.
        assertEquals(0, ((ListView) list.findViewById(R.id.list)).getAdapter().getCount());
        assertTrue(wifi.isWifiEnabled());
    }

    @Test
    public void passwordCopiesOrCancelsBackToTheList() throws Exception {
        FirstAct list = networks(scan("Home", "[ESS]", 2437, -40));
        ListView view = list.findViewById(R.id.list);
        view.performItemClick(null, 0, 0);
        PasswordActivity copy = next(list, PasswordActivity.class);
        Intent intent = copy.getIntent();
        // The name field shows the SSID passed in the key extra.
        assertEquals("Home", ((TextView) copy.findViewById(R.id.name)).getText().toString());
        copy.findViewById(R.id.copy).performClick();
        ClipboardManager clipboard = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        // Copy puts the pass extra on the clipboard, toasts, finishes, and starts the list again.
        assertEquals(intent.getStringExtra("pass"), clipboard.getText().toString());
        assertEquals("Password Copied", ShadowToast.getTextOfLatestToast());
        assertTrue(copy.isFinishing());
        next(copy, FirstAct.class);
        // The copy screen has finished, so a second one is built from the same intent to test the
        // cancel button.
        PasswordActivity cancel = Robolectric.buildActivity(PasswordActivity.class, intent).setup().get();
        cancel.findViewById(R.id.cancle).performClick();
        assertTrue(cancel.isFinishing());
        next(cancel, FirstAct.class);
    }
}
