/*
 * Shows RAM size, used and free memory from /proc/meminfo, and storage figures from StatFs for the
 * data directory and external storage. onCreateView looks up the views and calls readMemInfo,
 * which stores byte counts in memTotal and memFree. onResume reads the file again and writes those
 * fields into the RAM views. It queries StatFs fresh for each storage view and formats every
 * number with formatBytes or formatBytesStatic.
 */
package app.sysinfo;

import android.os.Bundle;
import android.os.Environment;
import android.os.StatFs;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.ralvovio.world.mobilenumbertracker.R;

import java.io.IOException;
import java.io.RandomAccessFile;
import java.text.DecimalFormat;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class MemoryInfoFragment extends Fragment {

    /**
     * Both fields hold bytes only once readMemInfo reaches its scaling step; they start at zero.
     */
    public long memFree = 0;
    public long memTotal = 0;

    public TextView externalTotalView;
    public TextView sdTotalView;
    public TextView sdFreeView;
    public TextView sdUsedView;
    public TextView ramSizeView;
    public TextView ramUsedView;
    public TextView ramFreeView;
    public View rootView;

    public MemoryInfoFragment() {
        // Required empty public constructor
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
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        rootView = inflater.inflate(R.layout.fragment_system_info_page2, container, false);
        ramSizeView = rootView.findViewById(R.id.ram_size);
        ramUsedView = rootView.findViewById(R.id.ram_used);
        ramFreeView = rootView.findViewById(R.id.ram_free);
        sdTotalView = rootView.findViewById(R.id.sd_total);
        sdFreeView = rootView.findViewById(R.id.sd_free);
        sdUsedView = rootView.findViewById(R.id.sd_used);
        externalTotalView = rootView.findViewById(R.id.sdcard_total);
        readMemInfo();
        return rootView;
    }
    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        readMemInfo();

        if (ramSizeView != null)
            ramSizeView.setText(formatBytes(memTotal));
        if (ramSizeView != null)
            ramFreeView.setText(formatBytes(memFree));
        if (ramUsedView != null)
            ramUsedView.setText(formatBytes(memTotal - memFree));

        if (sdTotalView != null) {
            StatFs stat = new StatFs(Environment.getDataDirectory().getPath());
            // Each count is cast to long before multiplying, since 1000000 blocks of 4096 bytes is
            // 4096000000 and would overflow int.
            long bytesAvailable = (long) stat.getBlockCount() * (long) stat.getBlockSize();
            sdTotalView.setText(formatBytesStatic(bytesAvailable));
        }
        if (sdFreeView != null) {
            StatFs stat = new StatFs(Environment.getDataDirectory().getPath());
            // Available blocks give the space this app can still use on the data partition.
            long bytesAvailable = (long) stat.getAvailableBlocks() * (long) stat.getBlockSize();
            sdFreeView.setText(formatBytesStatic(bytesAvailable));
        }
        if (sdUsedView != null) {
            // Despite the view's name this shows free space on external storage. It stays null,
            // which clears the text, when storage is not mounted.
            String sdUsed = null;
            if (android.os.Environment.getExternalStorageState()
                    .equals(android.os.Environment.MEDIA_MOUNTED)) {
                StatFs stat = new StatFs(Environment.getExternalStorageDirectory().getPath());
                long bytesAvailable = (long) stat.getAvailableBlocks() * (long) stat.getBlockSize();
                sdUsed = formatBytesStatic(bytesAvailable);
            }
            sdUsedView.setText(sdUsed);
        }
        if (externalTotalView != null) {
            // Total size of external storage, or null text when it is not mounted.
            String sdTotal = null;
            if (android.os.Environment.getExternalStorageState()
                    .equals(android.os.Environment.MEDIA_MOUNTED)) {
                StatFs stat = new StatFs(Environment.getExternalStorageDirectory().getPath());
                long bytesAvailable = (long) stat.getBlockCount() * (long) stat.getBlockSize();
                sdTotal = formatBytesStatic(bytesAvailable);
            }
            externalTotalView.setText(sdTotal);
        }
    }
    /**
     * Picks the largest unit whose value exceeds 1 and formats with at most two decimals, dropping
     * trailing zeros, e.g. 1610612736 gives "1.5 GB". The test is strict, so exactly 1073741824
     * shows "1024 MB". The terabyte divisor uses long because 1024 to the fourth power overflows
     * int.
     */
    public static String formatBytesStatic(double size) {
        DecimalFormat f = new DecimalFormat("#.##");
        double mbSize = size / (1024 * 1024);
        double gbSize = size / (1024 * 1024 * 1024);
        double tbSize = size / (1024L * 1024L * 1024L * 1024L);
        if (tbSize > 1)
            return f.format(tbSize) + " TB";
        else if (gbSize > 1)
            return f.format(gbSize) + " GB";
        else if (mbSize > 1)
            return f.format(mbSize) + " MB";
        else
            return f.format(size / 1024) + " KB";
    }
    /**
     * Same conversion as formatBytesStatic, used here for the RAM values.
     */
    public String formatBytes(double size) {
        DecimalFormat f = new DecimalFormat("#.##");
        double mbSize = size / (1024 * 1024);
        double gbSize = size / (1024 * 1024 * 1024);
        double tbSize = size / (1024L * 1024L * 1024L * 1024L);
        if (tbSize > 1)
            return f.format(tbSize) + " TB";
        else if (gbSize > 1)
            return f.format(gbSize) + " GB";
        else if (mbSize > 1)
            return f.format(mbSize) + " MB";
        else
            return f.format(size / 1024) + " KB";
    }
    /**
     * Each line is matched as letters, a colon, then digits, so "MemTotal:  3817036 kB" yields
     * 3817036. After the scaling step below, that becomes 3908644864 bytes, shown as "3.64 GB".
     * Keys other than MemTotal and MemFree are ignored, and a repeated key keeps its last value.
     */
    public final void readMemInfo() {
        // Parses "Key: value" lines of /proc/meminfo (values in kB)
        final Pattern pattern = Pattern.compile("([a-zA-Z]+):\\s*(\\d+)");
        try {
            final RandomAccessFile reader = new RandomAccessFile("/proc/meminfo", "r");

            String line;
            while ((line = reader.readLine()) != null) {
                final Matcher matcher = pattern.matcher(line);

                if (matcher.find()) {
                    final String key = matcher.group(1);
                    final String value = matcher.group(2);

                    if (key.equalsIgnoreCase("MemTotal")) {
                        memTotal = Long.parseLong(value);
                    } else if (key.equalsIgnoreCase("MemFree")) {
                        memFree = Long.parseLong(value);
                    }
                }
            }

            reader.close();

            // /proc/meminfo values are in kB, so scaling by 1024 gives bytes; this runs only after
            // the whole file was read.
            memTotal *= 1024;
            memFree *= 1024;

        } catch (final IOException e) {
            // On a read failure the fields keep their previous values.
            e.printStackTrace();
        }
    }
}
