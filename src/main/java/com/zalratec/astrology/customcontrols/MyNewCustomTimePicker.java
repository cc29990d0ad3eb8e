package com.zalratec.astrology.customcontrols;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.NumberPicker;
import android.widget.TimePicker;

import com.zalratec.astrology.R;

/**
 * Screen for picking a time with seconds. It opens on the hour, minute and second passed as the
 * extras "H", "M" and "S" and returns the picked values under the same keys.
 */
public final class MyNewCustomTimePicker extends Activity implements View.OnClickListener {

    TimePicker timePicker;
    NumberPicker secondPicker;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.lay_new_custom_time_picker);
        timePicker = (TimePicker) findViewById(R.id.timePicker);
        secondPicker = (NumberPicker) findViewById(R.id.npSeconds);
        Button setButton = (Button) findViewById(R.id.btnSetTime);

        timePicker.setIs24HourView(true);
        timePicker.setCurrentHour(getIntent().getIntExtra("H", 0));
        timePicker.setCurrentMinute(getIntent().getIntExtra("M", 0));
        secondPicker.setMinValue(0);
        secondPicker.setMaxValue(59);
        secondPicker.setValue(getIntent().getIntExtra("S", 0));
        setButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        Intent data = new Intent();
        data.putExtra("H", (int) timePicker.getCurrentHour());
        data.putExtra("M", (int) timePicker.getCurrentMinute());
        data.putExtra("S", secondPicker.getValue());
        setResult(RESULT_OK, data);
        finish();
    }
}
