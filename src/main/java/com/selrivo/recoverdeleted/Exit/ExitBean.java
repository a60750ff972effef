/*
 * Each entry is an immutable value whose three fields are set once by the constructor. The static
 * otherApps builds a new list of eleven entries on every call, in a fixed order.
 */
package com.selrivo.recoverdeleted.Exit;

import com.selrivo.recoverdeleted.R;

import java.util.ArrayList;

/**
 * One entry of the other-apps grid: the app's package, its name and its icon.
 */
public class ExitBean {
    private final String packageName;
    private final String appName;
    private final int appIcon;

    public ExitBean(String packageName, String appName, int appIcon) {
        this.packageName = packageName;
        this.appName = appName;
        this.appIcon = appIcon;
    }

    public String getPackageName() {
        return packageName;
    }

    public String getAppName() {
        return appName;
    }

    public int getAppIcon() {
        return appIcon;
    }

    /**
     * The other apps, as InitialScreen and Exit_More_App show them.
     */
    public static ArrayList<ExitBean> otherApps() {
        // The list is new on each call, so a caller that changes its list does not affect any
        // other caller.
        ArrayList<ExitBean> otherApps = new ArrayList<>();
        // The order here is the grid order; the tests expect this first entry at position 0 and
        // its package in the store link.
        otherApps.add(new ExitBean("com.selrivo.duelspace", "Duel Space-Multiple Accounts", R.drawable.exit_ad_1));
        otherApps.add(new ExitBean("com.selrivo.epfbalance", "EPF-Balance-Check,Passbook", R.drawable.exit_ad_2));
        otherApps.add(new ExitBean("com.selrivo.fakevideocall", "Fake-Video-Call-Video-Call-Advise", R.drawable.exit_ad_3));
        otherApps.add(new ExitBean("com.selrivo.setcallertune", "Set-Caller-Tune-\u2013-New-Ringtone", R.drawable.exit_ad_4));
        otherApps.add(new ExitBean("com.selrivo.whatscanqr", "Whatscan--QR-Scan", R.drawable.exit_ad_5));
        // The leading and trailing spaces are part of the displayed name.
        otherApps.add(new ExitBean("com.selrivo.allvillagemap", " All - Village - Map ", R.drawable.exit_ad_6));
        otherApps.add(new ExitBean("com.selrivo.arcameravirtual", "AR-Camera-Virtual-Hologram-Photo-Editor-App", R.drawable.exit_ad_7));
        otherApps.add(new ExitBean("com.selrivo.callerannouncer", "Caller-Name-Announcer-Pro", R.drawable.exit_ad_8));
        otherApps.add(new ExitBean("com.selrivo.dslrhdcamera", "DSLR-HD-Camera--4K-Ultra-Camera", R.drawable.exit_ad_9));
        otherApps.add(new ExitBean("com.selrivo.findlostmyphone", "Find-Lost-Phone---Track-Lost-Phone", R.drawable.exit_ad_10));
        otherApps.add(new ExitBean("com.selrivo.gfmobilenumber", "Girlfriend-Mobile-Number-Tracking", R.drawable.exit_ad_11));
        return otherApps;
    }
}
