/*
 * Pages through a list of image URLs full screen in a ViewPager, one zoomable image per page.
 * instantiateItem inflates a page, gives its ZoomImageView the URL at that position and the shared
 * Volley image loader, and returns the page view itself as the page key. isViewFromObject and
 * destroyItem both rely on that key being the view. The page count is the size of the list passed
 * in, which is kept by reference rather than copied here.
 */
package com.zalratec.astrology.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import com.android.volley.toolbox.ImageLoader;
import com.zalralor.android.network.VolleySingleton;
import com.zalratec.astrology.R;
import com.zalratec.astrology.customcontrols.ZoomImageView;

import java.util.ArrayList;

public final class FullscreenSlidesAdapter extends PagerAdapter {

    private Context context;
    private LayoutInflater inflater;
    private ArrayList<String> images;

    /**
     * Constructor to initialize adapter.
     *
     * @param context The current context.
     * @param images  The product images.
     */
    public FullscreenSlidesAdapter(Context context, ArrayList<String> images) {
        this.context = context;
        this.images = images;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public final Object instantiateItem(ViewGroup container, final int position) {
        View view = inflater.inflate(R.layout.fullscreen_slides, container, false);
        final ZoomImageView imageView = (ZoomImageView) view.findViewById(R.id.full_image);

        String imageUrl = images.get(position);
        ImageLoader imageLoader = VolleySingleton.getInstance(context).imageLoader;
        // Both the URL and the loader are set on the view before loadImageIfNecessary(false) runs,
        // so the load call sees both of them.
        imageView.imageUrl = imageUrl;
        imageView.imageLoader = imageLoader;
        imageView.loadImageIfNecessary(false);
        imageView.setZoom(0);

        // The page must be in the container before it is returned, as PagerAdapter requires of
        // instantiateItem.
        container.addView(view, 0);

        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {

            }
        });

        return view;

    }

    @Override
    public final void destroyItem(ViewGroup container, int position, Object object) {
        // The key returned by instantiateItem is the page view, so it can be cast back and removed
        // directly.
        container.removeView((View) object);
    }

    @Override
    public final boolean isViewFromObject(View view, Object object) {
        return view.equals(object);
    }

    @Override
    public final int getCount() {
        return images.size();
    }

}
