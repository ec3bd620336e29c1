/*
 * Runs DreamChase under Robolectric and calls it through JarClass, the entry point the game's
 * scripts use. Results are read from what the supporting classes log, collected through ShadowLog
 * by tag (Unity, Games, Ads, Callback), and from view visibility, shown dialogs and started
 * intents. A fresh activity is built before every test. The tests call in from the main thread, so
 * runOnUiThread runs each posted block at once and the asserts that follow can read its effect
 * without idling the looper.
 */
package com.talrono.dreamchase;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.android.billingclient.api.BillingClient;
import com.talrono.unityandroid.JarClass;
import com.unity3d.player.UnityPlayer;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

/** Launches DreamChase as Android would and drives it through JarClass as the game's scripts do. */
@RunWith(RobolectricTestRunner.class)
public class DreamChaseTest {
    private DreamChase activity;

    @Before
    public void launch() {
        // setup() takes the activity through create, start and resume, so onCreate has built the
        // views and clients before any test runs.
        activity = Robolectric.buildActivity(DreamChase.class).setup().get();
    }

    /**
     * Message texts logged under the tag, in the order they were logged.
     */
    private static List<String> logs(String tag) {
        List<String> messages = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            messages.add(item.msg);
        }
        return messages;
    }

    private int visibility(int id) {
        return activity.findViewById(id).getVisibility();
    }

    @Test
    public void launchShowsTheGameWithBannersHidden() {
        ViewGroup gameView = activity.findViewById(R.id.game_view);
        assertTrue(gameView.getChildAt(0) instanceof UnityPlayer);
        // onCreate never sets banner visibility, so both start GONE from the layout.
        assertEquals(View.GONE, visibility(R.id.adViewtop));
        assertEquals(View.GONE, visibility(R.id.adViewbottom));
    }

    /**
     * The dialog is already showing when showExitPopUp returns, since the call comes from the main
     * thread.
     */
    private AlertDialog exitPopup() {
        JarClass.showExitPopUp(activity);
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        return dialog;
    }

    @Test
    public void exitPopupYesFinishesTheGame() {
        exitPopup().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The button click reaches its listener and dismisses the dialog through handler messages,
        // which only run once the main looper is idled.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void exitPopupNoClosesTheDialogAndTheGameGoesOn() {
        AlertDialog dialog = exitPopup();
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void purchaseItemMapsIndexesAndTheStoreAnswersUnpaid() {
        // The default BillingClient answers every purchase unpaid, so each call ends in
        // purchaseFailed. The test expects (false, 3) to name com.dreamchase.removeads, (true, 5)
        // to name com.dreamchase.coins10000, and (true, 6) to arrive as No Id.
        JarClass.purchaseItem(false, 3, activity);
        JarClass.purchaseItem(true, 5, activity);
        JarClass.purchaseItem(true, 6, activity);
        assertEquals(Arrays.asList("DreamChase.purchaseFailed(com.dreamchase.removeads)",
                "DreamChase.purchaseFailed(com.dreamchase.coins10000)",
                "DreamChase.purchaseFailed(No Id)"), logs("Unity"));
    }

    /** Answers every purchase paid and owns what it sold. */
    private static class PaidBillingClient extends BillingClient {
        /**
         * Returned as is by queryPurchases, so items a test adds directly or that
         * launchBillingFlow records both show up in restorePurchases.
         */
        private final List<String> owned = new ArrayList<>();

        @Override
        public void launchBillingFlow(Activity activity, String productId, PurchasesUpdatedListener listener) {
            owned.add(productId);
            // Answers before returning, so the Unity log holds the result by the time purchaseItem
            // returns.
            listener.onPurchasesUpdated(productId, true);
        }

        @Override
        public List<String> queryPurchases() {
            return owned;
        }
    }

    @Test
    public void paidPurchaseReachesTheGame() {
        // Replacing the field after setup takes effect because purchaseItem reads it per call.
        activity.billingClient = new PaidBillingClient();
        JarClass.purchaseItem(true, 2, activity);
        assertEquals(Arrays.asList("DreamChase.purchaseSucceeded(com.dreamchase.coins1400)"), logs("Unity"));
    }

    @Test
    public void restorePurchasesTellsTheGameOfEachOwnedItem() {
        PaidBillingClient billing = new PaidBillingClient();
        billing.owned.add("com.dreamchase.removeads");
        activity.billingClient = billing;
        JarClass.restorePurchases(activity);
        assertEquals(Arrays.asList("DreamChase.purchaseSucceeded(com.dreamchase.removeads)"), logs("Unity"));
    }

    @Test
    public void submitScoreGoesToTheHighScoreLeaderboard() {
        JarClass.submitScore(2, 150, activity);
        // The score is submitted to the high-score leaderboard whatever id is passed; the id still
        // appears, beside the score, in the Callback log as 2 150.
        assertTrue(logs("Games").contains("score 150 to " + activity.getString(R.string.leaderboard_high_score)));
        assertTrue(logs("Callback").contains("2 150"));
    }

    @Test
    public void unlockAchievementUnlocksThatId() {
        JarClass.unlockAchievement("achievement_explorer", activity);
        assertTrue(logs("Games").contains("unlocked achievement_explorer"));
    }

    @Test
    public void showLeaderBoardsStartsTheLeaderboardsScreen() {
        JarClass.showLeaderBoards(activity);
        // The started intent is recorded rather than launched, so its action can be checked.
        assertEquals("com.google.android.gms.games.SHOW_LEADERBOARDS",
                shadowOf(activity).getNextStartedActivityForResult().intent.getAction());
    }

    @Test
    public void showAchievementsStartsTheAchievementsScreen() {
        JarClass.showAchievements(activity);
        assertEquals("com.google.android.gms.games.SHOW_ACHIEVEMENTS",
                shadowOf(activity).getNextStartedActivityForResult().intent.getAction());
    }

    @Test
    public void showAndHideBannerAtTheBottom() {
        JarClass.showBanner(false, activity);
        assertEquals(View.VISIBLE, visibility(R.id.adViewbottom));
        // Hiding gives GONE, not INVISIBLE.
        JarClass.hideBanner(false, activity);
        assertEquals(View.GONE, visibility(R.id.adViewbottom));
    }

    @Test
    public void topBannerShowsWhileTheBottomStaysHidden() {
        JarClass.showBanner(true, activity);
        assertEquals(View.VISIBLE, visibility(R.id.adViewtop));
        // Only the chosen banner changes; the other keeps its launch state.
        assertEquals(View.GONE, visibility(R.id.adViewbottom));
    }

    @Test
    public void showIntrestitialShowsTheLoadedAd() {
        JarClass.showIntrestitial(activity);
        // The interstitial was loaded in onCreate, so showing it logs the ad unit read from
        // R.string.admob.
        assertTrue(logs("Ads").contains("interstitial " + activity.getString(R.string.admob)));
    }
}
