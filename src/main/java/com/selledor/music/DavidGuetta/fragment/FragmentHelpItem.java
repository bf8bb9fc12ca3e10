/*
 * Builds a help page as a bare ImageView created in code, with no layout inflated.
 */
package com.selledor.music.DavidGuetta.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.selledor.music.DavidGuetta.constants.ICloudMusicPlayerConstants;

/**
 * One help page: the image HELP_IMAGES_RESOURCE[index], index being the "key_resouce" argument.
 */
public class FragmentHelpItem extends Fragment implements ICloudMusicPlayerConstants {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ImageView mImageView = new ImageView(getActivity());
        // Arguments must be set; a missing key reads as 0, the first image, and an index outside 0
        // to HELP_IMAGES_RESOURCE.length - 1 throws.
        mImageView.setImageResource(HELP_IMAGES_RESOURCE[getArguments().getInt("key_resouce")]);
        return mImageView;
    }
}
