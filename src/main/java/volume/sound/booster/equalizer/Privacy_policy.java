package volume.sound.booster.equalizer;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.example.d.myapplication.R;

/**
 * Shows the app's privacy policy, opened from the first screen's link and from the drawer.
 */
public class Privacy_policy extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // All of the policy comes from the layout; this activity adds no behaviour of its own.
        setContentView(R.layout.activity_privacy_policy);
    }
}
