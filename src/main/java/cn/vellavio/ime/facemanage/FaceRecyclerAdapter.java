/*
 * Shows a list of image URLs, each loaded with Glide into the iv_head view of its cell, over a
 * background colour picked at random from a fixed set of eight.
 */
package cn.vellavio.ime.facemanage;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.vellavio.ime.R;

import java.util.ArrayList;
import java.util.Random;

import com.bumptech.glide.Glide;

public class FaceRecyclerAdapter extends RecyclerView.Adapter<FaceRecyclerAdapter.ViewHolder> {
    /**
     * The list is kept by reference, and getItemCount reads its current size.
     */
    public ArrayList<String> mList;
    public Context mContext;


    public FaceRecyclerAdapter(ArrayList<String> list, Context context) {
        mList = list;
        mContext = context;
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        Glide.with(mContext).load(mList.get(position)).into(holder.content);
        Random random = new Random();
        // nextInt(8) returns 0 to 7, which matches the eight entries below. A new pick is made on
        // every bind, so a cell's colour can change when it is rebound while scrolling.
        int ranNum = random.nextInt(8);
        int[] color = {0xfffffff0, 0xfff5fffa, 0xfffffe7b, 0xfff0f8ff, 0xffeecfa1,
                0xfff5fffa, 0xfffff0f5, 0xffeee9e9};
        holder.content.setBackgroundColor(color[ranNum]);

    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.face_deails_list_item, parent, false);
        return new ViewHolder(view);
    }


    public static class ViewHolder extends RecyclerView.ViewHolder {
        public ImageView content;
        public ViewHolder(View view) {
            super(view);
            content = view.findViewById(R.id.iv_head);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(View view);

    }

}
