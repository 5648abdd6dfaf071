/*
 * Robolectric tests for MainActivity that run the real lifecycle and check four things: both pages
 * and the nav bar, the path when the microphone permission is refused, the dB and frequency
 * readouts for a fake sine input, and the recorder being released and made again across stop and
 * start. feedSine installs the fake input before any activity starts. startGranted grants
 * RECORD_AUDIO first so recording begins at once. await then polls while draining the main looper,
 * so results posted from the recording thread reach the views. Every controller is kept in started
 * so the @After method can stop all recording loops.
 */
package com.solrevia.decibel.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.media.AudioRecord;
import android.os.Looper;
import android.provider.Settings;
import android.widget.TextView;

import androidx.lifecycle.ViewModelKt;
import androidx.viewpager2.widget.ViewPager2;

import app.ui.DecibelViewModel;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.solrevia.decibel.MyApplication;
import com.solrevia.decibel.R;

import container.AppContainer;
import container.LoggerNode;

import fft.FrequencyBin;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import kotlin.sequences.SequencesKt;
import kotlinx.coroutines.JobKt;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowAudioRecord;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
  /**
   * Filled only by start(), so every activity a test builds is paused and stopped in
   * stopActivities.
   */
  private final List<ActivityController<MainActivity>> started = new ArrayList<>();

  /** Feeds the microphone a sine of the given frequency and amplitude. */
  private static void feedSine(double hz, double amplitude) {
    // Every AudioRecord read returns this source's samples until clearSource runs in the @After
    // method, so it must be set before the activity starts recording.
    ShadowAudioRecord.setSource(new ShadowAudioRecord.AudioRecordSource() {
      // Running sample index kept across reads, so a wave split over buffers stays continuous
      // instead of restarting at phase zero on each read.
      private long sample;

      @Override
      public int readInShortArray(short[] buffer, int offset, int size, boolean blocking) {
        for (int i = 0; i < size; i++, sample++) {
          // Assumes a 44100 Hz sample rate, so 1000 Hz repeats every 44.1 samples; amplitude must
          // stay within the short range or the cast wraps it.
          buffer[offset + i] = (short) Math.round(amplitude * Math.sin(2 * Math.PI * hz * sample / 44100));
        }
        try {
          // Throttles each read to about 10 ms so the recording loop does not spin and the main
          // looper can catch up between buffers.
          Thread.sleep(10);
        } catch (InterruptedException e) {
          // Restores the interrupt flag so the recording thread can still see cancellation; the
          // buffer is returned full anyway.
          Thread.currentThread().interrupt();
        }
        // Always reports the whole buffer as read, never a short read or an error code.
        return size;
      }
    });
  }

  /**
   * Tries up to 500 times, about 10 ms apart plus idle time, and drains the main looper each round
   * so posted UI updates run; fails with an assertion if the condition never holds.
   */
  private static void await(BooleanSupplier condition) throws InterruptedException {
    for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
      Thread.sleep(10);
      shadowOf(Looper.getMainLooper()).idle();
    }
    assertTrue(condition.getAsBoolean());
  }

  private ActivityController<MainActivity> start() {
    // setup() takes the activity through create, start, resume and visible.
    ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
    started.add(controller);
    return controller;
  }

  private ActivityController<MainActivity> startGranted() {
    // Must come before start(), or the activity asks for the permission instead of recording.
    shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
    return start();
  }

  /** Stops every recording loop, so none holds a thread of the next test's dispatcher. */
  @After
  public void stopActivities() {
    for (ActivityController<MainActivity> controller : started) {
      // Stopping ends the recording loop, as stopReleasesTheRecorderAndStartMeasuresAgain shows.
      controller.pause().stop();
    }
    // Keeps this test's sine from feeding the next test's recorder.
    ShadowAudioRecord.clearSource();
  }

  @Test
  public void startShowsBothPagesWithTheContainerReady() {
    assertTrue(RuntimeEnvironment.getApplication() instanceof MyApplication);
    MainActivity activity = start().get();
    // Runs work that setup posted, so the container is ready before the checks below.
    shadowOf(Looper.getMainLooper()).idle();
    assertTrue(AppContainer.INSTANCE.isReady());
    List<LoggerNode> nodes = AppContainer.registry.nodes;
    // Takes the newest registry node, which must be the activity just started.
    assertSame(activity, nodes.get(nodes.size() - 1).activity);
    assertEquals(2, activity.getBinding().bottomNavigationView.getMenu().size());
    assertNotNull(activity.findViewById(R.id.volume));
    // The second page's view is looked up only after switching to it without animation and idling.
    activity.getBinding().viewPager.setCurrentItem(1, false);
    shadowOf(Looper.getMainLooper()).idle();
    assertNotNull(activity.findViewById(R.id.fftView));
  }

  @Test
  public void barAndPagerFollowEachOther() {
    MainActivity activity = start().get();
    BottomNavigationView bar = activity.getBinding().bottomNavigationView;
    ViewPager2 pager = activity.getBinding().viewPager;
    // Clicking the fft menu item must move the pager to page 1, and moving the pager back to 0
    // must select home in the bar.
    bar.findViewById(R.id.fft).performClick();
    shadowOf(Looper.getMainLooper()).idle();
    assertEquals(1, pager.getCurrentItem());
    pager.setCurrentItem(0);
    shadowOf(Looper.getMainLooper()).idle();
    assertEquals(R.id.home, bar.getSelectedItemId());
  }

  @Test
  public void refusalDialogClosesOrOpensSettings() {
    // Runs the refusal flow twice on fresh activities, once per dialog button; no permission is
    // granted, so starting requests RECORD_AUDIO.
    for (int button : new int[] {DialogInterface.BUTTON_NEGATIVE, DialogInterface.BUTTON_POSITIVE}) {
      MainActivity activity = start().get();
      ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
      assertEquals(Manifest.permission.RECORD_AUDIO, request.requestedPermissions[0]);
      // Answers the request directly with a denial, standing in for the user refusing.
      activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
          new int[] {PackageManager.PERMISSION_DENIED});
      AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
      assertEquals(activity.getString(R.string.record_permission_message),
          shadowOf(dialog).getMessage().toString());
      // Negative must finish the activity; positive must open this app's details page in Settings.
      dialog.getButton(button).performClick();
      shadowOf(Looper.getMainLooper()).idle();
      if (button == DialogInterface.BUTTON_NEGATIVE) {
        assertTrue(activity.isFinishing());
      } else {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, intent.getAction());
        assertEquals("package:com.solrevia.decibel", intent.getDataString());
      }
    }
  }

  @Test
  public void loudSineShowsRedDecibelsAndItsFrequency() throws Exception {
    // Amplitude 10000 is 1000 times the 10 used in quietInputIsBlue, so the readouts must differ
    // by 20·log10(1000) = 60 dB, which matches 77 against 17.
    feedSine(1000, 10000);
    MainActivity activity = startGranted().get();
    DecibelViewModel model = (DecibelViewModel) activity.viewModel.getValue();
    TextView volume = activity.findViewById(R.id.volume);
    TextView frequency = activity.findViewById(R.id.maxFrequency);
    await(() -> volume.getText().length() > 0 && frequency.getText().length() > 0);
    assertEquals("77 dB", volume.getText().toString());
    // Loud input is expected in red, quiet input in blue.
    assertEquals(activity.getColor(android.R.color.holo_red_light), volume.getCurrentTextColor());
    int hz = Integer.parseInt(frequency.getText().toString().replace(" Hz", ""));
    // Allows one FFT bin of error: 44100 / 4096 ≈ 10.77 Hz, the bin width of a 4096-point
    // transform at 44100 Hz.
    assertEquals(1000, hz, 44100.0 / 4096);
    List<FrequencyBin> bins = model.frequencies.getValue();
    // 2048 bins, half of the 4096-point transform.
    assertEquals(2048, bins.size());
    int loudest = 0;
    for (int i = 0; i < bins.size(); i++) {
      // Strict > keeps the first index when magnitudes tie.
      loudest = bins.get(i).magnitude > bins.get(loudest).magnitude ? i : loudest;
    }
    // The shown frequency must equal the loudest bin's index times 44100 / 4096 in integer
    // division; for example bin 93 gives 4101300 / 4096 = 1001 Hz.
    assertEquals(hz, loudest * 44100 / 4096);
  }

  @Test
  public void quietInputIsBlue() throws Exception {
    feedSine(1000, 10);
    MainActivity activity = startGranted().get();
    TextView volume = activity.findViewById(R.id.volume);
    await(() -> volume.getText().length() > 0);
    assertEquals("17 dB", volume.getText().toString());
    assertEquals(activity.getColor(android.R.color.holo_blue_light), volume.getCurrentTextColor());
  }

  @Test
  public void stopReleasesTheRecorderAndStartMeasuresAgain() throws Exception {
    feedSine(1000, 10000);
    ActivityController<MainActivity> controller = startGranted();
    DecibelViewModel model = (DecibelViewModel) controller.get().viewModel.getValue();
    // The field is set only once the recording loop has made its recorder.
    await(() -> model.audioRecord != null);
    AudioRecord record = model.audioRecord;
    // Stopping must clear the field and release the recorder, leaving it STATE_UNINITIALIZED.
    controller.pause().stop();
    assertNull(model.audioRecord);
    assertEquals(AudioRecord.STATE_UNINITIALIZED, record.getState());
    // Waits until the view model scope's job has no child coroutines, so the old loop has ended
    // before a new one starts.
    await(() -> SequencesKt.count(
        JobKt.getJob(ViewModelKt.getViewModelScope(model).getCoroutineContext()).getChildren()) == 0);
    // Only onStart runs here, and it must build a fresh recorder instead of reusing the released
    // one.
    controller.start();
    await(() -> model.audioRecord != null && model.audioRecord != record);
  }
}
