/*
 * Stand-in for the game services client (sign-in, leaderboards, achievements), which can't be reached
 * here: it logs each score and unlock it is given, and hands intents for its screens.
 */
package com.google.android.gms.games;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

public class GamesClient {
    public GamesClient(Context context) {
    }

    /**
     * Only logs, where the real client begins signing the player in; nothing here checks that
     * connect ran before scores or unlocks.
     */
    public void connect() {
        Log.i("Games", "connected");
    }

    public void submitScore(String leaderboardId, long score) {
        Log.i("Games", "score " + score + " to " + leaderboardId);
    }

    public void unlockAchievement(String id) {
        Log.i("Games", "unlocked " + id);
    }

    public Intent getAllLeaderboardsIntent() {
        return new Intent("com.google.android.gms.games.SHOW_LEADERBOARDS");
    }

    public Intent getAchievementsIntent() {
        return new Intent("com.google.android.gms.games.SHOW_ACHIEVEMENTS");
    }
}
