/*
 * Binds a list of Model countries to card rows in a RecyclerView. Each row shows the country name
 * and its flag, which Glide loads as a bitmap sized to 300 by 300 pixels. A tap opens CheckVisa
 * with the country's URL and name as the "countryUrl" and "title" extras. Rows use ViewHolder,
 * which looks up the title and image views once per inflated card.
 */
package com.zenvidex.checkvisaonline.adapters;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.zenvidex.checkvisaonline.R;
import com.zenvidex.checkvisaonline.activities.CheckVisa;
import com.zenvidex.checkvisaonline.models.Model;

import java.util.ArrayList;

public class AdapterCategories extends RecyclerView.Adapter<ViewHolder> {
    
    private ArrayList<Model> list;
    /**
     * An Activity rather than a plain Context, used both as Glide's lifecycle owner and to start
     * CheckVisa without a new-task flag.
     */
    private Activity mContext;
    
    public AdapterCategories(ArrayList<Model> list, Activity mContext) {
        this.list = list;
        this.mContext = mContext;
    }
    
    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.custom_cardview, parent, false);
        return new ViewHolder(v);
    }
    
    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
        holder.tvTitle.setText(list.get(position).getCountryName());
        
        Log.e("url", " " + list.get(position).getCountryFlagUrl());
        RequestOptions options = new RequestOptions().override(300, 300);
        Glide.with(mContext)
                .asBitmap()
                .apply(options)
                .load(list.get(position).getCountryFlagUrl())
                .into(holder.ivThumbnail);
        
        // Set anew on every bind, so a recycled holder opens the row it now shows and not the one
        // it was created for.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(mContext, CheckVisa.class);
                i.putExtra("countryUrl", list.get(position).getCountryUrl());
                i.putExtra("title",list.get(position).getCountryName());
                mContext.startActivity(i);
            }
        });
        
    }
    
    @Override
    public int getItemCount() {
        // A null list shows zero rows instead of throwing.
        return list != null ? list.size() : 0;
    }
}
