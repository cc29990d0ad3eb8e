/*
 * Shows a product's large images as ViewPager pages and opens ProductImagesActivity when an image
 * is tapped. Each page is a NetworkImageView fed the URL at its position in data.largeImages
 * together with the shared Volley image loader. The page count is the size of that same list, so
 * positions stay within range while the list is unchanged. The page view serves as its own key,
 * which isViewFromObject compares and destroyItem removes.
 */
package com.zalratec.astrology.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import com.android.volley.toolbox.NetworkImageView;
import com.zalralor.android.network.VolleySingleton;
import com.zalratec.astrology.R;
import com.zalratec.astrology.activity.ProductImagesActivity;
import com.zalratec.astrology.model.Product2;

/**
 * This adapter is used to show product data
 */
public final class SlidesPagerAdapter extends PagerAdapter {
    Context context;
    Product2 data;
    private LayoutInflater inflater;

    /**
     * The constructor.
     *
     * @param context instance of context
     * @param data    instance of Product2.
     */
    public SlidesPagerAdapter(Context context, Product2 data) {
        this.context = context;
        this.data = data;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public final Object instantiateItem(final ViewGroup container, final int position) {
        View view = inflater.inflate(R.layout.slides, container, false);
        final NetworkImageView imageView = (NetworkImageView) view.findViewById(R.id.image);

        // NetworkImageView fetches the image itself once it has both the URL and the loader.
        imageView.setImageUrl(data.largeImages.get(position), VolleySingleton.getInstance(context).imageLoader);
        container.addView(view, 0);

        //Set OnClick Event to image.
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                // The tapped position goes in under "Index" and the whole product under "Data".
                // putSerializable compiles only because Product2 is Serializable.
                Bundle bundle = new Bundle();
                Intent intent = new Intent(context, ProductImagesActivity.class);
                bundle.putInt("Index", position);
                bundle.putSerializable("Data", data);
                intent.putExtras(bundle);
                context.startActivity(intent);
            }
        });

        return view;
    }

    @Override
    public final void destroyItem(final ViewGroup container, final int position, final Object object) {
        // Removes the view that instantiateItem returned as this page's key.
        container.removeView((View) object);
    }

    @Override
    public final boolean isViewFromObject(final View view, final Object object) {
        return view.equals(object);
    }

    @Override
    public final int getCount() {
        return data.largeImages.size();
    }
}
