/*
 * Checks that FFTView redraws when given a new list of bins. The view is measured to 300×300 and
 * given three bins. The test then confirms the view was invalidated. Next it calls onDraw with a
 * Canvas that records each drawLine call, so each bin's line colour and starting x can be
 * compared.
 */
package com.solrevia.decibel.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View.MeasureSpec;

import fft.FrequencyBin;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class FFTViewTest {
  @Test
  public void newListRedrawsOneLinePerBinInBandColours() {
    Context context = RuntimeEnvironment.getApplication();
    FFTView view = new FFTView(context, null);
    view.measure(MeasureSpec.makeMeasureSpec(300, MeasureSpec.EXACTLY),
        MeasureSpec.makeMeasureSpec(300, MeasureSpec.EXACTLY));
    // Discards any invalidation from measuring, so the check below sees only the one from
    // setFrequencyList.
    shadowOf(view).clearWasInvalidated();
    view.setFrequencyList(Arrays.asList(
        new FrequencyBin(499999), new FrequencyBin(500000), new FrequencyBin(1500000)));
    assertTrue(shadowOf(view).wasInvalidated());

    List<Integer> colours = new ArrayList<>();
    List<Float> xs = new ArrayList<>();
    // Only the paint colour and startX of each line are recorded; other Canvas calls do what
    // Canvas does.
    view.onDraw(new Canvas() {
      @Override
      public void drawLine(float startX, float startY, float stopX, float stopY, Paint paint) {
        colours.add(paint.getColor());
        xs.add(startX);
      }
    });
    assertEquals(Arrays.asList(context.getColor(android.R.color.holo_blue_light),
        context.getColor(android.R.color.holo_green_light),
        context.getColor(android.R.color.holo_red_light)), colours);
    // Lines are spaced evenly by index: a width of 300 over 3 bins gives x = 0, 100 and 200.
    assertEquals(Arrays.asList(0f, 100f, 200f), xs);
  }
}
