/*
 * Robolectric tests that drive MainActivity only through its input field and done button, then
 * read the result from the fragment, the root directory, toasts and started intents. launch builds
 * a fresh activity and empties the root directory, and generate relies on that to expect exactly
 * one output file. Together the tests check the layout and font, the JPEG written with its success
 * toast, the chooser that appears exactly 500 ms later, and that sharing with no image or without
 * a directory only shows the failure toast.
 */
package com.drasaren.beauty;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.drasaren.beauty.fragments.EditFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private MainActivity activity;
    private EditFragment fragment;
    private Application app;

    @Before
    public void launch() {
        activity = Robolectric.setupActivity(MainActivity.class);
        fragment = (EditFragment) activity.getSupportFragmentManager().findFragmentById(R.id.container);
        app = RuntimeEnvironment.getApplication();
        // listFiles would return null for a missing directory, but onCreate in setupActivity has
        // just recreated it, even after mistakesAreHarmless deleted it.
        for (File old : new File(GlobalConfig.getAppRootDir()).listFiles()) {
            old.delete();
        }
    }

    /**
     * Types the text, clicks done and returns the single file written; the count of one holds only
     * because launch emptied the directory first.
     */
    private File generate(String text) {
        ((EditText) activity.findViewById(R.id.input)).setText(text);
        activity.findViewById(R.id.done).performClick();
        File[] files = new File(GlobalConfig.getAppRootDir()).listFiles();
        assertEquals(1, files.length);
        return files[0];
    }

    @Test
    public void launchShowsFragmentOverBackgroundInAssetFont() {
        TextView output = activity.findViewById(R.id.output);
        assertEquals(R.drawable.background, shadowOf(((View) output.getParent()).getBackground()).getCreatedFromResId());
        assertEquals(EditFragment.FONTS_MFYUE_YUAN_NONCOMMERCIAL_REGULAR_TTF,
                shadowOf(output.getTypeface()).getFontDescription().getFamilyName());
    }

    @Test
    public void generateWritesJpegAndToasts() throws IOException {
        File file = generate("hello");
        assertEquals("hello", fragment.getText().toString());
        // The name must be digits only followed by .jpg, for example 1234.jpg.
        assertTrue(file.getName().matches("\\d+\\.jpg"));
        byte[] head = new byte[2];
        try (FileInputStream in = new FileInputStream(file)) {
            in.read(head);
        }
        // 0xFF 0xD8 is the JPEG start-of-image marker, so the file really holds JPEG data.
        assertArrayEquals(new byte[] {(byte) 0xFF, (byte) 0xD8}, head);
        assertEquals(app.getString(R.string.generate_success), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void shareOffersTheJpegThroughTheChooser() {
        File file = generate("hello");
        // Idling 499 ms and then 1 ms more shows the chooser starts exactly at the 500 ms mark and
        // not before.
        ShadowLooper.idleMainLooper(499, TimeUnit.MILLISECONDS);
        assertNull(shadowOf(app).getNextStartedActivity());
        ShadowLooper.idleMainLooper(1, TimeUnit.MILLISECONDS);
        Intent chooser = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertTrue((chooser.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
        assertEquals(app.getText(R.string.share), chooser.getCharSequenceExtra(Intent.EXTRA_TITLE));
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("image/jpeg", send.getType());
        assertEquals(Uri.fromFile(file), send.getParcelableExtra(Intent.EXTRA_STREAM));
    }

    @Test
    public void mistakesAreHarmless() {
        // Sharing before anything was generated must toast image_not_generate and not throw.
        fragment.shareGeneratedImage();
        assertEquals(app.getString(R.string.image_not_generate), ShadowToast.getTextOfLatestToast());
        ShareController.systemShare("");
        assertNull(shadowOf(app).getNextStartedActivity());
        // Deleting a directory only works when it is empty, which launch ensured, so the next
        // click has nowhere to write.
        new File(GlobalConfig.getAppRootDir()).delete();
        activity.findViewById(R.id.done).performClick();
        // The full 500 ms share delay passes, so a share that had been scheduled would already
        // show up in the check below.
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
        assertFalse(ShadowToast.showedToast(app.getString(R.string.generate_success)));
        assertEquals(app.getString(R.string.image_not_generate), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(app).getNextStartedActivity());
    }
}
