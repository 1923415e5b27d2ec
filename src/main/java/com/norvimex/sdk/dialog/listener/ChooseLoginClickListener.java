/*
 * Handles clicks from the login picker dialog by id: a tap on the Facebook button shows a toast
 * and starts the Facebook login through UserService. Any other view is ignored.
 */
package com.norvimex.sdk.dialog.listener;

import android.util.Log;
import android.view.View;

import com.norvimex.sdk.R;
import com.norvimex.sdk.constant.ResponseCode;
import com.norvimex.sdk.handle.UserHandle;
import com.norvimex.sdk.service.UserService;
import com.norvimex.sdk.util.ToastUtil;

import java.net.SocketException;

public class ChooseLoginClickListener implements IClickListener{

    private static final String TAG = ChooseLoginClickListener.class.getSimpleName();

    @Override
    public void onClick(View view) {

        // A SocketException from the login call is logged and reported through UserHandle as a
        // GET_IP_ADDRESS_ERROR_VALUE failure, rather than being thrown back to the dialog.
        if(view.getId() == R.id.tv_Facebook){
            ToastUtil.showLong("用户点击[FaceBook]进行登录！");
            try {
                UserService.me().doFaceBookLogin();
            } catch (SocketException e) {
                Log.e(TAG, "进行FaceBook登录时出错", e);
                UserHandle.onLoginFail(ResponseCode.Network.GET_IP_ADDRESS_ERROR_VALUE);
            }
        }

    }

}
