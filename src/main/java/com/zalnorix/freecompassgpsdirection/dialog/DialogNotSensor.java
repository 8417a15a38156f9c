/*
 * Builds an alert from the dialog_have_not_sensor layout that has two buttons. The constructor
 * inflates the layout and installs it with setView before looking up the buttons. It registers
 * both buttons with this dialog's single click handler, which tells them apart by id.
 */
package com.zalnorix.freecompassgpsdirection.dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.zalnorix.freecompassgpsdirection.R;

public class DialogNotSensor extends AlertDialog implements View.OnClickListener{
    private TextView tvExit,tvOk;
    private View rootView;
    public DialogNotSensor(@NonNull Context context) {
        super(context);
        rootView= LayoutInflater.from(context).inflate(R.layout.dialog_have_not_sensor,null);
        this.setView(rootView);
        initView();
    }

    private void initView() {
        tvExit=rootView.findViewById(R.id.tv_exit_dialog);
        tvOk=rootView.findViewById(R.id.tv_ok_dialog_warning);
        tvExit.setOnClickListener(this);
        tvOk.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Both buttons close the dialog; Exit also closes the screen that showed it.
        dismiss();
        if (v.getId() == R.id.tv_exit_dialog) {
            ((Activity) rootView.getContext()).finish();
        }
    }
}
