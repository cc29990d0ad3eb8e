/*
 * Shows astrologer reviews in RecyclerView rows with a reviewer name, review text, star rating and
 * date. Each bind shows the display name in preference to the user name, blanks missing review
 * text and parses the rating string into stars. Holders resolve and style their views once, and
 * binding only sets values.
 */
package com.zalratec.astrology.vartauser.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatRatingBar;
import androidx.recyclerview.widget.RecyclerView;

import com.zalratec.astrology.R;
import com.zalratec.astrology.vartauser.model.AstrologerFeedback;
import com.zalratec.astrology.vartauser.utils.CircularNetworkImageView;
import com.zalratec.astrology.vartauser.utils.FontUtils;

import java.util.ArrayList;

/**
 * classs to provide the reviews of the astrologer on his description page.
 */

public final class ReviewAdapter extends RecyclerView.Adapter<ReviewAdapter.ReviewViewHolder> {

    /**
     * Public and held by reference, so outside code can replace or edit the list; rows change only
     * after the adapter is notified.
     */
    public ArrayList<AstrologerFeedback> reviews;
    boolean showDetails = true;
    public Context context;

    /**
     * Constructor
     */
    public ReviewAdapter(final Context context, final ArrayList<AstrologerFeedback> list) {
        this.context = context;
        this.reviews = list;
    }

    @Override
    public int getItemCount() {
        return (reviews.size()) > 0 ? (reviews.size()) : 0;
    }

    @Override
    public ReviewViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {

        //to inflate the layout for reviews
        View rootView = LayoutInflater.from(parent.getContext()).inflate(R.layout.review_layout, parent, false);
        return new ReviewViewHolder(rootView);
    }

    @Override
    public void onBindViewHolder(final ReviewViewHolder holder, final int position) {
        AstrologerFeedback mItem = new AstrologerFeedback();
        ReviewViewHolder mHolder = (ReviewViewHolder) holder;

        mItem = reviews.get(position);

        //show the display name when present, else the user name
        if (mItem.displayName != null && mItem.displayName.length() > 0) {
            mHolder.nameText.setText(mItem.displayName);
        } else {
            mHolder.nameText.setText(mItem.userName);
        }

        //checking the reviews are not null or empty , then setting the text
        if (mItem.review != null && mItem.review.length() > 0 && !mItem.review.equalsIgnoreCase("null")) {
            mHolder.reviewText.setText(mItem.review);
        } else {
            mHolder.reviewText.setText("");
        }

        // The rating string is parsed as a float: "4.5" fills four and a half stars, subject to
        // the bar's step size. A null rating throws NullPointerException, and non-numeric text
        // throws NumberFormatException.
        mHolder.ratingBar.setRating(Float.parseFloat(mItem.rating));
        // The date string is shown as received, with no formatting.
        mHolder.dateText.setText(mItem.date);
    }

    /**
     * RecyclerView.View_Holder class to hold objects
     */

    public class ReviewViewHolder extends RecyclerView.ViewHolder {

        TextView dateText;
        TextView nameText;
        TextView reviewText;
        CircularNetworkImageView profileImage;
        AppCompatRatingBar ratingBar;

        public ReviewViewHolder(View itemView) {
            super(itemView);

            //getting the reference of the views from their ids
            dateText = (TextView) itemView.findViewById(R.id.date_txt);
            nameText = (TextView) itemView.findViewById(R.id.user_name_txt);
            reviewText = (TextView) itemView.findViewById(R.id.user_review_txt);
            profileImage = (CircularNetworkImageView) itemView.findViewById(R.id.profile_img);
            ratingBar = (AppCompatRatingBar) itemView.findViewById(R.id.rating_star);

            //applying custom font
            FontUtils.applyFont(context, nameText, "fonts/OpenSans-Semibold.ttf");
            FontUtils.applyFont(context, reviewText, "fonts/OpenSans-Regular.ttf");
            FontUtils.applyFont(context, dateText, "fonts/OpenSans-Regular.ttf");
        }
    }
}
