// Stand-in for com.google.android.gms.tagmanager.Container of Google Tag Manager (play-services-tagmanager, served
// by no registry here): the values of a container, read from <container id>.properties beside this class (see
// TagManager). A missing key reads as "" or false.
package com.google.android.gms.tagmanager;

import java.util.Properties;

public class Container {

    private final Properties values;

    Container(Properties values) {
        this.values = values;
    }

    public String getString(String key) {
        return values.getProperty(key, "");
    }

    public boolean getBoolean(String key) {
        return Boolean.parseBoolean(values.getProperty(key));
    }
}
