/*
 * Binds a caller-owned list of string-keyed maps to cover rows. Each map's "title" is the row text
 * and its "imagePath" is the thumbnail, loaded through the Glide RequestManager. The constructor
 * keeps the caller's list itself, so addItem and removeItem change that same list and then notify
 * the RecyclerView, which animates only the affected row. Taps are not acted on here: a row tap
 * and a delete tap are both passed to the Listener with the row's position.
 */
package com.branelor.modules.cameracover;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.RequestManager;
import com.branelor.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

// The rows of the covers list: a thumbnail, the file name and a delete control.
public class CoverAdapter extends RecyclerView.Adapter<CoverAdapter.ViewHolder> {

    public interface Listener {
        void onCoverSelected(int pos);

        void onCoverDeleteRequested(int pos);
    }

    private final ArrayList<Map<String, Object>> items;
    private final RequestManager glideManager;
    private final Listener listener;

    public CoverAdapter(ArrayList<Map<String, Object>> items, RequestManager glideManager, Listener listener) {
        this.items = items;
        this.glideManager = glideManager;
        this.listener = listener;
    }

    public void addItem(HashMap<String, Object> item) {
        items.add(item);
        // The new item is always last, so its index is size minus one: adding to a two-item list
        // inserts row 2.
        notifyItemInserted(items.size() - 1);
    }

    public void removeItem(int index) {
        // ArrayList.remove shifts the later items up by one, and notifyItemRemoved lets the view
        // move their rows instead of rebinding all of them. An index out of range throws
        // IndexOutOfBoundsException.
        items.remove(index);
        notifyItemRemoved(index);
    }

    public HashMap<String, Object> getItem(int pos) {
        // The unchecked cast holds for maps added through addItem; any other Map type in the
        // constructor's list throws ClassCastException here.
        return (HashMap<String, Object>) items.get(pos);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.cover_item, parent, false));
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        Map<String, Object> item = items.get(position);
        holder.title.setText((String) item.get("title"));
        glideManager.load((String) item.get("imagePath")).into(holder.thumbnail);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The position is read when the click happens, not when the row was bound, so it
                // stays right after inserts and removals. During a removal animation it can be
                // RecyclerView.NO_POSITION (-1).
                listener.onCoverSelected(holder.getAdapterPosition());
            }
        });
        holder.delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.onCoverDeleteRequested(holder.getAdapterPosition());
            }
        });
    }

    /**
     * Looks up the row's three views once when the row is inflated, so each rebind reuses them
     * without searching the layout again.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        final ImageView thumbnail;
        final TextView title;
        final View delete;

        ViewHolder(View itemView) {
            super(itemView);
            thumbnail = itemView.findViewById(R.id.cover_thumbnail);
            title = itemView.findViewById(R.id.cover_title);
            delete = itemView.findViewById(R.id.cover_delete);
        }
    }
}
