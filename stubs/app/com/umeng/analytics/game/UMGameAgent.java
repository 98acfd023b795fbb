/*
 * Stand-in for Umeng's game analytics agent, which no registry serves. It is not Umeng's code:
 * each call that AnalyticsHelper makes is handed on to the served MobclickAgent.
 */
package com.umeng.analytics.game;

import android.content.Context;

import com.umeng.analytics.MobclickAgent;

public class UMGameAgent {
    public static void setScenarioType(Context context, MobclickAgent.EScenarioType type) {
        MobclickAgent.setScenarioType(context, type);
    }

    // Starts the agent in the game scenario.
    public static void init(Context context) {
        MobclickAgent.setScenarioType(context, MobclickAgent.EScenarioType.E_UM_GAME);
    }

    public static void onResume(Context context) {
        MobclickAgent.onResume(context);
    }

    public static void onPause(Context context) {
        MobclickAgent.onPause(context);
    }

    public static void onProfileSignIn(String userId) {
        MobclickAgent.onProfileSignIn(userId);
    }

    public static void onProfileSignOff() {
        MobclickAgent.onProfileSignOff();
    }

    public static void onKillProcess(Context context) {
        MobclickAgent.onKillProcess(context);
    }

    // The player's level is kept as a user profile attribute.
    public static void setPlayerLevel(int level) {
        MobclickAgent.userProfile("level", level);
    }
}
