package com.drasaren.beauty;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.Toast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class Utils {
    public static final String IMAGE_FILE_EXTENTION = ".jpg";

    /**
     * Saves the view's drawing cache as a JPEG file
     * @param view
     * @return bitmap filepath, or null when the file could not be written
     */
    public static String capture(View view) {
        // The file name is the current time in milliseconds, e.g. root dir + "1234.jpg"; two
        // captures in the same millisecond share one file.
        String filePath = GlobalConfig.getAppRootDir() + System.currentTimeMillis() + IMAGE_FILE_EXTENTION;
        File file = new File(filePath);
        if (file == null || !file.exists()) {
            try {
                file.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        // Requires the view's drawing cache to be enabled beforehand.
        Bitmap bitmap = view.getDrawingCache();

        try (FileOutputStream out = new FileOutputStream(filePath)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 95, out);
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
        Toast.makeText(GlobalConfig.getAppContext(), R.string.generate_success, Toast.LENGTH_SHORT).show();
        return filePath;

    }
}
