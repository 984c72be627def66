/*
 * Reads the scan once when the screen is created and keeps it in one final list that both the
 * adapter and the click handler use, so a tapped row's position indexes the same WifiObject that
 * row shows.
 */
package com.solletor.wificonnectionfinder;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;

/**
 * Lists the networks of the last scan; tapping one opens PasswordActivity with its name and a
 * generated password.
 */
public class FirstAct extends AppCompatActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_first);
        // The list is read only here, so rows show the scan as it stood at creation and are not
        // updated while the screen stays open.
        final ArrayList<WifiObject> networks = new WifiNetworks(this).getWifiListInfo();
        ListView list = findViewById(R.id.list);
        // ArrayAdapter fills each row from WifiObject.toString, so the row's three lines come from
        // that method.
        list.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, networks));
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent i = new Intent(FirstAct.this, PasswordActivity.class);
                i.putExtra("key", networks.get(position).SSID);
                // A new password is made on each tap and only passed in the extra, so tapping the
                // same network twice gives two different values.
                i.putExtra("pass", PasswordGenerator.passwdgen());
                startActivity(i);
            }
        });
    }
}
