/*
 * Feeds a ListView from a list of BtDeviceItem that the caller owns, showing each device's name
 * over its address in the platform's two-line row layout. The list is kept by reference, so the
 * caller changes it and then notifies the adapter. A click on a row reports the row's position
 * through itemListener.
 */
package adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;

import model.BtDeviceItem;

import signals.StateListener;

/** Rows of the device list (name and address); a tap on a row gives its position to itemListener. */
public class BtDeviceAdapter extends BaseAdapter {
    public final Context context;
    public final ArrayList<BtDeviceItem> items;
    public StateListener itemListener;

    public BtDeviceAdapter(Context context, ArrayList<BtDeviceItem> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Reuses a recycled row when the list offers one, so only as many rows are inflated as fit
        // on screen.
        View row = convertView != null ? convertView
                : LayoutInflater.from(context).inflate(android.R.layout.simple_list_item_2, parent, false);
        BtDeviceItem item = items.get(position);
        ((TextView) row.findViewById(android.R.id.text1)).setText(item.device.getName());
        ((TextView) row.findViewById(android.R.id.text2)).setText(item.device.getAddress());
        // itemListener is read when the click happens, not when the row is bound, so it may be set
        // late; a click while it is null does nothing.
        row.setOnClickListener(v -> {
            if (itemListener != null) {
                itemListener.onChanged(position);
            }
        });
        return row;
    }
}
