package com.elnevio.mobile.hubin2;

import android.view.View;
import android.widget.AdapterView;

import com.elnevio.mobile.hubin2.model.Statistic;

class CommunitySelectedListener implements AdapterView.OnItemSelectedListener {
    final JMZX_AddressAddActivity activity;

    CommunitySelectedListener(JMZX_AddressAddActivity addressAddActivity) {
        this.activity = addressAddActivity;
    }

    public void onItemSelected(AdapterView adapterview, View view, int i, long l) {
        // Position i must be a valid index in communityItems. communityId comes from getCount() of
        // that entry.
        Statistic community = (Statistic)activity.communityItems.get(i);
        activity.communityId = community.getCount();
    }

    public void onNothingSelected(AdapterView adapterview) {}
}
