package com.elnevio.mobile.hubin2;

import android.view.View;
import android.widget.AdapterView;

import com.elnevio.mobile.hubin2.model.Statistic;

class DistrictSelectedListener implements AdapterView.OnItemSelectedListener {
    final JMZX_AddressAddActivity activity;

    DistrictSelectedListener(JMZX_AddressAddActivity addressAddActivity) {
        this.activity = addressAddActivity;
    }

    public void onItemSelected(AdapterView adapterview, View view, int i, long l) {
        // Position i must be a valid index in communityItems. communityId comes from getCount() of
        // that entry.
        Statistic area = (Statistic)activity.communityItems.get(i);
        activity.communityId = area.getCount();
    }

    public void onNothingSelected(AdapterView adapterview) {}
}
