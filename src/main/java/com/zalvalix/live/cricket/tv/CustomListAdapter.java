/*
 * Supplies list rows for an array of strings. Each getView call inflates item_layout afresh, puts
 * the string at that position into the row's text view and sets the launcher icon in its image
 * view. The same array goes to ArrayAdapter, which uses it for the count, and is kept here for
 * lookup.
 */
package com.zalvalix.live.cricket.tv;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

class CustomListAdapter extends ArrayAdapter<String> {

    /** The context. */
    private final Context context;

    /** The list names. */
    private final String[] listNames;

    /**
     * Instantiates a new custom list adapter.
     *
     * @param context the context
     * @param names the names
     */
    CustomListAdapter(Context context, String[] names) {
        // Passing names to super makes ArrayAdapter report names.length as the item count, which
        // keeps position inside the array in getView.
        super(context, R.layout.item_layout, names);
        this.context = context;
        listNames = names;
    }

    /* (non-Javadoc)
     * @see android.widget.ArrayAdapter#getView(int, android.view.View, android.view.ViewGroup)
     */
    @NonNull
    @Override
    public View getView(int position, View convertView, @NonNull ViewGroup parent) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // convertView is not reused, so every row is a new inflation. attachToRoot false leaves
        // adding the row to the ListView.
        View row = inflater.inflate(R.layout.item_layout, parent, false);

        TextView name = row.findViewById(R.id.textDesc);
        ImageView icon = row.findViewById(R.id.iconImg);

        name.setText(listNames[position]);
        // The icon is the same for every row; only the text changes with position.
        icon.setImageResource(R.mipmap.ic_launcher);

        return row;
    }
}
