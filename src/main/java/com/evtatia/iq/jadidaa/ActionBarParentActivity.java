package com.evtatia.iq.jadidaa;

import android.support.v7.app.AppCompatActivity;

/**
 * Base of the app's screens: the support library's activity, for its action bar and fragment manager.
 */
public class ActionBarParentActivity extends AppCompatActivity {
}
