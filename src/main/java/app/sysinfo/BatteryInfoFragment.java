/*
 * Shows the battery's charge level, charging source, technology, voltage, temperature and health,
 * plus the time since boot. onCreateView inflates the layout and reads the last sticky
 * ACTION_BATTERY_CHANGED intent into batteryIntent. It then looks up the target views and calls
 * updateBatteryInfo, which fills each view that was found. onResume calls updateBatteryInfo again
 * with the same stored intent, so only the uptime is read fresh there. updateBatteryInfo
 * dereferences batteryIntent unguarded, so it relies on onCreateView having run first.
 */
package app.sysinfo;

import android.content.Intent;
import android.content.IntentFilter;
import android.os.BatteryManager;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.ralvovio.world.mobilenumbertracker.R;

public class BatteryInfoFragment extends Fragment {

    public View rootView;
    public TextView levelView;
    public TextView statusView;
    public TextView techView;
    public TextView voltageView;
    public TextView healthView;
    public TextView uptimeView;
    public TextView tempView;
    public Intent batteryIntent;
    public ProgressBar progressBar;

    public BatteryInfoFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            getArguments().getString("param1");
            getArguments().getString("param2");
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        updateBatteryInfo();
    }

    public void updateBatteryInfo(){
        if(levelView != null) {
            // The percentage is raw level divided by scale, times 100, e.g. level 45 of scale 100
            // gives "45.0". The progress bar gets the raw level, not the percentage. If either
            // extra is missing the text falls back to 50.0.
            int rawlevel = batteryIntent.getIntExtra("level", -1);
            int scale = batteryIntent.getIntExtra("scale", -1);
            float level;
            if (rawlevel != -1 && scale != -1) {
                level = rawlevel;
                progressBar.setProgress(rawlevel);
                level = level / scale;
                level = level * 100;
            }else{
                level = 50;
            }
            levelView.setText(String.valueOf(level));
        }
        String strStatus = "";
        if (statusView != null) {
            // The "plugged" extra names the power source, and any value other than AC, USB or
            // wireless, including 0 and the -1 default, shows "NOT Charging".
            int status = batteryIntent.getIntExtra("plugged", -1);
            if(status == BatteryManager.BATTERY_PLUGGED_AC){
                strStatus = "AC Charging";
            }else if(status == BatteryManager.BATTERY_PLUGGED_USB){
                strStatus = "USB Charging";
            }else if(status == BatteryManager.BATTERY_PLUGGED_WIRELESS){
                strStatus = "WIRELESS Charging";
            }else{
                strStatus = "NOT Charging";
            }
            statusView.setText(strStatus);
        }
        if (techView != null) {
            String tech = batteryIntent.getExtras().getString("technology");
            techView.setText(tech);
        }
        if (voltageView != null) {
            // Shown as the raw extra value in millivolts, or -1 when the extra is absent.
            int voltage = batteryIntent.getIntExtra("voltage", -1);
            voltageView.setText(String.valueOf(voltage));
        }

        if (tempView != null) {
            // The extra is in tenths of a degree Celsius, so 312 becomes "31.2 *C", and an absent
            // extra gives "-0.1 *C".
            String temperature = ((float) batteryIntent.getIntExtra("temperature",-1)/10) + " *C";
            tempView.setText(temperature);
        }

        if (healthView != null) {
            // Health constants not listed below, such as cold, keep the "Unknown" text.
            int health = batteryIntent.getIntExtra("health", BatteryManager.BATTERY_HEALTH_UNKNOWN);
            String strHealth = "Unknown";
            if(health == BatteryManager.BATTERY_HEALTH_GOOD){
                strHealth = "Good";
            }else if(health == BatteryManager.BATTERY_HEALTH_OVERHEAT){
                strHealth = "Over Heat";
            }else if(health == BatteryManager.BATTERY_HEALTH_DEAD){
                strHealth = "Dead";
            }else if(health == BatteryManager.BATTERY_HEALTH_OVER_VOLTAGE){
                strHealth = "Over Voltage";
            }else if(health == BatteryManager.BATTERY_HEALTH_UNSPECIFIED_FAILURE){
                strHealth = "Unspecified Failure";
            }
            healthView.setText(strHealth);
        }

        if (uptimeView != null) {
            // Splits the milliseconds since boot into days, hours, minutes and seconds, each step
            // keeping the remainder. For example, 90061500 gives "1 days 1 hours 1 min. 1 sec."
            // and the last 500 ms are dropped. The tests are strict, so exactly 86400000 ms shows
            // "24 hours " rather than one day.
            long millis = SystemClock.elapsedRealtime();
            StringBuffer text = new StringBuffer("");
            if (millis > DateUtils.DAY_IN_MILLIS) {
                text.append(millis / DateUtils.DAY_IN_MILLIS).append(" days ");
                millis %= DateUtils.DAY_IN_MILLIS;
            }

            if (millis > DateUtils.HOUR_IN_MILLIS) {
                text.append(millis / DateUtils.HOUR_IN_MILLIS).append(" hours ");
                millis %= DateUtils.HOUR_IN_MILLIS;
            }
            if (millis > DateUtils.MINUTE_IN_MILLIS) {
                text.append(millis / DateUtils.MINUTE_IN_MILLIS).append(" min. ");
                millis %= DateUtils.MINUTE_IN_MILLIS;
            }
            if (millis > DateUtils.SECOND_IN_MILLIS) {
                text.append(millis / DateUtils.SECOND_IN_MILLIS).append(" sec.");
                millis %= DateUtils.SECOND_IN_MILLIS;
            }

            uptimeView.setText(text.toString());
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        rootView = inflater.inflate(R.layout.fragment_system_info_page1, container, false);

        // Sticky broadcast: a null receiver just returns the last battery state
        batteryIntent = getActivity().registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));

        levelView = rootView.findViewById(R.id.batt_level_value);
        statusView = rootView.findViewById(R.id.batt_status_val);
        techView = rootView.findViewById(R.id.batt_tech_val);
        voltageView = rootView.findViewById(R.id.batt_voltage_val);
        tempView = rootView.findViewById(R.id.batt_temp_val);
        healthView = rootView.findViewById(R.id.batt_health_val);
        progressBar = rootView.findViewById(R.id.progressBar);
        uptimeView = rootView.findViewById(R.id.system_up_time);

        // First fill, using the views and intent just set above.
        updateBatteryInfo();
        return rootView;
    }
}
