package com.solletor.wificonnectionfinder.SplashExit.Extra;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.solletor.wificonnectionfinder.MainActivity;
import com.solletor.wificonnectionfinder.R;

/**
 * Launcher screen: Start opens the home screen. The home screen's back key comes back here, so this
 * screen's back key closes the whole app.
 */
public class StartingActivity extends AppCompatActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_starting);
        findViewById(R.id.start).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(StartingActivity.this, MainActivity.class));
            }
        });
    }
    @Override
    public void onBackPressed()
    {
        finishAffinity();
    }
}
