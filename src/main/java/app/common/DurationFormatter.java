/*
 * Formats a count as text with a localised minutes suffix from the app's resources, capping large
 * values.
 */
package app.common;

import android.content.Context;

import com.jallevio.client.R;

public class DurationFormatter {

   Context context;


    public DurationFormatter(Context context){
        this.context= context;
    }
    public String formatDuration(int seconds, boolean smallerTime, boolean rounded){
        // Anything above 60 is shown as 60: for 90 the result is "60 " plus the short minutes
        // string, while 60 itself passes through unchanged.
        if (seconds>60) return 60 +" "+context.getResources().getString(R.string.datetime_minutes_short);
        else if(smallerTime) return seconds +" "+context.getResources().getString(R.string.datetime_minutes_short);
        else return seconds +" "+context.getResources().getString(R.string.datetime_minutes);
    }
}
