package base;

import e.i_2;

/** The base of the app's screens: an AppCompatActivity with the fragment manager of e.i_2. */
public class BaseActivity2 extends i_2 {
}
