/*
 * Plays a one-second confetti burst over a ViewGroup. It draws one solid 20x40 rectangle bitmap
 * per colour in confettiColors, then gives a ConfettiManager a generator that picks among these
 * bitmaps at random and emits from the top centre of the layout. Each call builds fresh bitmaps
 * and a new manager, so nothing is shared between bursts.
 */
package com.daltedex.stepup.utlities;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.view.ViewGroup;

import com.github.jinatonic.confetti.ConfettiManager;
import com.github.jinatonic.confetti.ConfettiSource;
import com.github.jinatonic.confetti.ConfettoGenerator;
import com.github.jinatonic.confetti.confetto.BitmapConfetto;

import java.util.ArrayList;

public class ConfettiHelper {
    /**
     * The loop below makes one bitmap per entry, so adding a colour adds one more confetto
     * variant.
     */
    public static final int[] confettiColors = {
            Color.parseColor("#F26645"),
            Color.parseColor("#FFC75C"),
            Color.parseColor("#7AC7A3"),
            Color.parseColor("#4CC2D9"),
            Color.parseColor("#94638C"),
            Color.parseColor("#008299")
    };

    public static void launchConfetti(ViewGroup layout) {
        // This is read from the current width, so the layout must already be measured; before
        // layout the width is 0 and the source sits at x = 0, while a 1080-pixel-wide layout gives
        // x = 540.
        int centerX = layout.getWidth() / 2;

        // The source is a single point at y = 0, the top edge of the layout.
        ConfettiSource confettiSource = new ConfettiSource(centerX, 0);

        Context context = layout.getContext();
        ArrayList<Bitmap> bitmaps = new ArrayList<>();
        for (int i=0; i < confettiColors.length; i++) {
            Paint paint = new Paint();
            paint.setStyle(Paint.Style.FILL);

            Bitmap bitmap = Bitmap.createBitmap(20, 40, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            paint.setColor(confettiColors[i]);
            Path path = new Path();
            // The path traces the full 20 by 40 bounds of the bitmap, so each confetto is a solid
            // rectangle in its colour.
            path.moveTo(0, 0);
            path.lineTo(20, 0);
            path.lineTo(20, 40);
            path.lineTo(0, 40);
            path.close();
            canvas.drawPath(path, paint);

            bitmaps.add(bitmap);
        }

        // Each confetto is one of the bitmaps, picked at random.
        ConfettoGenerator confettoGenerator = random -> new BitmapConfetto(bitmaps.get(random.nextInt(bitmaps.size())));
        ConfettiManager confettiManager = new ConfettiManager(context, confettoGenerator, confettiSource, layout);
        // Emission and motion parameters (per second and per second squared)
        confettiManager.setEmissionDuration(1000L)
                .setEmissionRate(600f)
                .setVelocityX(0f, 200f)
                .setVelocityY(100f, 400f)
                .setAccelerationY(700f, 0f)
                .setInitialRotation(180, 180)
                .setRotationalAcceleration(360f, 180f)
                .setTargetRotationalVelocity(360f, 0f);
        // Emission lasts 1000 ms at 600 per second, which comes to about 600 confetti per call.
        confettiManager.animate();
    }
}
