package nl.galmefen.redmiteroi.ui.widget;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import java.util.List;

import nl.galmefen.redmiteroi.R;

/**
 * Spinner adapter whose drop-down marks the row at the position given to setSelection. Callers set
 * it alongside Spinner.setSelection so the marked row is the one shown; -1 marks none.
 */
public class HighlightedArrayAdapter extends ArrayAdapter<String> {

    private int mSelectedPosition = -1;

    public HighlightedArrayAdapter(Context context, int resource, List<String> objects) {
        super(context, resource, objects);
    }

    public void setSelection(int position) {
        // The drop-down asks for its rows each time it opens, so no refresh is needed here.
        mSelectedPosition = position;
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        View view = super.getDropDownView(position, convertView, parent);
        // Recycled rows are reset, so only the selected row keeps the highlight.
        if (position == mSelectedPosition) {
            view.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.filter_selected));
        } else {
            view.setBackgroundColor(Color.TRANSPARENT);
        }
        return view;
    }
}
