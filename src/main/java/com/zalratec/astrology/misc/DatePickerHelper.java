/*
 * Shows a dialog in which the user picks only a year, checks that year against the birth year of
 * the profile held in AppSession, and hands the difference to the activity. showDatePicker is the
 * entry point. On Android 7.0 and 7.1 it delegates to showLegacyDatePicker and
 * CustomDatePickerDialog; otherwise it opens a platform DatePickerDialog and hides its day and
 * month columns. Both paths end in a listener with the same range checks. A valid year reaches
 * setYearOffset only when the host activity is an OutputMasterActivity.
 */
package com.zalratec.astrology.misc;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.os.Build;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.Toast;

import com.zalratec.astrology.R;
import com.zalratec.astrology.activity.OutputMasterActivity;
import com.zalratec.astrology.customcontrols.MessageDialog;
import com.zalratec.astrology.util.AppSession;
import com.zalratec.astrology.util.AppUtils;
import com.zalratec.astrology.util.CustomDatePickerDialog;
import com.zalratec.astrology.util.NumberPicker;

import java.lang.reflect.Field;

// Year-only picker; the chosen year is passed to OutputMasterActivity as an offset from the birth year
public final class DatePickerHelper {
    /**
     * Host activity: it supplies the dialog context, the inflater and the resources, and it
     * receives the offset when it is an OutputMasterActivity.
     */
    Activity activity;
    /**
     * Font loaded once from the activity and applied to the dialog buttons and to the message
     * dialog.
     */
    private Typeface typeface;

    public DatePickerHelper(Activity activity) {
        this.activity = activity;
        typeface = AppUtils.getTypeface(activity);
    }

    /**
     * yearStart is the year the picker opens on; the month and day passed with it do not matter,
     * because those columns are hidden. Any exception while building the dialog is caught here and
     * logged with an empty tag.
     */
    public void showDatePicker(int yearStart) {
        // Android 7.0 and 7.1 use the custom picker instead of the platform dialog
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.N || Build.VERSION.SDK_INT == Build.VERSION_CODES.N_MR1) {
            showLegacyDatePicker(yearStart);
            return;
        }
        try {
            // DatePickerDialog months are zero-based, so the initial date is 1 November of
            // yearStart; the listener reads only the year.
            DatePickerDialog dialog = new DatePickerDialog(activity, AlertDialog.THEME_HOLO_LIGHT,
                    dateSetListener, yearStart, 10, 1);
            dialog.setTitle("");
            WindowManager.LayoutParams params = new WindowManager.LayoutParams();
            params.copyFrom(dialog.getWindow().getAttributes());
            params.width = WindowManager.LayoutParams.WRAP_CONTENT;
            params.height = WindowManager.LayoutParams.WRAP_CONTENT;
            // The buttons and inner picker views can only be looked up after show(), so all the
            // styling and lookups below must follow it.
            dialog.show();
            AppUtils.applyDialogTheme(dialog, activity);

            // button1 and button2 are the platform ids of the positive and negative buttons.
            Button b1 = (Button) dialog.findViewById(android.R.id.button1);
            Button b2 = (Button) dialog.findViewById(android.R.id.button2);

            b1.setText(R.string.set);
            b2.setText(R.string.cancel);
            b1.setTypeface(typeface);
            b2.setTypeface(typeface);
            AppUtils.styleDialog(dialog);

            // From API 11 the inner pickers are found by their framework resource ids.
            // getIdentifier returns 0 when a name does not exist, hence the check before each
            // findViewById.
            if (Build.VERSION.SDK_INT >= 11) {

                int day_id = Resources.getSystem().getIdentifier(
                        "day", "id", "android");
                if (day_id != 0) {
                    View dayPicker = dialog.findViewById(day_id);
                    if (dayPicker != null) {
                        dayPicker.setVisibility(View.GONE);
                    }
                }

                int month_id = Resources.getSystem().getIdentifier("month",
                        "id", "android");
                if (month_id != 0) {
                    View monthPicker = dialog.findViewById(month_id);
                    if (monthPicker != null) {
                        monthPicker.setVisibility(View.GONE);
                    }
                }

                int year_id = Resources.getSystem().getIdentifier("year",
                        "id", "android");
                if (year_id != 0) {
                    View yearPicker = dialog.findViewById(year_id);
                    if (yearPicker != null) {
                        yearPicker.setVisibility(View.VISIBLE);
                    }
                }

            } else {
                // On older platforms the spinners are reached only through private fields of the
                // dialog, so they are read by reflection under either possible field name.
                dialog.setTitle("");

                Field[] datePickerDialogFields = dialog.getClass()
                        .getDeclaredFields();
                for (Field datePickerDialogField : datePickerDialogFields) {
                    if (datePickerDialogField.getName().equals("mDayPicker")
                            || datePickerDialogField.getName().equals(
                            "mDaySpinner")) {
                        datePickerDialogField.setAccessible(true);
                        Object dayPicker = null;
                        try {
                            dayPicker = datePickerDialogField.get(dialog);
                        } catch (IllegalAccessException e) {
                            e.printStackTrace();
                        }
                        ((View) dayPicker).setVisibility(View.GONE);
                    }

                    if (datePickerDialogField.getName().equals("mMonthPicker")
                            || datePickerDialogField.getName().equals(
                            "mMonthSpinner")) {
                        datePickerDialogField.setAccessible(true);
                        Object monthPicker = null;
                        try {
                            monthPicker = datePickerDialogField.get(dialog);
                        } catch (IllegalAccessException e) {
                            e.printStackTrace();
                        }
                        ((View) monthPicker).setVisibility(View.GONE);
                    }

                    if (datePickerDialogField.getName().equals("mYearPicker")
                            || datePickerDialogField.getName().equals(
                            "mYearSpinner")) {
                        datePickerDialogField.setAccessible(true);
                        Object yearPicker = null;
                        try {
                            yearPicker = datePickerDialogField.get(dialog);
                        } catch (IllegalAccessException e) {
                            e.printStackTrace();
                        }
                        ((View) yearPicker).setVisibility(View.VISIBLE);
                    }
                }
            }

            // The positive button is replaced so the chosen year is read from the inner
            // DatePicker. It is taken first from the private mDatePicker field; when reflection
            // fails, getDatePicker() is used on API 11 and later.
            dialog.setButton(DialogInterface.BUTTON_POSITIVE, "Set", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int which) {
                    DatePicker datePicker = null;
                    try {
                        Field field = dialog.getClass().getDeclaredField("mDatePicker");
                        field.setAccessible(true);
                        datePicker = (DatePicker) field.get(dialog);
                    } catch (Exception e) {
                        if (Build.VERSION.SDK_INT >= 11)
                            datePicker = dialog.getDatePicker();
                    }
                    // clearFocus commits a value still being typed into a spinner before the year
                    // is read. Any failure here is ignored, so a null picker makes the click do
                    // nothing.
                    try {
                        datePicker.clearFocus();
                        dateSetListener.onDateSet(datePicker, datePicker.getYear(), datePicker.getMonth(), datePicker.getDayOfMonth());
                    } catch (Exception e) {
                    }
                }
            });
        } catch (Exception e) {
            Log.i("", e.getMessage());
        }
    }

    /**
     * Same year-only flow built on CustomDatePickerDialog, with a callback that applies the same
     * checks as dateSetListener. Every exception is swallowed, so a failure leaves either no
     * dialog or an unstyled one, without notice.
     */
    private void showLegacyDatePicker(int yearStart) {
        try {
            CustomDatePickerDialog.DateSetListener onDateSet = (year, monthOfYear, dayOfMonth) -> {
                boolean isDateValid = true;
                int yearNew = year;
                int yearCurrent = AppSession.getInstance().profile.birthDetails.year;
                // Accepted years run from the birth year up to 119 years after it; below that
                // range a message dialog is shown, and above it a toast.
                if (yearNew - yearCurrent < 0) {
                    new MessageDialog(activity, activity.getLayoutInflater(), activity, typeface).show(activity.getResources().getString(R.string.text_year_not_less_than_birth_year));
                    isDateValid = false;
                } else if (yearNew - yearCurrent > 119) {
                    Toast.makeText(activity, "Please enter valid year", Toast.LENGTH_SHORT).show();
                    isDateValid = false;
                }
                if (isDateValid) {
                    int yearOffset = year - AppSession.getInstance().profile.birthDetails.year;
                    if (activity instanceof OutputMasterActivity)
                        ((OutputMasterActivity) activity).setYearOffset(yearOffset);
                }
            };

            CustomDatePickerDialog dialog = new CustomDatePickerDialog(activity, onDateSet, 1, 1, yearStart);
            dialog.setCanceledOnTouchOutside(false);
            dialog.setTitle("");
            // On phones the dialog is stretched to full width. The attributes are applied after
            // show() so the window already holds its layout. Tablets keep the default size.
            if (!activity.getResources().getBoolean(R.bool.isTablet)) {
                WindowManager.LayoutParams params = new WindowManager.LayoutParams();
                params.copyFrom(dialog.getWindow().getAttributes());
                params.width = WindowManager.LayoutParams.MATCH_PARENT;
                params.height = WindowManager.LayoutParams.WRAP_CONTENT;
                dialog.show();
                dialog.getWindow().setAttributes(params);
            } else
                dialog.show();

            try {
                // Before API 21 the window background is set to white.
                if (Build.VERSION.SDK_INT < 21)
                    dialog.getWindow().setBackgroundDrawableResource(android.R.color.white);
                // The title divider is looked up by its full framework name and hidden; if it is
                // absent, findViewById returns null and the resulting exception is ignored.
                int dividerId = dialog.getContext().getResources().getIdentifier("android:id/titleDivider", null, null);
                dialog.findViewById(dividerId).setVisibility(View.GONE);
            } catch (Exception e) {
            }

            Button positiveButton = (Button) dialog.findViewById(android.R.id.button1);
            Button negativeButton = (Button) dialog.findViewById(android.R.id.button2);

            positiveButton.setText(R.string.set);
            negativeButton.setText(R.string.cancel);

            //Hide day and month pickers so only the year remains
            try {
                // R.id.date and R.id.month come from the custom dialog's layout; both are hidden
                // inside one try, so a missing day picker also leaves the month picker visible.
                NumberPicker dayPicker = (NumberPicker) dialog.findViewById(R.id.date);
                dayPicker.setVisibility(View.GONE);
                NumberPicker monthPicker = (NumberPicker) dialog.findViewById(R.id.month);
                monthPicker.setVisibility(View.GONE);
            } catch (Exception e) {
            }
            positiveButton.setTypeface(typeface);
            negativeButton.setTypeface(typeface);
        } catch (Exception ignored) {
        }
    }

    /**
     * Shared callback for the platform dialog and the replaced Set button. Example with birth year
     * 1990: 1985 gives -5 and shows the birth-year message; 2110 gives 120 and shows a toast; 2024
     * passes, and OutputMasterActivity receives 34.
     */
    DatePickerDialog.OnDateSetListener dateSetListener = (DatePicker view, int year, int monthOfYear, int dayOfMonth) -> {
        boolean isDateValid = true;
        int yearNew = year;
        // The birth year is read from the session profile on every call, so the profile and its
        // birth details must be set before a year is picked.
        int yearCurrent = AppSession.getInstance().profile.birthDetails.year;
        if (yearNew - yearCurrent < 0) {
            new MessageDialog(activity, activity.getLayoutInflater(), activity, typeface).show(activity.getResources().getString(R.string.text_year_not_less_than_birth_year));
            isDateValid = false;

        }else if (yearNew - yearCurrent > 119) {
            Toast.makeText(activity, "Please enter valid year", Toast.LENGTH_SHORT).show();
            isDateValid = false;
        }
        if (isDateValid) {
            int yearOffset = year - AppSession.getInstance().profile.birthDetails.year;
            if (activity instanceof OutputMasterActivity)
                ((OutputMasterActivity) activity).setYearOffset(yearOffset);
        }
    };
}
