/*
 * Static bridge methods that each take the calling Activity, log a message under the "Callback"
 * tag and hand the request to DreamChase's static methods: exit popup, in-app purchase and
 * restore, leaderboard score, achievements, and banner and interstitial ads. The class keeps no
 * state, so the calls need no particular order. rateApp only logs.
 */
package com.talrono.unityandroid;

import android.app.Activity;
import android.util.Log;

import com.talrono.dreamchase.DreamChase;

public class JarClass {
    public static void rateApp(Activity activity) {
        Log.e("Callback", "Rate Application");
    }

    public static void showExitPopUp(Activity activity) {
        Log.e("Callback", "showExitPopup");
        DreamChase.showExitPopup(activity);
    }

    /**
     * Turns the paid flag and product index into a store product id before forwarding. For
     * example, paid true with productIndex 3 gives "com.dreamchase.coins2400", while paid false
     * ignores the index and gives the remove-ads id.
     */
    public static void purchaseItem(boolean paid, int productIndex, Activity activity) {
        String item = "No Id";
        if (!paid) {
            item = "com.dreamchase.removeads";
        } else {
            // Only indexes 1 to 5 map to coin packs. Any other index leaves item as "No Id", which
            // is still passed to DreamChase.purchaseItem and logged.
            switch (productIndex) {
                case 1:
                    item = "com.dreamchase.coins600";
                    break;
                case 2:
                    item = "com.dreamchase.coins1400";
                    break;
                case 3:
                    item = "com.dreamchase.coins2400";
                    break;
                case 4:
                    item = "com.dreamchase.coins4800";
                    break;
                case 5:
                    item = "com.dreamchase.coins10000";
                    break;
            }
        }
        DreamChase.purchaseItem(item, activity);
        Log.e("Callback", "purchaseItem " + item);
    }

    public static void restorePurchases(Activity activity) {
        Log.e("Callback", "restorePurchases");
        DreamChase.restorePurchases(activity);
    }

    /**
     * The id and score go to DreamChase unchanged, and the log line runs only if that call returns
     * without throwing.
     */
    public static void submitScore(int id, int score, Activity activity) {
        DreamChase.submitScore(id, score, activity);
        Log.e("Callback", id + " " + score);
    }

    public static void unlockAchievement(String achievement, Activity activity) {
        DreamChase.unlockAchievement(achievement, activity);
        Log.e("Callback", "unlockAchievement " + achievement);
    }

    public static void showLeaderBoards(Activity activity) {
        DreamChase.showLeaderBoards(activity);
        Log.e("Callback", "showLeaderBoards");
    }

    public static void showAchievements(Activity activity) {
        DreamChase.showAchievements(activity);
        Log.e("Callback", "showAchievements");
    }

    /**
     * The top flag is passed to DreamChase as given and also appears in the log as true or false.
     */
    public static void showBanner(boolean top, Activity activity) {
        DreamChase.showBanner(top, activity);
        Log.e("Callback", "showBanner " + top);
    }

    public static void hideBanner(boolean top, Activity activity) {
        DreamChase.hideBanner(top, activity);
        Log.e("Callback", "hideBanner " + top);
    }

    public static void showIntrestitial(Activity activity) {
        DreamChase.showIntrestitial(activity);
        Log.e("Callback", "showIntrestitial");
    }

    public static void submitFlurryEvent(String eventId, Activity activity) {
    }
}
