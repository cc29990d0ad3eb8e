/*
 * Base activity for YouTube player screens that handles a failed player start. Three error kinds
 * count as user-recoverable and get the library's recovery dialog under request code 1. When that
 * dialog returns, the player is initialized again. Any other error shows a formatted toast.
 * Subclasses supply the player view through getPlayerProvider().
 */
package com.zalratec.astrology.activity;

import android.content.Intent;
import android.widget.Toast;

import com.zalratec.astrology.R;
import com.zalratec.astrology.model.AppSettings2;

public abstract class YouTubeFailureRecoveryActivity extends com.google.android.youtube.player.YouTubeBaseActivity
        implements com.google.android.youtube.player.YouTubePlayer.OnInitializedListener {

  // Player initialization failed: offer the recovery dialog or show the error
  @Override
  public final void onInitializationFailure(com.google.android.youtube.player.YouTubePlayer.Provider provider,
      com.google.android.youtube.player.YouTubeInitializationResult errorReason) {
    boolean isUserRecoverableError = false;
    // Only a missing, disabled or outdated YouTube service can be fixed by the user, so only these
    // three results get a dialog.
    switch (errorReason) {
    case SERVICE_MISSING:
    case SERVICE_DISABLED:
    case SERVICE_VERSION_UPDATE_REQUIRED:
      isUserRecoverableError = true;
      break;

    default:
      break;
    }
    if (isUserRecoverableError) {
      // Request code 1 must match the check in onActivityResult, or the retry after the dialog
      // never runs.
      errorReason.getErrorDialog(this, 1).show();
    } else {
      String errorMessage = String.format(getString(R.string.error_player), errorReason.toString());
      Toast.makeText(this, errorMessage, Toast.LENGTH_LONG).show();
    }
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    // The retry runs for any result code, including a cancelled dialog.
    if (requestCode == 1) {
      // retry initialization after the recovery dialog
      String key = AppSettings2.getInstance().getUserName();
      // The value from AppSettings2.getUserName() is what the player receives as its developer
      // key.
      getPlayerProvider().initialize(key, this);
    }
  }

  protected abstract com.google.android.youtube.player.YouTubePlayer.Provider getPlayerProvider();



}
