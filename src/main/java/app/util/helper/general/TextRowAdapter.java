/*
 * Base for RecyclerView adapters whose rows are a single TextView from row_item, so subclasses
 * supply only textOf. The list is held by reference, so the caller's changes appear after the
 * usual notify calls.
 */
package app.util.helper.general;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ralvovio.world.mobilenumbertracker.R;

import java.util.List;

/** A RecyclerView of items, each shown as the text that textOf gives. */
public abstract class TextRowAdapter<T> extends RecyclerView.Adapter<TextRowAdapter.Holder> {
    public final List<T> items;

    protected TextRowAdapter(List<T> items) {
        this.items = items;
    }

    protected abstract String textOf(T item);

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row to its parent itself.
        return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.row_item, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        holder.text.setText(textOf(items.get(position)));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public static class Holder extends RecyclerView.ViewHolder {
        public final TextView text;

        public Holder(View view) {
            super(view);
            // rowText is looked up once per holder, not on every bind.
            text = view.findViewById(R.id.rowText);
        }
    }
}
