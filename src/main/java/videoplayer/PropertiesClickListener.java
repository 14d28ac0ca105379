/*
 * Builds a Properties dialog for the file at the activity's filePath. It shows the name, folder,
 * size in megabytes and last-modified time from java.io.File, plus the resolution PreparedListener
 * stored and AppState.durationLabel. The dialog is non-cancelable and closes through its Ok
 * button, handled by CancelClickListener.
 */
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
    /**
     * The dialog and its layout are built on this context, so it must be one that can host a
     * dialog; the text views use the application context instead.
     */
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
        // getParent returns null for a path with no parent folder, and the text then reads "null".
        String folder = localFile.getParent();
        // Two divisions by 1024 turn bytes into megabytes; a file that does not exist reports
        // length 0, giving 0.0.
        double sizeMb = (localFile.length() / 1024.0D / 1024.0D);
        // HH is 24-hour time, unlike the 12-hour clock PreparedListener shows.
        SimpleDateFormat localSimpleDateFormat = new SimpleDateFormat("MM/dd/yyyy HH:mm:ss");
        AlertDialog.Builder localBuilder = new AlertDialog.Builder(context);
        localBuilder.setTitle("Properties");
        LinearLayout localLinearLayout = new LinearLayout(context);
        localLinearLayout.setOrientation(LinearLayout.VERTICAL);
        TextView fileHeading = new TextView(activity.getApplicationContext());
        fileHeading.setText("File");
        fileHeading.setTextSize(20.0F);
        // Color and size are set on each view in code, since none of these views comes from a
        // layout.
        fileHeading.setTextColor(Color.parseColor("#111111"));
        localLinearLayout.addView(fileHeading);
        TextView fileDetails = new TextView(activity.getApplicationContext());
        // Size is rounded to two decimals: 1234567 bytes is 1.1773 MB, times 100 rounds to 118,
        // and 118 / 100 shows as 1.18 MB. Tabs pad the labels into a rough column.
        fileDetails.setText("\t\tFile\t\t\t\t\t" + fileName +"\n"+ "\t\tLocation\t\t\t"+ folder +"\n"+ "\t\tSize\t\t\t\t\t"+ Math.round(sizeMb*100)/100.0 +" MB"+"\n"+"\t\tDate\t\t\t\t\t"+(localSimpleDateFormat.format(Long.valueOf(localFile.lastModified()))));
        fileDetails.setTextSize(15.0F);
        fileDetails.setTextColor(Color.parseColor("#111111"));
        localLinearLayout.addView(fileDetails);
        TextView mediaHeading = new TextView(activity.getApplicationContext());
        mediaHeading.setText("Media");
        mediaHeading.setTextSize(20.0F);
        mediaHeading.setTextColor(Color.parseColor("#111111"));
        localLinearLayout.addView(mediaHeading);
        TextView mediaDetails = new TextView(activity.getApplicationContext());
        // Shows videoWidth*videoHeight, which PreparedListener fills with the video width and
        // height.
        mediaDetails.setText("\t\tResolution\t\t"+ activity.videoWidth + "*" +activity.videoHeight +"\n"+ "\t\tLength\t\t\t\t"+ AppState.durationLabel);
        mediaDetails.setTextSize(15.0F);
        mediaDetails.setTextColor(Color.parseColor("#111111"));
        localLinearLayout.addView(mediaDetails);
        // setCancelable(false) stops back presses and outside taps from closing the dialog,
        // leaving Ok as the way out.
        localBuilder.setView(localLinearLayout).setCancelable(false).setNegativeButton("Ok", new CancelClickListener(this));
        localBuilder.create().show();
    }
}
