/*
 * Stand-in for the Unity engine's player, which can't be had here: a plain black view where the game
 * would draw, and a UnitySendMessage that logs what the game's scripts would receive.
 */
package com.unity3d.player;

import android.content.Context;
import android.graphics.Color;
import android.util.Log;
import android.widget.FrameLayout;

public class UnityPlayer extends FrameLayout {
    public UnityPlayer(Context context) {
        super(context);
        setBackgroundColor(Color.BLACK);
    }

    public static void UnitySendMessage(String gameObject, String method, String message) {
        // Nothing reaches the game; Unity would call the named method on that game object with the
        // message.
        Log.i("Unity", gameObject + "." + method + "(" + message + ")");
    }
}
