/*
 * Displays a bitmap full screen in a dialog and lets the user turn it in quarter steps.
 * newInstance packs the bitmap into the fragment arguments, and onCreate unpacks it into the
 * bitmap field. onCreateDialog shows it and wires two buttons that each replace that field with a
 * rotated copy. Because each turn starts from the result of the last one, turns add up: three
 * right turns give the same picture as one left turn.
 */
package com.zalratec.astrology.fragment;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;

import androidx.fragment.app.DialogFragment;

import com.zalratec.astrology.R;

public final class FullImageDialogFragment extends DialogFragment {
    /**
     * Holds the image as currently rotated; both button listeners read it and overwrite it.
     */
    Bitmap bitmap;
    ImageView fullImageView;

    public static FullImageDialogFragment newInstance(Bitmap bitmap) {
        FullImageDialogFragment fullImageDialogFragment = new FullImageDialogFragment();
        Bundle args = new Bundle();
        // Passing the bitmap as a parcelable argument lets the fragment get it back when the
        // system recreates the fragment.
        args.putParcelable("bitmap", bitmap);
        fullImageDialogFragment.setArguments(args);
        return fullImageDialogFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        bitmap = getArguments().getParcelable("bitmap");
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        LayoutInflater inflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.full_image_view, null, false);
        Dialog dialog = new Dialog(getActivity(), R.style.CustomDialog);
        dialog.setContentView(view);
        // The size is set after setContentView, so the window fills the screen in both directions.
        dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        fullImageView = (ImageView) dialog.findViewById(R.id.full_image);
        Button rotateLeft = (Button) dialog.findViewById(R.id.rotateleft);
        Button rotateRight = (Button) dialog.findViewById(R.id.rotateright);

        fullImageView.setImageBitmap(bitmap);
        rotateRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Matrix matrix = new Matrix();
                matrix.postRotate(90);
                // A 90 degree turn swaps the sides, so a 400 by 300 bitmap becomes 300 by 400; the
                // filter flag smooths the resampled pixels.
                Bitmap rotatedBitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
                fullImageView.setImageBitmap(rotatedBitmap);
                bitmap = rotatedBitmap;
            }
        });

        rotateLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Matrix matrix = new Matrix();
                // The negative angle turns the image the other way, so one left click undoes one
                // right click.
                matrix.postRotate(-90);
                Bitmap rotatedBitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
                fullImageView.setImageBitmap(rotatedBitmap);
                bitmap = rotatedBitmap;
            }
        });

        return dialog;
    }

}
