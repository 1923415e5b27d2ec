/*
 * Forwards the game's Activity lifecycle calls to the activity listener held by EgmSDK, one static
 * method per callback, passing the arguments through unchanged. The listener is read once, when
 * the class is first initialized, and each method does nothing when that value is null.
 */
package com.norvimex.sdk.handle;

import android.content.Intent;

import com.norvimex.sdk.EgmSDK;
import com.norvimex.sdk.listener.IActivityListener;

/**
 * 与Activity生命周期相关的SDK桥接类
 *
 * @note SDK中有一些与Activity生命周期相关的api。由于SDK和业务包存在一定的隔离性，SDK内部无法获取Activity实例。
 * 所以需要游戏主动调用相关api来桥接SDK与生命周期相关的api。
 */
public class ActivityHandle {

    /**
     * Activity生命周期相关的接口，通过此接口来把Activity相关的生命周期事件传递给SDK内部
     */
    private static IActivityListener _activityListener = EgmSDK.me().getActivityListener();

    /**
     * The listener must be registered with EgmSDK before this class is first touched; the field is
     * captured at class load and never reassigned here, so a listener set later is never called
     * and all of these methods silently do nothing.
     */
    public static void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (_activityListener != null) {
            _activityListener.onActivityResult(requestCode, resultCode, data);
        }
    }

    public static void onBackPressed() {
        if (_activityListener != null) {
            _activityListener.onBackPressed();
        }
    }

    public static void onPause() {
        if (_activityListener != null) {
            _activityListener.onPause();
        }
    }

    public static void onResume() {
        if (_activityListener != null) {
            _activityListener.onResume();
        }
    }

    public static void onNewIntent(Intent intent) {
        if (_activityListener != null) {
            _activityListener.onNewIntent(intent);
        }
    }

    public static void onStop() {
        if (_activityListener != null) {
            _activityListener.onStop();
        }
    }

    public static void onDestroy() {
        if (_activityListener != null) {
            _activityListener.onDestroy();
        }
    }

    public static void onRestart() {
        if (_activityListener != null) {
            _activityListener.onRestart();
        }
    }

}
