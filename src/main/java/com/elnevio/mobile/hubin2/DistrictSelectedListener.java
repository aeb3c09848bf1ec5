/*
 * Reacts to a district choice by storing its trimmed label in countyName and choosing between the
 * two address inputs. A label containing the fixed substring shows the street and community
 * spinners and hides the postcode layout; any other label does the reverse. Unlike the province
 * and city listeners, it loads nothing.
 */
package com.elnevio.mobile.hubin2;

import android.view.View;
import android.widget.AdapterView;

import com.elnevio.mobile.hubin2.model.KeyValue;

class DistrictSelectedListener implements AdapterView.OnItemSelectedListener {
    final JMZX_AddressAddActivity activity;

    DistrictSelectedListener(JMZX_AddressAddActivity addressAddActivity) {
        this.activity = addressAddActivity;
    }

    public void onItemSelected(AdapterView parent, View view, int position, long id) {
        activity.countyName = ((KeyValue)parent.getItemAtPosition(position)).getKey().trim();
        if(!activity.countyName.contains("石狮"))
        {
            activity.postcodeLayout.setVisibility(View.VISIBLE);
            activity.streetSpinner.setVisibility(View.GONE);
            activity.communitySpinner.setVisibility(View.GONE);
        }else{
            activity.postcodeLayout.setVisibility(View.GONE);
            activity.streetSpinner.setVisibility(View.VISIBLE);
            activity.communitySpinner.setVisibility(View.VISIBLE);
        }
    }

    public void onNothingSelected(AdapterView parent) {}
}
