/*
 * Base activity that loads the default SharedPreferences in onCreate and exposes them as a public
 * field; it also acts as a click listener with an empty onClick that subclasses can override.
 */
package smart.applock.fingerprint.password.app.lock.pro.free.activity;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v7.app.AppCompatActivity;
import android.util.AttributeSet;
import android.view.View;

public class PreferenceBaseActivity extends AppCompatActivity implements View.OnClickListener {
    public SharedPreferences preferences;
    @Override
    public View onCreateView(View view, String name, Context context, AttributeSet attrs) {
        return super.onCreateView(view, name, context, attrs);
    }
    @Override
    public View onCreateView(String name, Context context, AttributeSet attrs) {
        return super.onCreateView(name, context, attrs);
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // preferences stays null until this runs, so subclasses must call super.onCreate before
        // reading it.
        preferences = PreferenceManager.getDefaultSharedPreferences(this);
    }

    @Override
    public void onClick(View view) {

    }
}
