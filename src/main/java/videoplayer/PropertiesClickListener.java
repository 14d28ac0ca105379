package videoplayer;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.io.File;
import java.text.SimpleDateFormat;

class PropertiesClickListener implements android.view.View.OnClickListener
{

    final Last_VideoView activity;
    final Context context;

    PropertiesClickListener(Last_VideoView videoview, Context context){

        activity = videoview;
        this.context = context;

    }

    /**
     * Builds a details dialog for the file being played: its name, folder, size and modified date.
     */
    @Override
    public void onClick(View paramView)
    {
        // The file being played, not a MediaStore row: the query filters by album tag, which the
        // app's own videos lack.
        File localFile = new File(activity.filePath);
        String fileName = localFile.getName();
        String folder = localFile.getParent();
        // Bytes to megabytes, so 5,242,880 bytes gives 5.0. The size line rounds to two places, so
        // 5.4567 shows as 5.46.
        double sizeMb = (localFile.length() / 1024.0D / 1024.0D);
        SimpleDateFormat localSimpleDateFormat = new SimpleDateFormat("MM/dd/yyyy HH:mm:ss");
        AlertDialog.Builder localBuilder = new AlertDialog.Builder(context);
        localBuilder.setTitle("Properties");
        LinearLayout localLinearLayout = new LinearLayout(context);
        // Orientation 1 is LinearLayout.VERTICAL, which stacks the four text views.
        localLinearLayout.setOrientation(LinearLayout.VERTICAL);
        TextView localTextView1 = new TextView(activity.getApplicationContext());
        localTextView1.setText("File");
        localTextView1.setTextSize(20.0F);
        localTextView1.setTextColor(Color.parseColor("#111111"));
        localLinearLayout.addView(localTextView1);
        TextView localTextView2 = new TextView(activity.getApplicationContext());
        localTextView2.setText("\t\tFile\t\t\t\t\t" + fileName +"\n"+ "\t\tLocation\t\t\t"+ folder +"\n"+ "\t\tSize\t\t\t\t\t"+ Math.round(sizeMb*100)/100.0 +" MB"+"\n"+"\t\tDate\t\t\t\t\t"+(localSimpleDateFormat.format(Long.valueOf(localFile.lastModified()))));
        localTextView2.setTextSize(15.0F);
        localTextView2.setTextColor(Color.parseColor("#111111"));
        localLinearLayout.addView(localTextView2);
        TextView localTextView3 = new TextView(activity.getApplicationContext());
        localTextView3.setText("Media");
        localTextView3.setTextSize(20.0F);
        localTextView3.setTextColor(Color.parseColor("#111111"));
        localLinearLayout.addView(localTextView3);
        TextView localTextView4 = new TextView(activity.getApplicationContext());
        // Shows videoWidth*videoHeight, which PreparedListener fills with the video width and
        // height.
        localTextView4.setText("\t\tResolution\t\t"+ activity.videoWidth + "*" +activity.videoHeight +"\n"+ "\t\tLength\t\t\t\t"+ AppState.durationLabel);
        localTextView4.setTextSize(15.0F);
        localTextView4.setTextColor(Color.parseColor("#111111"));
        localLinearLayout.addView(localTextView4);
        // The dialog is not cancelable, so the Ok button is the only way to close it.
        localBuilder.setView(localLinearLayout).setCancelable(false).setNegativeButton("Ok", new CancelClickListener(this));
        localBuilder.create().show();
    }
}
