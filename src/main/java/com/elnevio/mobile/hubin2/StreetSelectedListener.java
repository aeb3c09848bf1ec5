package com.elnevio.mobile.hubin2;

import android.view.View;
import android.widget.AdapterView;

import com.elnevio.mobile.hubin2.model.Statistic;

class StreetSelectedListener implements AdapterView.OnItemSelectedListener {
    final JMZX_AddressAddActivity activity;

    StreetSelectedListener(JMZX_AddressAddActivity addressAddActivity) {
        this.activity = addressAddActivity;
    }

    public void onItemSelected(AdapterView parent, View view, int position, long id) {
        // The position indexes streetItems. areaFatherId is the string form of streetId, so 35 gives
        // "35", and it is set before loadAreas() is called.
        Statistic street = (Statistic)activity.streetItems.get(position);
        activity.streetId = street.getCount();
        activity.areaFatherId = activity.streetId+"";

        activity.loadAreas();
    }

    public void onNothingSelected(AdapterView parent) {}
}
