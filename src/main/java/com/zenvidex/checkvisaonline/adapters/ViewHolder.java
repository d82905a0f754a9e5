/*
 * Holds the title and thumbnail views of one custom_cardview card, so binding a row skips repeated
 * findViewById calls.
 */
package com.zenvidex.checkvisaonline.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zenvidex.checkvisaonline.R;

class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnLongClickListener{
    
    public View v;
    public TextView tvTitle;
    public ImageView ivThumbnail;
    
    public ViewHolder(@NonNull View itemView) {
        super(itemView);
        
        itemView.setTag(itemView);
        // Both listeners do nothing: onClick is empty and onLongClick returns false, so a long
        // press is not consumed; AdapterCategories replaces this click listener on every bind.
        itemView.setOnClickListener(this);
        itemView.setOnLongClickListener(this);
        
        ivThumbnail = itemView.findViewById(R.id.ivProduct);
        tvTitle = itemView.findViewById(R.id.tvTitle);
    }
    
    @Override
    public void onClick(View v) {
    
    }
    
    @Override
    public boolean onLongClick(View v) {
        return false;
    }
}
