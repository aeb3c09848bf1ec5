/*
 * Reacts to a city choice in the address form. It records the trimmed city label in cityName, may
 * switch the form back to the postcode field, then reloads the district list for the chosen city's
 * value.
 */
package com.elnevio.mobile.hubin2;

import android.view.View;
import android.widget.AdapterView;

import com.elnevio.mobile.hubin2.model.KeyValue;

class CitySelectedListener implements AdapterView.OnItemSelectedListener {
    final JMZX_AddressAddActivity activity;

    CitySelectedListener(JMZX_AddressAddActivity addressAddActivity) {
        this.activity = addressAddActivity;
    }

    public void onItemSelected(AdapterView parent, View view, int position, long id) {
        // The KeyValue's value is the id passed to loadDistricts, while its key is the text stored
        // and matched below.
        String pid = ((KeyValue)parent.getItemAtPosition(position)).getValue();
        activity.cityName = ((KeyValue)parent.getItemAtPosition(position)).getKey().trim();
        // This listener can only hide the street and community spinners; only
        // DistrictSelectedListener shows them again. Districts reload on every selection.
        if(!activity.cityName.contains("泉州"))
        {
            activity.postcodeLayout.setVisibility(View.VISIBLE);
            activity.streetSpinner.setVisibility(View.GONE);
            activity.communitySpinner.setVisibility(View.GONE);
        }
        activity.loadDistricts(pid);
    }

    public void onNothingSelected(AdapterView parent) {}
}
