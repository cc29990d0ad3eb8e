/*
 * Binds a list of Testimonial entries to rows that show the testimonial text, the author name and
 * a circular user image. onBindViewHolder reads the entry at the position and applies two Raleway
 * fonts from the app's assets to the text views. It then sets the text, the name and the picture,
 * which comes from the entry's drawable resource id.
 */
package com.zalratec.astrology.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.toolbox.ImageLoader;
import com.zalralor.android.network.VolleySingleton;
import com.zalratec.astrology.R;
import com.zalratec.astrology.model.Testimonial;
import com.zalratec.astrology.vartauser.utils.CircularNetworkImageView;
import com.zalratec.astrology.vartauser.utils.FontUtils;

import java.util.List;

/**
 * This is testimonial adapter class to show testimonial details
 */
public final class TestimonialAdapter extends RecyclerView.Adapter {

    // List of testimonials
    private List<Testimonial> testimonials;

    // ImageLoader for image loading and caching
    private ImageLoader imageLoader;
    private Typeface typeface;
    private Context context;

    public TestimonialAdapter(List<Testimonial> testimonials,
                              Typeface typeface, Context context) {
        this.testimonials = testimonials;
        imageLoader =
                VolleySingleton.getInstance(context).imageLoader;
        this.typeface = typeface;
        this.context = context;
    }

    @Override
    public int getItemCount() {
        // The list must not be null; unlike a null check returning 0, this call has no empty
        // fallback.
        return testimonials.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view =
                LayoutInflater.from(parent.getContext()).inflate(R.layout.ask_a_question_testimonials,
                        parent, false);
        return new TestimonialViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder,
                                 int position) {
        TestimonialViewHolder testimonialViewHolder = (TestimonialViewHolder) holder;
        // get current testimonial object
        final Testimonial testimonial =
                testimonials.get(position);
        // Fonts are applied on every bind rather than once per view holder, using asset paths
        // under fonts/.
        FontUtils.applyFont(context,
                testimonialViewHolder.contentText, "fonts/Raleway-Regular.ttf");
        FontUtils.applyFont(context,
                testimonialViewHolder.contentByText, "fonts/Raleway-SemiBold.ttf");
        testimonialViewHolder.contentText
                .setText(testimonial.testimonialText);
        // The picture comes from a local drawable resource id on the entry, not from a network
        // address.
        testimonialViewHolder.userImage
                .setImageResource(testimonial.userImageResource);
        testimonialViewHolder.contentByText
                .setText(testimonial.username);
    }

    public final class TestimonialViewHolder extends RecyclerView.ViewHolder {

        // Testimonial views object
        public TextView contentText;
        public CircularNetworkImageView userImage;
        public TextView contentByText;

        /**
         * Looks up the three views once for each inflated row, so binds only set their content.
         */
        public TestimonialViewHolder(View viewItem) {
            super(viewItem);
            contentText = (TextView) viewItem
                    .findViewById(R.id.tvContent);
            userImage = (CircularNetworkImageView) viewItem
                    .findViewById(R.id.imgUser);
            contentByText = (TextView) viewItem
                    .findViewById(R.id.tvContentBy);
        }
    }
}
