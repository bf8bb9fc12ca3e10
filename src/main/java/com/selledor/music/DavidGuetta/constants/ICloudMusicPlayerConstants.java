package com.selledor.music.DavidGuetta.constants;

import com.selledor.music.DavidGuetta.R;

/**
 * Implementing this interface puts its constants in scope without qualification.
 */
public interface ICloudMusicPlayerConstants {

    // The help screen's pages, in order.
    int[] HELP_IMAGES_RESOURCE = {R.drawable.help_1, R.drawable.help_2, R.drawable.help_3};
}
