/*
 * Declares paired callbacks that write state into a Bundle and restore it.
 */
package com.zalratec.astrology.vartauser.listener;

import android.os.Bundle;

public interface StateCallback {
    void onSaveState(Bundle savedState);
    void onRestoreState(Bundle savedState);
}
