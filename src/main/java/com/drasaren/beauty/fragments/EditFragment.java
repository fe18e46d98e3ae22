package com.drasaren.beauty.fragments;

import android.app.Activity;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.drasaren.beauty.R;
import com.drasaren.beauty.ShareController;
import com.drasaren.beauty.Utils;

/**
 * A simple {@link Fragment} subclass.
 * Activities that contain this fragment must implement the
 * {@link EditFragment.OnFragmentInteractionListener} interface
 * to handle interaction events.
 * Use the {@link EditFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class EditFragment extends Fragment {
    public static final String FONTS_MFYUE_YUAN_NONCOMMERCIAL_REGULAR_TTF = "fonts/MFYueYuan_Noncommercial-Regular.ttf";
    private static final String RES_IMAGE_ID = "res_image_id";


    /**
     * Stays 0 when no arguments are set.
     */
    private int resImageId;


    private OnFragmentInteractionListener mListener;
    private ViewGroup editContainer ;
    private TextView output;
    private String generatedImagePath;
    Typeface face;
    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param resId background image resource id.
     * @return A new instance of fragment EditFragment.
     */
    public static EditFragment newInstance(int resId) {
        EditFragment fragment = new EditFragment();
        Bundle args = new Bundle();
        args.putInt(RES_IMAGE_ID, resId);
        fragment.setArguments(args);
        return fragment;
    }

    public EditFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            resImageId = getArguments().getInt(RES_IMAGE_ID);
        }
        // Loaded in onCreate so it exists before onCreateView applies it to the output view.
        face = Typeface.createFromAsset(getActivity().getAssets(), FONTS_MFYUE_YUAN_NONCOMMERCIAL_REGULAR_TTF);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment

        editContainer = (ViewGroup) inflater.inflate(R.layout.fragment_edit, container, false);
        // With resImageId 0 this clears any background.
        editContainer.setBackgroundResource(resImageId);
        //must set, capture reads the drawing cache
        editContainer.setDrawingCacheEnabled(true);
        editContainer.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);

        output = editContainer.findViewById(R.id.output);
        output.setTypeface(face);
        return editContainer;

    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        try {
            // Fails at attach time, rather than on the first callback, if the activity lacks the
            // interface.
            mListener = (OnFragmentInteractionListener) activity;
        } catch (ClassCastException e) {
            throw new ClassCastException(activity.toString()
                    + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Dropped so the fragment holds no reference to a detached activity.
        mListener = null;
    }

    /**
     * getText and setText need onCreateView to have run first; before that output is null.
     */
    public CharSequence getText() {
        return output.getText();
    }

    public void setText(CharSequence content) {
        output.setText(content);
    }


    /**
     * This interface must be implemented by activities that contain this
     * fragment to allow an interaction in this fragment to be communicated
     * to the activity and potentially other fragments contained in that
     * activity.
     */
    public interface OnFragmentInteractionListener {
        public void onFragmentInteraction(Uri uri);
    }

    public void finishTextEdit() {
        // Capture runs synchronously here and writes the file before sharing is scheduled.
        generatedImagePath = Utils.capture(editContainer);
        // Sharing runs 500 ms later on the UI thread through the view's message queue.
        editContainer.postDelayed(new Runnable() {
            @Override
            public void run() {
                shareGeneratedImage();
            }
        }, 500);
    }

    public void shareGeneratedImage()
    {
        // Only the path string is checked, not whether the file exists.
        if(!TextUtils.isEmpty(generatedImagePath))
        {
            ShareController.getInstance().systemShare(generatedImagePath);

        }else {
            Toast.makeText(getActivity(), R.string.image_not_generate, Toast.LENGTH_SHORT).show();
        }
    }

}
