package com.elnevio.mobile.hubin2;

import android.view.View;
import android.widget.AdapterView;

import com.elnevio.mobile.hubin2.model.Statistic;

class AreaSelectedListener implements AdapterView.OnItemSelectedListener {
    final JMZX_AddressAddActivity activity;

    AreaSelectedListener(JMZX_AddressAddActivity addressAddActivity) {
        this.activity = addressAddActivity;
    }

    public void onItemSelected(AdapterView adapterview, View view, int i, long l) {
        // Position i indexes streetItems. areaFatherId is the string form of streetId, so 35 gives
        // "35", and it is set before loadAreas() is called.
        Statistic area = (Statistic)activity.streetItems.get(i);
        activity.streetId = area.getCount();
        activity.areaFatherId = activity.streetId+"";

        activity.loadAreas();
    }

    public void onNothingSelected(AdapterView adapterview) {}
}
