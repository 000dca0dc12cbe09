/*
 * Shows one cover image as a page of a pager. newInstance stores the image's Uri in the arguments,
 * and onCreateView reads it back and has Glide load it into a plain ImageView.
 */
package com.branelor.modules.cameracover;

import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.branelor.BaseFragment;

// One cover image, as a page of a pager.
public class CoverFragment extends BaseFragment {

    /**
     * The Uri is kept in the arguments rather than a field, so a fragment that the system
     * recreates still has the same image.
     */
    public static CoverFragment newInstance(Uri coverUri) {
        Bundle arguments = new Bundle();
        arguments.putParcelable("COVER_URI", coverUri);
        CoverFragment fragment = new CoverFragment();
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ImageView imageView = new ImageView(getContext());
        Glide.with(this).load((Uri) getArguments().getParcelable("COVER_URI")).into(imageView);
        return imageView;
    }
}
