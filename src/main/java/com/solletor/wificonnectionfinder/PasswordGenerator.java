/*
 * Generates a random 15-character password from digits and upper-case letters into an editable
 * field. Other buttons open the system Wi-Fi settings or close the screen.
 */
package com.solletor.wificonnectionfinder;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import java.security.SecureRandom;
import java.util.Random;

public class PasswordGenerator extends AppCompatActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_password_generator);
        final EditText txtpassword = findViewById(R.id.password);
        Button btn = findViewById(R.id.btngenerate);
        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String password = passwdgen();
                txtpassword.setText(password);
            }
        });
        Button btnsettings=findViewById(R.id.btnsettings);
        btnsettings.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(android.provider.Settings.ACTION_WIFI_SETTINGS));

            }
        });
        ImageView back=findViewById(R.id.btnback);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                PasswordGenerator.this.finish();
            }
        });
    }
    public static String passwdgen()
    {
        // Draws come from SecureRandom, used through the plain Random interface.
        Random rand = new SecureRandom();
        final String ALPHA_NUM = "0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZ";
        StringBuilder sb = new StringBuilder(15);
        // Each of the 15 picks is uniform over the 36 characters, since nextInt(36) yields 0 to
        // 35; for example, x = 10 appends 'A'. That gives 36^15 possible results, about 77.5 bits
        // of entropy.
        for (int i = 0; i < 15; i++) {
            int x = rand.nextInt(ALPHA_NUM.length());
            sb.append(ALPHA_NUM.charAt(x));
        }
        return sb.toString();
    }
    @Override
    public void onBackPressed()
    {
       // Keeps the default back behaviour, which finishes this screen.
       super.onBackPressed();
    }
}
