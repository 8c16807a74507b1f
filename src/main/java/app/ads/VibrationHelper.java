/*
 * Vibrates the device with a pulse pattern chosen by level and repeated count times. It builds the
 * timing and amplitude lists in step and hands them to the Vibrator as one non-looping waveform.
 * Before API 26 it uses a plain timing pattern instead.
 */
package app.ads;

import android.content.Context;
import android.os.Build;
import android.os.VibrationEffect;
import android.os.Vibrator;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;
import kotlin.collections.IntIterator;
import kotlin.jvm.internal.Intrinsics;
import kotlin.ranges.RangesKt;

public final class VibrationHelper {
    public final Context context;

    public VibrationHelper(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        this.context = context;
    }

    public final void vibrate(int level, int count) {
        // Each pattern is a one-second pause followed by a full-strength pulse whose length depends on the level
        long[] timings = {1000L, 100L};
        long[] timings200 = {1000L, 200L};
        long[] timings300 = {1000L, 300L};
        long[] timings400 = {1000L, 400L};
        long[] timings500 = {1000L, 500L};
        int[] amplitudes = {0, 255};
        // Levels 2 to 5 lengthen the pulse to 200 to 500 ms. Any other level keeps the 100 ms
        // pulse.
        switch (level) {
            case 2:
                timings = timings200;
                break;
            case 3:
                timings = timings300;
                break;
            case 4:
                timings = timings400;
                break;
            case 5:
                timings = timings500;
                break;
        }
        List<Long> timingList = new ArrayList<>();
        timingList.addAll(ArraysKt.toList(timings));
        List<Integer> amplitudeList = new ArrayList<>();
        amplitudeList.addAll(ArraysKt.toList(amplitudes));
        // Append the pattern again so it plays count times in total
        if (count > 1) {
            Iterator iterator = RangesKt.until(1, count).iterator();
            while (iterator.hasNext()) {
                ((IntIterator) iterator).nextInt();
                timingList.addAll(ArraysKt.toList(timings));
                amplitudeList.addAll(ArraysKt.toList(amplitudes));
            }
        }
        Vibrator vibrator = (Vibrator) context.getSystemService("vibrator");
        int sdkInt = Build.VERSION.SDK_INT;
        // Throws NullPointerException if no vibrator service is returned.
        Intrinsics.checkNotNull(vibrator);
        long[] timingArray = CollectionsKt.toLongArray(timingList);
        if (sdkInt >= 26) {
            int[] amplitudeArray = new int[amplitudeList.size()];
            Iterator<Integer> amplitudeIterator = amplitudeList.iterator();
            int index = 0;
            while (amplitudeIterator.hasNext()) {
                amplitudeArray[index] = ((Number) amplitudeIterator.next()).intValue();
                index++;
            }
            // Repeat index -1 plays the waveform once. Each amplitude pairs with the timing at the
            // same index, so both lists must keep equal length.
            vibrator.vibrate(VibrationEffect.createWaveform(timingArray, amplitudeArray, -1));
        } else {
            // Here amplitudes are ignored, and the pattern alternates off and on durations,
            // starting with the one-second pause.
            vibrator.vibrate(timingArray, -1);
        }
    }
}
