/*
 * List adapter for the Exit screen. Each row binds one HashMap from items, showing the value under
 * appNameKey as the name and loading the appIconKey URL with Picasso into a circular image view.
 */
package garbevik.phototovideomaker;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.mikhaellopez.circularimageview.CircularImageView;

import java.util.ArrayList;
import java.util.HashMap;

public class ThumbnailListAdapter extends BaseAdapter {
    final Exit exit;

    Context context;
    LayoutInflater inflater;
    ArrayList<HashMap<String, String>> items;
    /**
     * The map of the row bound most recently, overwritten on every getView.
     */
    HashMap<String, String> currentItem = new HashMap<>();


    /**
     * items is a raw list. Each element must be a HashMap of strings, or the read in getView
     * throws and is caught.
     */
    public ThumbnailListAdapter(Exit exitActivity, Context context, ArrayList items)
    {
        super();
        this.exit = exitActivity;
        this.context = context;
        this.items = items;
    }

    @Override
    public int getCount()
    {
        return this.items.size();
    }

    @Override
    public Object getItem(int position)
    {
        // getItem always returns null and getItemId always returns 0, so callers can tell rows
        // apart only by position.
        return null;
    }

    @Override
    public long getItemId(int position)
    {
        return 0L;
    }

    @Override
    @SuppressLint("ViewHolder")
    public View getView(int position, View convertView, ViewGroup parent)
    {
        // A fresh row is inflated on every call. Passing parent with attachToRoot false applies
        // the parent's layout params without adding the row.
        this.inflater = (LayoutInflater)this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        convertView = this.inflater.inflate(R.layout.splash_adview_listitem, parent, false);
        // If binding throws, the row is still returned, with no name or icon set.
        try
        {
            this.currentItem = this.items.get(position);
            String iconUrl =  this.currentItem.get(AppListFragment.appIconKey);
            TextView nameView = (TextView)convertView.findViewById(R.id.appname);

            CircularImageView iconView = (CircularImageView)convertView.findViewById(R.id.appicon);

            nameView.setText(this.currentItem.get(AppListFragment.appNameKey));
            // Picasso loads the URL asynchronously and sets the image when it arrives.
            com.squareup.picasso.Picasso.with(this.exit.getApplicationContext()).load(iconUrl).into(iconView);
        }
        catch (Exception e) {

        }
        return convertView;
    }
}
