/*
 * Holds the row widgets of a company category list, two name, image and layout slots per row, plus
 * a reference to the owning CompanyClassListAdapter.
 */
package com.elnevio.mobile.hubin2;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

//公司分类列表holder
class ClassListViewHolder
{
    final CompanyClassListAdapter adapter;

    ClassListViewHolder(CompanyClassListAdapter adapter)
    {
        super();
        this.adapter = adapter;
    }

    TextView name1;
    TextView name2;
    ImageView image1;
    ImageView image2;
    LinearLayout layout1;
    LinearLayout layout2;
}
