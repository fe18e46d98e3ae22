/*
 * Opens the system share chooser for an image file, using the Context held in GlobalConfig, so
 * setAppContext must have run before systemShare is called.
 */
package com.drasaren.beauty;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import java.io.File;

public class ShareController {

	public static final String IMAGE_JPEG = "image/jpeg";

	private static ShareController instance = new ShareController();

	public static ShareController getInstance() {
		return instance;
	}

	private ShareController() {

	}

	/**
	 * Shares an image file through the system chooser.
	 * @param filePath file path
	 */
	public static void systemShare(String filePath) {
		// Null or empty paths do nothing, and no chooser is shown.
		if (!TextUtils.isEmpty(filePath)) {

			Uri imageUri = Uri.fromFile(new File(filePath));
			Intent shareIntent = new Intent();
			shareIntent.setAction(Intent.ACTION_SEND);
			shareIntent.putExtra(Intent.EXTRA_STREAM, imageUri);

			shareIntent.setType(IMAGE_JPEG);

			Intent chooserIntent = Intent.createChooser(shareIntent,
                    GlobalConfig.getAppContext().getResources().getText(R.string.share));

			// Needed because the chooser is started from an application Context, not an Activity.
			chooserIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

			GlobalConfig.getAppContext().startActivity(chooserIntent);
		}
	}
}
