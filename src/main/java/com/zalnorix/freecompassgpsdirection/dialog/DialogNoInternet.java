/*
 * Shows a modal alert whose body is the dialog_internet layout and which closes when its one
 * button is tapped. The constructor inflates that layout, installs it with setView and then wires
 * the button to this dialog's own click handler.
 */
package com.zalnorix.freecompassgpsdirection.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.zalnorix.freecompassgpsdirection.R;

public class DialogNoInternet extends AlertDialog implements View.OnClickListener{
    private TextView tvYes;
    private View rootView;
    public DialogNoInternet(@NonNull Context context) {
        super(context);
        // The inflater gets a null parent, so layout parameters on the layout's root are dropped.
        // setView has to run before the dialog is shown for this view to appear.
        rootView = LayoutInflater.from(context).inflate(R.layout.dialog_internet, null);
        this.setView(rootView);
        initView();
    }

    private void initView() {
        tvYes = rootView.findViewById(R.id.tv_oke_dialog);
        tvYes.setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_oke_dialog) {
            // cancel() rather than dismiss() also runs any cancel listener a caller attached.
            DialogNoInternet.this.cancel();
        }
    }
}
