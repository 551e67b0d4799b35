package com.solreren.workerhome.core.lib.cycleview;

import android.view.View;

import com.solreren.workerhome.entity.ADInfoEntity;

/**
 * Hears a tap on a carousel image: the ad shown, its index among the ads, and the image.
 */
public interface CycleViewListener {

    void onImageClick(ADInfoEntity info, int position, View imageView);
}
