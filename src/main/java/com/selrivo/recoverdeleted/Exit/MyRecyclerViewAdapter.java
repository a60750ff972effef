/*
 * Binds a list of ExitBean entries to grid cells showing an icon and an app name. An icon tap
 * calls CommonUtilities.RedirectToPlaystore with that entry's package name. Each ViewHolder
 * inflates recyclerview_row once and keeps its own zoom animation, which onBindViewHolder restarts
 * on every bind.
 */
package com.selrivo.recoverdeleted.Exit;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.selrivo.recoverdeleted.Common.CommonUtilities;
import com.selrivo.recoverdeleted.R;

import java.util.List;

public class MyRecyclerViewAdapter extends RecyclerView.Adapter<MyRecyclerViewAdapter.ViewHolder> {

    private List<ExitBean> mData;
    private LayoutInflater mInflater;
    private Context context;
    /**
     * Passed to the Play Store redirect, which is given the Activity rather than the Context.
     */
    private Activity activity;

    // data is passed into the constructor
    public MyRecyclerViewAdapter(Activity activity, Context context, List<ExitBean> data) {
        this.mInflater = LayoutInflater.from(context);
        this.mData = data;
        this.context = context;
        this.activity = activity;

    }

    // inflates the row layout from xml when needed
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself; parent only supplies
        // layout params.
        View view = mInflater.inflate(R.layout.recyclerview_row, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    // binds the data to the TextView in each row
    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        String appName = mData.get(position).getAppName();
        // Restarted on every bind, so a recycled row replays the zoom when it scrolls back into
        // view.
        holder.myImage.startAnimation(holder.animation);
        holder.myTextView.setText(appName);
        holder.myTextView.setSelected(true);
        holder.myImage.setImageResource(mData.get(position).getAppIcon());


        // A new listener per bind captures this bind's position, so the tap resolves the entry
        // through mData at that index.
        holder.myImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    CommonUtilities.RedirectToPlaystore(activity, mData.get(position).getPackageName());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

    }

    // total number of rows
    @Override
    public int getItemCount() {
        return mData.size();
    }


    // stores and recycles views as they are scrolled off screen
    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView myTextView;
        Animation animation;
        ImageView myImage;

        ViewHolder(View itemView) {
            super(itemView);
            myTextView = itemView.findViewById(R.id.tvAnimalName);
            myTextView.setSelected(true);
            myImage = itemView.findViewById(R.id.imgImage);

            // Each holder gets its own Animation instance, so rows animate independently rather
            // than sharing one timeline.
            animation = AnimationUtils.loadAnimation(context, R.anim.zoominout);
        }

    }
}
