/*
 * Shows a list of text rows in a RecyclerView, and tapping a row's text opens an activity. Three
 * parallel lists hold, by position, the label shown, the activity class name and a numeric order
 * id. getItemViewType turns the order id into a view type, and onCreateViewHolder passes it to
 * createItemHolder to inflate a layout. onBindViewHolder calls bindItem to set the label and the
 * click listener.
 */
package valsatia.com.valsatia;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;

public class ItemListAdapter extends RecyclerView.Adapter<ItemListAdapter.ItemViewHolder>
{

    /**
     * These are parallel lists indexed by adapter position. getItemCount uses labels.size(), so
     * classNames and orderIds need at least as many entries.
     */
    ArrayList<String> labels;
    ArrayList<String> classNames;
    ArrayList<String> orderIds;
    Context context;
    String[] labelArray;
    int[] positions;

    /**
     * Keeps the caller's list objects themselves, so edits the caller makes to them become the
     * adapter's data.
     */
    public ItemListAdapter(Context context, ArrayList<String> labels, ArrayList<String> classNames, ArrayList<String> orderIds)
    {
        this.context = context;
        this.labels = labels;
        this.classNames = classNames;
        this.orderIds = orderIds;
    }

    @Override
    public int getItemCount()
    {
        return labels.size();
    }

    public static class ItemViewHolder extends RecyclerView.ViewHolder
    {
        TextView labelView;

        public ItemViewHolder(View itemView)
        {
            super(itemView);
            // Every layout inflated in createItemHolder needs a view with id oneText, since
            // bindItem calls setText on it.
            labelView = itemView.findViewById(R.id.oneText);
        }
    }

    public ItemViewHolder createItemHolder(ViewGroup parent, int viewType)
    {
        View view;
        // View types 2, 3 and 4 each pick their own layout; any other value, such as 1 or 7, falls
        // through to custom_layout_1.
        if (viewType == 2)
        {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.custom_layout_2, parent, false);
        }
        else if (viewType == 3)
        {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.custom_layout_3, parent, false);
        }
        else if (viewType == 4)
        {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.custom_layout_4, parent, false);
        }
        else
        {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.custom_layout_1, parent, false);
        }

        return new ItemViewHolder(view);
    }

    public void bindItem(ItemViewHolder holder, final int position)
    {
        // position is final because the click listener below reads it later to look up the class
        // name.
        holder.labelView.setText(labels.get(position));

        holder.labelView.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                Class ourClass;
                Intent goTo;
                // Opens the activity whose class name is listed for this row
                // Example: "aankh" becomes the package name plus ".aankh". This resolves only
                // while the package name equals this Java package.
                String className=context.getPackageName()+"."+classNames.get(position);
                Log.e("Value of ex", "x= "+className);
                // If no class has that name, the exception is caught and the tap starts nothing.
                try
                {
                    ourClass = Class.forName(className);
                    goTo = new Intent(context, ourClass);
                    context.startActivity(goTo);

                } catch (ClassNotFoundException e)
                {
                }
            }
        });

    }

    public void updateItems(ArrayList<String> labels, ArrayList<String> classNames, ArrayList<String> orderIds)
    {
        // Copies the given lists into new ones, so the adapter stops sharing lists with the
        // constructor's caller or this caller; notifyDataSetChanged then rebinds every row.
        this.labels = new ArrayList<>();
        this.classNames = new ArrayList<>();
        this.orderIds = new ArrayList<>();
        this.labels.addAll(labels);
        this.classNames.addAll(classNames);
        this.orderIds.addAll(orderIds);
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position)
    {
        // An order id of "3" gives view type 3; a non-numeric id makes parseInt throw
        // NumberFormatException.
        return Integer.parseInt(orderIds.get(position));
    }

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        return createItemHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(ItemViewHolder holder, int position)
    {
        bindItem(holder, position);
    }

}
