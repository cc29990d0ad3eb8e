/*
 * Shows a title-less dialog with two ways to get a profile picture, camera or gallery, with both
 * labels in the Raleway font. Each choice dismisses the dialog and then starts an activity for
 * result on the host EditProfileActivity, so the image comes back to that activity. Request code
 * 100 marks a camera result and 200 a gallery result. The host must be an EditProfileActivity, or
 * the casts in the click handlers fail.
 */
package com.zalratec.astrology.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalratec.astrology.R;
import com.zalratec.astrology.activity.EditProfileActivity;
import com.zalratec.astrology.util.TypefaceUtils;

public final class ProfilePhotoDialogFragment extends
        BaseDialogFragment {

    TextView takePhotoText,selectFromPhoneText;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        final Dialog dialog = this.getDialog();
        // The title bar is removed before the inflated view becomes the dialog's content, since a
        // window feature cannot be requested once content is set.
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);

        View rootView = inflater.inflate(
                R.layout.set_profile_picture_dialoge, container);

        LinearLayout profileFromCamera = (LinearLayout)rootView.findViewById(R.id.picfromcamera);
        LinearLayout profileFromGallery = (LinearLayout)rootView.findViewById(R.id.picfromgallery);
        takePhotoText=(TextView)rootView.findViewById(R.id.take_photo_tv);
        selectFromPhoneText=(TextView)rootView.findViewById(R.id.select_from_phone_tv);
        TypefaceUtils.applyTextViewTypeface(getActivity(),takePhotoText,"fonts/Raleway-Regular.ttf");
        TypefaceUtils.applyTextViewTypeface(getActivity(),selectFromPhoneText,"fonts/Raleway-Regular.ttf");

        profileFromCamera.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is dismissed before launching, so it is already gone when the camera
                // returns.
                dialog.dismiss();
                ((EditProfileActivity) getActivity()).startActivityForResult(new Intent("android.media.action.IMAGE_CAPTURE"), 100);
            }
        });
        profileFromGallery.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                EditProfileActivity getActivity = ((EditProfileActivity)getActivity());
                Intent intent = new Intent();
                intent.setType("image/*");
                intent.setAction("android.intent.action.GET_CONTENT");
                // The chooser lets the user pick any app that can return an image, and request
                // code 200 separates this result from the camera's 100.
                getActivity.startActivityForResult(Intent.createChooser(intent, "Select Picture"), 200);

            }
        });
        return rootView;
    }


}
