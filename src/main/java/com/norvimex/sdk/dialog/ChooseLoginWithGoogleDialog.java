/*
 * Shows a login picker dialog with Facebook and Google buttons and a privacy-policy checkbox. The
 * layout is picked by screen orientation and the policy text by the SDK locale, both through the
 * activity held by EgmSDK. The two buttons share this fragment as their click handler. onClick
 * checks the checkbox, then hands whichever view was tapped to the IClickListener from
 * setClickListener, which tells the buttons apart by id, and dismisses. setClickListener must be
 * called before the dialog is shown, because onClick calls the listener without a null check.
 */
package com.norvimex.sdk.dialog;

import android.app.DialogFragment;
import android.app.FragmentManager;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.CheckBox;
import android.widget.TextView;

import com.norvimex.sdk.EgmSDK;
import com.norvimex.sdk.R;
import com.norvimex.sdk.constant.EgmSDKConstant;
import com.norvimex.sdk.constant.ResponseCode;
import com.norvimex.sdk.dialog.listener.IClickListener;
import com.norvimex.sdk.handle.UserHandle;
import com.norvimex.sdk.service.third.manager.FaceBookAuthManager;

public class ChooseLoginWithGoogleDialog extends DialogFragment implements View.OnClickListener {

    protected IClickListener _clickListener;
    private CheckBox _checkbox;
    /**
     * Enum holder: INSTANCE is built once, on first use of me(), so every caller shares this
     * dialog and its fields. It is a separate instance from ChooseLoginDialog's.
     */
    private enum ChooseLoginWithGoogleDialogSingleton {
        INSTANCE;

        private final ChooseLoginWithGoogleDialog instance;

        ChooseLoginWithGoogleDialogSingleton() {
            instance = new ChooseLoginWithGoogleDialog();
        }

    }
    public static ChooseLoginWithGoogleDialog me() {
        return ChooseLoginWithGoogleDialogSingleton.INSTANCE.instance;
    }

    /**
     * An empty arguments Bundle is set at construction. Because the dialog is not cancelable, back
     * presses and outside taps leave it open, and onClick's dismiss is how a login choice closes
     * it.
     */
    public ChooseLoginWithGoogleDialog() {
        setArguments(new Bundle());
        setCancelable(false);
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Called on each view creation, so it runs again every time the shared instance is shown.
        FaceBookAuthManager.me().init();

        Resources resource = EgmSDK.me().getActivity().getResources();
        int orientation = resource.getConfiguration().orientation;

        int viewID;
        if (orientation == Configuration.ORIENTATION_PORTRAIT) {
            // Layout names are resolved at run time in the activity's package. getIdentifier
            // yields 0 if the portrait or landscape variant with Google login is missing there.
            viewID = resource.getIdentifier("dialog_choose_login_portrait_with_google_login", "layout", EgmSDK.me().getActivity().getPackageName());
        } else {
            viewID = resource.getIdentifier("dialog_choose_login_landscape_with_google_login", "layout", EgmSDK.me().getActivity().getPackageName());
        }

        // Has to precede the dialog's content being set, which happens after this method returns.
        // Requesting a feature after content is added throws.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        Window window = getDialog().getWindow();
        // The content frame only supplies layout params for the root. attachToRoot is false since
        // DialogFragment adds the returned view to the dialog.
        View view = inflater.inflate(viewID, window.findViewById(android.R.id.content), false);

        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT)); // 背景透明
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT); // 占满屏幕宽
        window.setGravity(Gravity.CENTER); // 内容居中
        window.setWindowAnimations(R.style.animTranslateBottom); // 设置内容进入和推出动画

        TextView facebookLogin = view.findViewById(R.id.tv_Facebook);
        // Both ids must exist in both layout variants. A missing one gives null here and fails
        // when its listener is set below.
        TextView googleLogin = view.findViewById(R.id.tv_Google);
        _checkbox = view.findViewById(R.id.checkbox);


        TextView checkboxText = view.findViewById(R.id.checkbox_text);
        // Simplified and traditional Chinese each map to their own policy string, and any other
        // locale value falls back to policyText_en.
        int language = EgmSDK.me().getLocale();
        int policyTextId = 0;
        switch (language) {
            case EgmSDKConstant.Locale.SIMPLIFIED_CHINESE:
                policyTextId = EgmSDK.me().getActivity().getResources()
                        .getIdentifier("policyText_zh_cn", "string", EgmSDK.me().getActivity().getPackageName());
                break;
            case EgmSDKConstant.Locale.TRADITIONAL_CHINESE:
                policyTextId = EgmSDK.me().getActivity().getResources()
                        .getIdentifier("policyText_zh_tw", "string", EgmSDK.me().getActivity().getPackageName());
                break;
            default:
                policyTextId = EgmSDK.me().getActivity().getResources()
                        .getIdentifier("policyText_en", "string", EgmSDK.me().getActivity().getPackageName());
                break;
        }
        // A 0 id, meaning the string name was not found, makes setText throw.
        checkboxText.setText(policyTextId);

        // Pre-checked on every creation, so consent defaults to given each time the dialog opens.
        if(!_checkbox.isChecked()){
            _checkbox.setChecked(true);
        }

        facebookLogin.setOnClickListener(this);
        googleLogin.setOnClickListener(this);

        return view;
    }

    /**
     * Serves both buttons. An unchecked box reports UN_SELECT_PRIVACY_POLICY_VALUE and keeps the
     * dialog open. A checked box forwards the tapped view, then dismisses once the listener
     * returns.
     */
    public void onClick(View view) {

        if(!_checkbox.isChecked()){
            UserHandle.onLoginFail(ResponseCode.User.UN_SELECT_PRIVACY_POLICY_VALUE);
            return;
        }

        _clickListener.onClick(view);
        dismiss();
    }

    /**
     * Uses the fixed fragment tag "dialog".
     */
    public void show(FragmentManager manager) {
        super.show(manager, "dialog");
    }

    public void setClickListener(IClickListener clickListener) {
        _clickListener = clickListener;
    }



    /**
     * Any activity result delivered here is ignored, and super is not called.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

    }
}
