/*
 * Supplies the navigation drawer rows for an array of FragmentType, each row showing the section's
 * name and icon from list_item_category. Rows are recycled. A freshly inflated row gets a
 * ViewHolder in its tag that caches its two child views, and a reused convertView is expected to
 * carry that tag already.
 */
package com.zv.baku2015.fragments;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.zv.baku2015.R;

public class NavigationDrawerArrayAdapter extends ArrayAdapter<FragmentType> {
    private final Context context;
    private final FragmentType [] fragmentTypes;

    public NavigationDrawerArrayAdapter(Context context, int resource, FragmentType [] objects) {
        super(context, resource, objects);

        this.context = context;
        // The same array that backs the adapter, indexed directly by the list position in getView.
        fragmentTypes = objects;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view;
        if (convertView == null) {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            view = inflater.inflate(R.layout.list_item_category, null);

            final ViewHolder viewHolder = new ViewHolder();
            viewHolder.nameTextView = (TextView) view.findViewById(R.id.name_text_view);
            viewHolder.iconImageView = (ImageView) view.findViewById(R.id.icon_image_view);

            view.setTag(viewHolder);
        } else {
            view = convertView;
        }

        // Both branches arrive here with a tagged view. This relies on convertView having been
        // created by this adapter.
        final ViewHolder holder = (ViewHolder) view.getTag();

        // The name and icon are bound again on every call, because a recycled row still shows the
        // section it held before.
        holder.nameTextView.setText(context.getString(fragmentTypes[position].getNameStringId()));
        holder.iconImageView.setImageResource(fragmentTypes[position].getIconResourceId());

        return view;
    }

    private static class ViewHolder {
        private TextView nameTextView;
        private ImageView iconImageView;
    }
}
