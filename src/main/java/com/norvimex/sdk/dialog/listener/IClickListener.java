/*
 * Callback through which the login dialogs pass the tapped view.
 */
package com.norvimex.sdk.dialog.listener;

import android.view.View;

public interface IClickListener {
    void onClick(View view);
}
