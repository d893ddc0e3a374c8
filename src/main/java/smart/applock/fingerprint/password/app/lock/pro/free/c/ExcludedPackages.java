/*
 * Supplies the fixed list of package names that AppListManager shows separately and that LockStore
 * treats as the excluded group for bulk lock changes. Each call builds a new list and points the
 * static field at it, so a caller that changes its list does not affect later calls.
 */
package smart.applock.fingerprint.password.app.lock.pro.free.c;

import java.util.ArrayList;
import java.util.List;

public class ExcludedPackages {

    static List excludedPackages;

    public static List getExcludedPackages(){

        // Replaces the previous list; earlier callers keep their own copy of the reference.
        excludedPackages = new ArrayList();

        excludedPackages.add("com.facebook.katana");
        excludedPackages.add("com.facebook.orca");
        excludedPackages.add("com.instagram.android");
        excludedPackages.add("com.twitter.android");
        excludedPackages.add("com.paypal.android.p2pmobile");

        excludedPackages.add("com.google.android.gm");

        excludedPackages.add("com.google.android.contacts");
        excludedPackages.add("com.google.android.dialer");

        excludedPackages.add("com.google.android.apps.messaging");

        excludedPackages.add("com.google.android.apps.photos");

        excludedPackages.add("jp.naver.line.android");
        excludedPackages.add("com.skype.raider");
        excludedPackages.add("com.whatsapp");
        excludedPackages.add("com.android.settings");

        excludedPackages.add("com.tencent.mm");
        excludedPackages.add("com.tencent.mobileqq");
        excludedPackages.add("com.sina.weibo");
        excludedPackages.add("com.eg.android.AlipayGphone");
        excludedPackages.add("com.android.providers.telephony");
        excludedPackages.add("com.miui.gallery");
        excludedPackages.add("com.android.mms");

        return excludedPackages;
    }
}
