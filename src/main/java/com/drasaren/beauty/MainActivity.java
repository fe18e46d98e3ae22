/*
 * Records the application context in GlobalConfig, makes sure the app root directory exists, then
 * inflates the layout and adds an EditFragment showing the background drawable on first creation
 * only. The done button connects the two: on each click it pushes the current contents of the
 * input field into the fragment and asks it to finish the edit.
 */
package com.drasaren.beauty;

import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.EditText;

import com.drasaren.beauty.fragments.EditFragment;

import java.io.File;

/**
 * The launcher: hosts EditFragment over the background image; the button hands the typed text
 * to it and finishes the edit, which captures and shares the picture.
 */
public class MainActivity extends FragmentActivity implements EditFragment.OnFragmentInteractionListener {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        GlobalConfig.setAppContext(getApplicationContext());
        // mkdirs creates any missing parents and just returns false when the directory already
        // exists, so running this on every launch does no harm.
        new File(GlobalConfig.getAppRootDir()).mkdirs();
        setContentView(R.layout.activity_main);

        // After a recreation the fragment manager restores the fragment itself.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.container, EditFragment.newInstance(R.drawable.background)).commit();
        }

        final EditText input = findViewById(R.id.input);
        findViewById(R.id.done).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Looked up at click time instead of cached, so after a recreation this finds the
                // fragment the manager restored.
                EditFragment editFragment = (EditFragment) getSupportFragmentManager().findFragmentById(R.id.container);
                editFragment.setText(input.getText());
                editFragment.finishTextEdit();
            }
        });
    }

    /**
     * Required by the fragment's listener interface; nothing here reacts to its callbacks.
     */
    @Override
    public void onFragmentInteraction(Uri uri) {
    }
}
