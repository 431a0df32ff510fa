/*
 * Static data-binding adapters let layout XML set an ImageView's picture from a string, a Uri, a
 * Drawable or a resource id. The "imageUri" attribute is overloaded, so the binding compiler picks
 * the method that matches the bound expression's type.
 */
package com.telvivio.android.util.databinding;

import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.widget.ImageView;

import androidx.databinding.BindingAdapter;

import com.bumptech.glide.Glide;
import com.telvivio.android.R;

public class DataBindingAdapters {

    @BindingAdapter("imageUri")
    public static void setImageUri(ImageView imageView, String urlString) {
        // String values load through Glide, which shows the fallback drawable if the load fails.
        Glide.with(imageView)
                .load(urlString)
                .error(R.drawable.device_fallback)
                .into(imageView);
    }

    @BindingAdapter("imageUri")
    public static void setImageUri(ImageView imageView, Uri urlString) {
        imageView.setImageURI(urlString);
    }

    @BindingAdapter("imageDrawable")
    public static void setImageDrawable(ImageView imageView, Drawable drawable) {
        imageView.setImageDrawable(drawable);
    }

    @BindingAdapter("imageResource")
    public static void setImageResource(ImageView imageView, int resource) {
        imageView.setImageResource(resource);
    }
}
