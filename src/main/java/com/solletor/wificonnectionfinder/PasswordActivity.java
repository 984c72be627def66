/*
 * Shows a network name and password passed in the "key" and "pass" intent extras, and lets the
 * user copy the password or leave. Cancel always starts FirstAct and finishes this screen; copy
 * does the same only while checkad is false.
 */
package com.solletor.wificonnectionfinder;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

public class PasswordActivity extends AppCompatActivity {
    TextView Name,pass,cancle,copy;
    private String key;
    public String password;
    public boolean checkad =false;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_password);
        Name = findViewById(R.id.name);
        pass = findViewById(R.id.pass);
        cancle = findViewById(R.id.cancle);
        copy = findViewById(R.id.copy);
        Bundle extra =getIntent().getExtras();
        // With no extras, both labels keep their layout text and password stays null.
        if(extra != null){
            // Cast to String, so a value of another type under either key throws
            // ClassCastException here.
            key =(String) extra.get("key");
            password =(String)extra.get("pass");
            Name.setText(key);
            pass.setText(password);
        }
        cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent i = new Intent(PasswordActivity.this, FirstAct.class);
                startActivity(i);
                finish();
            }
        });
        copy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                clipboard.setText(password);
                Toast.makeText(PasswordActivity.this,"Password Copied",Toast.LENGTH_SHORT).show();
                // checkad starts false and nothing in this class sets it, so unless other code
                // changes it, copying always returns to FirstAct.
                if(!checkad)
                {
                    Intent i = new Intent(PasswordActivity.this, FirstAct.class);
                    startActivity(i);
                    finish();

                }

            }
        });
    }
}
