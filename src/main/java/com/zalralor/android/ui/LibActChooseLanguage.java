/*
 * Language screen whose OK handler writes the default language id into the user config JSON under
 * "json_ulan". When storage is available, it saves the JSON to uconfig.txt in the config
 * directory, and then the screen closes. Failures while reading, updating or writing are ignored,
 * and the screen finishes anyway.
 */
package com.zalralor.android.ui;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import com.zalralor.android.R;
import com.zalralor.android.utils.AppConstants;
import com.zalralor.android.utils.AppInfo;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStreamWriter;

import org.json.JSONObject;

public class LibActChooseLanguage extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.zalralor_lay_chooselanguage);
    }

    public void goToOk(View v) {
        // The stored language is always the default id; nothing is read from the screen here.
        int lanId = AppConstants.DEFAULT_LANGUAGE_ID;
        try {
            JSONObject obj = AppInfo.readUserConfig();
            obj.put("json_ulan", lanId);

            if (AppInfo.isStorageAvailable()) {
                OutputStreamWriter outputStreamWriter = null;
                FileOutputStream out = null;
                try {
                    String jsonObjectString = obj.toString();
                    String root_sd = AppConstants.USER_CONFIG_DIR;
                    File np = new File(root_sd);
                    // mkdir creates only the last directory level, so the parent of the config
                    // directory must already exist.
                    if (!np.exists()) {
                        np.mkdir();
                    }
                    File file = new File(AppConstants.USER_CONFIG_DIR, "/uconfig.txt");
                    if (!file.exists()) {
                        file.createNewFile();
                    }
                    // FileOutputStream truncates the file, so the whole config is replaced rather
                    // than appended. The writer uses the platform default charset.
                    out = new FileOutputStream(file);
                    outputStreamWriter = new OutputStreamWriter(out);
                    outputStreamWriter.write(jsonObjectString);
                } catch (Exception e) {
                } finally {
                    outputStreamWriter.close();
                    out.close();
                }
            }
        } catch (Exception e) {
        }
        finish();
    }
}
