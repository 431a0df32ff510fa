// Stand-in for the vendor network-pool bundle's AddWifiDialog (not served by any registry): asks for a network's name (fixed when given) and password.
package com.tuya.smart.netpool.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.InputType;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

public class AddWifiDialog extends Dialog {
    public interface ClickAddWifiDialogListener {
        void onClickConnect(String ssid, String pwd);
    }

    private final EditText ssid;
    private final EditText pwd;
    private final Button connect;
    private final ProgressBar loading;
    private ClickAddWifiDialogListener listener;

    public AddWifiDialog(Context context, String connectText) {
        super(context);
        ssid = new EditText(context);
        ssid.setHint("Wi-Fi");
        pwd = new EditText(context);
        pwd.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        connect = new Button(context);
        connect.setText(connectText);
        connect.setOnClickListener(v -> {
            if (listener != null) listener.onClickConnect(ssid.getText().toString(), pwd.getText().toString());
        });
        loading = new ProgressBar(context);
        loading.setVisibility(View.GONE);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout layout = new LinearLayout(getContext());
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.addView(ssid);
        layout.addView(pwd);
        layout.addView(connect);
        layout.addView(loading);
        setContentView(layout);
    }

    public void setSSID(String name) {
        ssid.setText(name);
        ssid.setEnabled(name == null);
    }

    public void setClickAddWifiDialogListener(ClickAddWifiDialogListener listener) {
        this.listener = listener;
    }

    public void setLoading(boolean show) {
        loading.setVisibility(show ? View.VISIBLE : View.GONE);
        connect.setEnabled(!show);
    }
}
