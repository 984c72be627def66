/*
 * Rates a typed password only by its length and shows a matching icon and message. Character
 * variety is not checked. The first non-empty check makes the result icon visible, and later
 * checks replace its image and text.
 */
package com.solletor.wificonnectionfinder;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

public class SecurityTest extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_security_test);
        ImageView back=findViewById(R.id.btnback);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SecurityTest.this.finish();
            }
        });
        final EditText password=findViewById(R.id.password);
        final TextView result=findViewById(R.id.result);
        final ImageView imageView=findViewById(R.id.secu);

        Button check=findViewById(R.id.btncheck);
        check.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Empty input does nothing: the icon and text keep whatever the last check set.
                if(password.getText().toString().length()>0)
                {

                    imageView.setVisibility(View.VISIBLE);
                    // Over 12 chars is good, 9 to 12 is medium, and 1 to 8 is dangerous; for
                    // example, "password123" has 11 chars and rates medium. Length counts UTF-16
                    // units, so some emoji count as two.
                    if(password.getText().toString().length()>12)
                    {
                        imageView.setImageResource(R.drawable.check);
                        result.setText(R.string.seclevelgood);
                    }else if(password.getText().toString().length()>8)
                    {
                        imageView.setImageResource(R.drawable.warning);
                        result.setText(R.string.seclevelmed);


                    }
                    else
                    {
                        imageView.setImageResource(R.drawable.cancl);
                        result.setText(R.string.secleveldang);

                    }
                }
            }
        });

    }

    @Override
    public void onBackPressed()
    {
        super.onBackPressed();
    }
}
