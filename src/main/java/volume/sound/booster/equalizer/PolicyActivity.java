/*
 * Shows the policy screen. An underlined privacy link opens Privacy_policy, and the start area
 * opens Splash2Activity.
 */
package volume.sound.booster.equalizer;

import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.example.d.myapplication.R;

public class PolicyActivity extends AppCompatActivity {
    TextView textpolicyprivacy;
    LinearLayout start_splash;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_policy);

        textpolicyprivacy = findViewById(R.id.textpolicyprivacy);


        // OR-ing in the underline flag keeps the paint flags the view already has.
        textpolicyprivacy.setPaintFlags(textpolicyprivacy.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);

        textpolicyprivacy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(PolicyActivity.this, Privacy_policy.class);
                startActivity(intent);

            }


        });

        start_splash=findViewById(R.id.start_splash);
        start_splash.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(PolicyActivity.this, Splash2Activity.class);
                startActivity(intent);
                // Finishing removes this screen from the back stack, so pressing back from the
                // splash does not return here.
                finish();

            }


        });
    }
}
