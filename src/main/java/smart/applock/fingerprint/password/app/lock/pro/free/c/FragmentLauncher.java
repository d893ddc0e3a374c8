/*
 * Opens a screen by tag: openFragment starts FragmentActivities with the tag in the "tag" extra.
 */
package smart.applock.fingerprint.password.app.lock.pro.free.c;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import smart.applock.fingerprint.password.app.lock.pro.free.activity.FragmentActivities;

public class FragmentLauncher {

    FragmentManager fragmentManager;
    public static String currentTag;
    public static String previousTag;
    Context context;

    public FragmentLauncher(FragmentManager fragmentManager, Context ct){
        this.fragmentManager = fragmentManager;
        // The tags are static, so each new launcher resets them to empty strings for every user of
        // the class.
        currentTag = "";
        previousTag = "";
        context = ct;
    }
    public void openFragment(String tag, Fragment fragment){
        Intent intent = new Intent(context, FragmentActivities.class);
        intent.putExtra("tag",tag);
        context.startActivity(intent);
    }



}
