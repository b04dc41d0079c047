/*
 * Keeps a caller-owned list apart from ArrayAdapter's internal copy, which is rebuilt from that
 * list on each notifyDataSetChanged.
 */
package app.util.helper.general;

import android.content.Context;
import android.widget.ArrayAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows its list as it was at the last notifyDataSetChanged, so rows that a background load adds
 * to the list appear only once the screen is told, on the main thread.
 */
public class SnapshotAdapter<T> extends ArrayAdapter<T> {
    private final List<T> source;

    public SnapshotAdapter(Context context, int resource, int textViewId, List<T> source) {
        // A copy goes to ArrayAdapter, so later changes to source leave the shown rows as they
        // were.
        super(context, resource, textViewId, new ArrayList<>(source));
        this.source = source;
    }

    @Override
    public void notifyDataSetChanged() {
        // Without this, clear and addAll would each call this method again and recurse; the super
        // call below sets the flag back to true.
        setNotifyOnChange(false);
        clear();
        addAll(source);
        super.notifyDataSetChanged();
    }
}
