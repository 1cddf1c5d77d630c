/*
 * Shows a full-width panel at the bottom of the window with two items inflated from
 * sl_dialog_share. A tap on either item reports a mode to the listener and closes the panel.
 */
package cn.belralia.shareloginlib.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import cn.belralia.shareloginlib.R;

/**
 * 底部弹出的分享面板: 微信好友(mode 0), 朋友圈(mode 1)
 */
public class ShareDialog {
    private final PopupWindow popupWindow;

    public interface OnShareItemClickListener {
        void onItemClick(int mode);
    }

    public ShareDialog(Context context, final OnShareItemClickListener listener) {
        View view = LayoutInflater.from(context).inflate(R.layout.sl_dialog_share, null);
        // The last argument makes the popup focusable, so it receives key events such as back
        // while shown.
        popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        View.OnClickListener onClick = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Any clicked view other than wx_friend reports 1. The listener runs before the
                // panel is dismissed.
                listener.onItemClick(v.getId() == R.id.wx_friend ? 0 : 1);
                popupWindow.dismiss();
            }
        };
        view.findViewById(R.id.wx_friend).setOnClickListener(onClick);
        view.findViewById(R.id.wx_circle).setOnClickListener(onClick);
    }

    public void show(View anchor) {
        popupWindow.showAtLocation(anchor, Gravity.BOTTOM, 0, 0);
    }
}
