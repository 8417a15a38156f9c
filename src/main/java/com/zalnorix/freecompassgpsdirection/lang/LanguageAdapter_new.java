/*
 * Binds a list of language rows into a RecyclerView and keeps the single-choice selection state in
 * the models themselves. Each bind draws the name, the row drawable, and a selected or unselected
 * marker taken from the model's select flag. The first row whose code equals the saved code is
 * marked selected once. A tap clears every flag, sets the tapped row's flag and reports its model
 * to the listener. The adapter never notifies itself, so the receiver must refresh the list to
 * redraw the markers.
 */
package com.zalnorix.freecompassgpsdirection.lang;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.zalnorix.freecompassgpsdirection.HelperResizer;
import com.zalnorix.freecompassgpsdirection.R;

import java.util.List;

public class LanguageAdapter_new extends RecyclerView.Adapter<LanguageAdapter_new.MyViewHolder> {
    /**
     * The list is shared with the caller, not copied: the adapter writes select flags straight
     * into these models, so the activity sees the same objects.
     */
    public List<LanguageModel_new> languageList;
    Context context;
    OnClickItemListener mOnClickItemListener;
    /**
     * Guards the one-time preselection of the saved language. After the first match it turns
     * false, and later binds only follow the flags.
     */
    public boolean isFirstTime =true;

    public LanguageAdapter_new(List<LanguageModel_new> languageList, Context context, OnClickItemListener mOnClickItemListener) {
        this.languageList = languageList;
        this.context = context;
        this.mOnClickItemListener = mOnClickItemListener;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.language_item_new, parent, false);

        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {

        // Reads the holder's current adapter position rather than the position argument, and every
        // lookup in this method does the same.
        holder.language_name.setText(languageList.get(holder.getAdapterPosition()).lan_name);
        holder.item_language_parent.setBackgroundResource(languageList.get(holder.getAdapterPosition()).drawRes);

        // Preselect the saved language the first time it is bound
        if (isFirstTime && languageList.get(holder.getAdapterPosition()).lan_code.equals(BOOKER_SpManager.getLanguageCodeSnip())) {
            // Preselection does not call the listener, so the activity's chosen language stays
            // null until a row is tapped.
            languageList.get(holder.getAdapterPosition()).select=true;
            isFirstTime=false;
        }

        if (languageList.get(holder.getAdapterPosition()).select) {
            holder.select.setImageResource(R.drawable.effect_selected_language_bg);
        } else {
            holder.select.setImageResource(R.drawable.effect_unselected_language_bg);
        }

        // The position is read again when the click happens, so a recycled holder reports the item
        // it shows at that moment.
        holder.itemView.setOnClickListener(v -> {
            // Clearing first keeps at most one row selected. For example, with German preselected,
            // tapping French leaves only French true.
            unSelectAll();
            languageList.get(holder.getAdapterPosition()).setSelect(true);
            mOnClickItemListener.onClickItem(languageList.get(holder.getAdapterPosition()));
        });
    }

    public void unSelectAll() {
        for (int i = 0; i < languageList.size(); i++) {
            languageList.get(i).setSelect(false);
        }
    }

    @Override
    public int getItemCount() {
        return languageList.size();
    }

    /**
     * Inner rather than static, because it reads the adapter's context for sizing.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView language_name,language_name1;
        ImageView select,img;
        ConstraintLayout item_language_parent;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            language_name = itemView.findViewById(R.id.language_name);
            select = itemView.findViewById(R.id.select);
            item_language_parent = itemView.findViewById(R.id.item_language_parent);
            HelperResizer.getheightandwidth(context);
            HelperResizer.setSize(item_language_parent,984,168,true);
            HelperResizer.setSize(select,120,120,true);
        }
    }

    /**
     * Called after the select flags are already updated, so the receiver only needs to store the
     * model and refresh the list.
     */
    public interface OnClickItemListener {
        void onClickItem(LanguageModel_new globalLanguage);
    }
}
