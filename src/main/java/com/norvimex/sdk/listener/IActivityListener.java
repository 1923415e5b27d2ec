/*
 * Declares the Activity lifecycle callbacks that ActivityHandle forwards one-to-one, each taking
 * the same arguments as the matching Activity method.
 */
package com.norvimex.sdk.listener;

import android.content.Intent;

/**
 * 与Activity生命周期相关的SDK桥接接口
 *
 * @note SDK中有一些与Activity生命周期相关的api。由于SDK和业务包存在一定的隔离性，SDK内部无法获取Activity实例。
 * 所以需要游戏主动调用相关api来桥接SDK与生命周期相关的api。
 */
public interface IActivityListener {

    void onActivityResult(int requestCode, int resultCode, Intent data);

    void onBackPressed();

    void onPause();

    void onResume();

    void onNewIntent(Intent intent);

    void onStop();

    void onDestroy();

    void onRestart();

}
