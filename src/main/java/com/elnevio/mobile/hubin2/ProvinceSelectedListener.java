/*
 * Reacts to a province choice by storing its trimmed label and falling back to the postcode field
 * when the label lacks the fixed substring. It then reloads the city and district lists with the
 * province's value.
 */
package com.elnevio.mobile.hubin2;

import android.view.View;
import android.widget.AdapterView;

import com.elnevio.mobile.hubin2.model.KeyValue;

class ProvinceSelectedListener implements AdapterView.OnItemSelectedListener {
    final JMZX_AddressAddActivity activity;

    ProvinceSelectedListener(JMZX_AddressAddActivity addressAddActivity) {
        this.activity = addressAddActivity;
    }

    public void onItemSelected(AdapterView parent, View view, int position, long id) {
        String pid = ((KeyValue)parent.getItemAtPosition(position)).getValue();
        activity.provinceName = ((KeyValue)parent.getItemAtPosition(position)).getKey().trim();
        if(!activity.provinceName.contains("福建"))
        {
            activity.postcodeLayout.setVisibility(View.VISIBLE);
            activity.streetSpinner.setVisibility(View.GONE);
            activity.communitySpinner.setVisibility(View.GONE);
        }
        activity.loadCities(pid);
        // Districts are also requested with the province value here, and CitySelectedListener
        // requests them again with a city value.
        activity.loadDistricts(pid);
    }

    public void onNothingSelected(AdapterView parent) {}
}
