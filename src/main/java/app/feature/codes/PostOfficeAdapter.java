/*
 * Fills each post office row from a PostOfficeItem, writing four fields into their own views and
 * the rest into one details line. ArrayAdapter holds a snapshot of the list, which
 * notifyDataSetChanged refreshes.
 */
package app.feature.codes;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.util.helper.general.SnapshotAdapter;

import com.ralvovio.world.mobilenumbertracker.R;

import java.util.List;

/**
 * A post office's values in a row. Its name, pincode, district and state call the activity's
 * onClickText when tapped.
 */
public class PostOfficeAdapter extends SnapshotAdapter<PostOfficeItem> {
    public PostOfficeAdapter(Context context, List<PostOfficeItem> items) {
        // The text view id is 0 because getView below builds every row itself and never uses
        // ArrayAdapter's own text binding.
        super(context, R.layout.row_post_office, 0, items);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row has all five of its texts set again, so nothing from its previous item
        // survives.
        View row = convertView != null ? convertView
                : LayoutInflater.from(getContext()).inflate(R.layout.row_post_office, parent, false);
        // A null field shows as "null" inside the details line through string concatenation, for
        // example a null taluk gives "taluk: null. Telephone: ...".
        PostOfficeItem item = getItem(position);
        ((TextView) row.findViewById(R.id.textViewName)).setText(item.officeName);
        ((TextView) row.findViewById(R.id.textViewPincode)).setText(item.pincode);
        ((TextView) row.findViewById(R.id.textViewDistrict)).setText(item.districtName);
        ((TextView) row.findViewById(R.id.textViewState)).setText(item.stateName);
        ((TextView) row.findViewById(R.id.textViewDetails)).setText(
                item.officeType + ", " + item.deliveryStatus + ". Division: " + item.divisionName
                        + ", region: " + item.regionName + ", circle: " + item.circleName
                        + ", taluk: " + item.taluk + ". Telephone: " + item.telephone
                        + ". Sub office: " + item.relatedSubOffice + ", head office: " + item.relatedHeadOffice);
        return row;
    }
}
