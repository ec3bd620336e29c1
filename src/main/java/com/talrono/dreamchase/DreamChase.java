/*
 * Hosts the game and answers its calls to ads, game services and billing. onCreate builds the game
 * view, loads two banners and an interstitial with one shared request, connects the games client
 * and makes a billing client. The static methods cast the Activity they are given to DreamChase to
 * reach those per-instance fields, so they need onCreate to have run on that same activity; any
 * other Activity fails the cast. View and dialog work goes through runOnUiThread so it runs on the
 * main thread, and purchase outcomes return to the game object through UnitySendMessage.
 */
package com.talrono.dreamchase;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import com.android.billingclient.api.BillingClient;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.games.GamesClient;
import com.unity3d.player.UnityPlayer;

/**
 * The game's activity: holds the Unity player, the ads, the game services and billing clients, and
 * the static methods that JarClass forwards the game's calls to.
 */
public class DreamChase extends Activity {
    /** The game object that hears, through UnitySendMessage, how a purchase went. */
    static final String GAME_OBJECT = "DreamChase";
    /**
     * Request code shared by the leaderboards and achievements screens.
     */
    private static final int REQUEST_GAMES = 9001;

    private InterstitialAd interstitial;
    private GamesClient gamesClient;
    /**
     * Package-visible and not final, so it can be replaced after onCreate; purchaseItem and
     * restorePurchases read it on each call.
     */
    BillingClient billingClient;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must hold game_view, adViewtop and adViewbottom, since every findViewById
        // here and in setBannerVisibility expects them.
        setContentView(R.layout.unity_game_screen);
        UnityPlayer unityPlayer = new UnityPlayer(this);
        ((ViewGroup) findViewById(R.id.game_view)).addView(unityPlayer);
        unityPlayer.requestFocus();
        // One request serves both banners and the interstitial.
        AdRequest adRequest = new AdRequest.Builder().build();
        ((AdView) findViewById(R.id.adViewtop)).loadAd(adRequest);
        ((AdView) findViewById(R.id.adViewbottom)).loadAd(adRequest);
        // The interstitial is loaded only here, and showIntrestitial shows it only once isLoaded
        // is true.
        interstitial = new InterstitialAd(this);
        interstitial.setAdUnitId(getString(R.string.admob));
        interstitial.loadAd(adRequest);
        gamesClient = new GamesClient(this);
        gamesClient.connect();
        billingClient = new BillingClient();
    }

    /**
     * The negative button's null listener still closes the dialog, as AlertDialog dismisses after
     * any button click; only the positive one ends the activity.
     */
    public static void showExitPopup(final Activity activity) {
        activity.runOnUiThread(() -> new AlertDialog.Builder(activity)
                .setMessage("Leave the game?")
                .setPositiveButton(android.R.string.yes, (dialog, which) -> activity.finish())
                .setNegativeButton(android.R.string.no, null)
                .show());
    }

    public static void purchaseItem(final String item, final Activity activity) {
        // The client is read before posting, so the purchase uses the client present at call time
        // even if the field changes later.
        final BillingClient billing = ((DreamChase) activity).billingClient;
        // The product id goes back as the message, as purchaseSucceeded when paid is true and
        // purchaseFailed otherwise.
        activity.runOnUiThread(() -> billing.launchBillingFlow(activity, item, (productId, paid) ->
                UnityPlayer.UnitySendMessage(GAME_OBJECT, paid ? "purchaseSucceeded" : "purchaseFailed", productId)));
    }

    public static void restorePurchases(Activity activity) {
        // Owned items come back as purchaseSucceeded, the same message a fresh purchase gives, so
        // the game handles both alike; an empty list sends nothing, and this runs on the caller's
        // thread.
        for (String item : ((DreamChase) activity).billingClient.queryPurchases()) {
            UnityPlayer.UnitySendMessage(GAME_OBJECT, "purchaseSucceeded", item);
        }
    }

    /** The app has one leaderboard, so every score goes to it, whatever the id. */
    public static void submitScore(int id, int score, Activity activity) {
        ((DreamChase) activity).gamesClient.submitScore(activity.getString(R.string.leaderboard_high_score), score);
    }

    public static void unlockAchievement(String achievement, Activity activity) {
        ((DreamChase) activity).gamesClient.unlockAchievement(achievement);
    }

    public static void showLeaderBoards(Activity activity) {
        activity.startActivityForResult(((DreamChase) activity).gamesClient.getAllLeaderboardsIntent(), REQUEST_GAMES);
    }

    public static void showAchievements(Activity activity) {
        activity.startActivityForResult(((DreamChase) activity).gamesClient.getAchievementsIntent(), REQUEST_GAMES);
    }

    public static void showBanner(boolean top, Activity activity) {
        setBannerVisibility(top, View.VISIBLE, activity);
    }

    public static void hideBanner(boolean top, Activity activity) {
        setBannerVisibility(top, View.GONE, activity);
    }

    /**
     * top true picks adViewtop, false picks adViewbottom; GONE, as used by hideBanner, also frees
     * the banner's layout space.
     */
    private static void setBannerVisibility(final boolean top, final int visibility, final Activity activity) {
        activity.runOnUiThread(() -> activity.findViewById(top ? R.id.adViewtop : R.id.adViewbottom).setVisibility(visibility));
    }

    public static void showIntrestitial(Activity activity) {
        final InterstitialAd ad = ((DreamChase) activity).interstitial;
        activity.runOnUiThread(() -> {
            // If the ad is not loaded yet, the call does nothing and the game gets no word of it.
            if (ad.isLoaded()) {
                ad.show();
            }
        });
    }
}
