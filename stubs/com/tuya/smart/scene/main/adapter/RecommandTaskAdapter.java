// Stand-in for the vendor scene bundle's RecommandTaskAdapter (not served by any registry): its view holder and listener, which RecommandConditionAdapter uses.
package com.tuya.smart.scene.main.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.tuya.smart.scene.R;

public class RecommandTaskAdapter {

    public interface RecommandListener {
        void onBuyDevice(String productId);
    }

    public static class RecommandViewHolder extends RecyclerView.ViewHolder {
        public final SimpleDraweeView sdvDevice;
        public final View sdv_cart;
        public final TextView tvTitle;
        public final TextView tvSubtitle;

        public RecommandViewHolder(View itemView) {
            super(itemView);
            sdvDevice = itemView.findViewById(R.id.sdv_device);
            sdv_cart = itemView.findViewById(R.id.sdv_cart);
            tvTitle = itemView.findViewById(R.id.tv_title);
            tvSubtitle = itemView.findViewById(R.id.tv_subtitle);
        }
    }
}
