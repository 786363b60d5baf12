package androidx.activity;

import androidx.appcompat.app.AppCompatActivity;

// ComponentActivity under its shrunk name (over AppCompatActivity, which the screens use).
public class g_2 extends AppCompatActivity {
}
