package com.elnevio.mobile.hubin2;

import android.view.View;
import android.widget.AdapterView;

import com.elnevio.mobile.hubin2.model.Statistic;

class CommunitySelectedListener implements AdapterView.OnItemSelectedListener {
    final JMZX_AddressAddActivity activity;

    CommunitySelectedListener(JMZX_AddressAddActivity addressAddActivity) {
        this.activity = addressAddActivity;
    }

    public void onItemSelected(AdapterView parent, View view, int position, long id) {
        // The position must be a valid index in communityItems. communityId comes from getCount() of
        // that entry.
        Statistic community = (Statistic)activity.communityItems.get(position);
        activity.communityId = community.getCount();
    }

    public void onNothingSelected(AdapterView parent) {}
}
