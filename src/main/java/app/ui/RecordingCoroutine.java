/*
 * A Kotlin coroutine body built on SuspendLambda. invoke makes a fresh instance through create and
 * runs invokeSuspend, which never suspends, so the whole recording loop runs in that one call on
 * whichever dispatcher launched it. Each pass reads up to 4096 mono 16-bit samples at 44100 Hz and
 * turns them into doubles. It then computes an RMS level in decibels, runs a forward FFT, and
 * reduces the result to half-spectrum magnitudes and a peak frequency in hertz.
 */
package app.ui;

import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;

import java.util.ArrayList;
import java.util.List;

import fft.FrequencyBin;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

import org.apache.commons.math3.complex.Complex;
import org.apache.commons.math3.transform.DftNormalization;
import org.apache.commons.math3.transform.FastFourierTransformer;
import org.apache.commons.math3.transform.TransformType;

/**
 * Reads the microphone while the view model holds the recorder, and posts each block's volume,
 * spectrum and loudest frequency. onStop releasing the recorder and clearing the field ends it.
 */
public final class RecordingCoroutine extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
  /**
   * Sample rate asked of the recorder; it is also the numerator when a bin index is converted to
   * hertz at the end of each pass.
   */
  public static final int SAMPLE_RATE = 44100;

  /** Samples per block; a power of two, as the FFT needs. */
  public static final int BLOCK_SIZE = 4096;

  public final DecibelViewModel model;

  public RecordingCoroutine(DecibelViewModel model, Continuation<? super RecordingCoroutine> completion) {
    // Arity 2 matches Function2: the coroutine scope plus the continuation.
    super(2, (Continuation<Object>) completion);
    this.model = model;
  }

  @Override
  public Continuation create(Object value, Continuation completion) {
    return new RecordingCoroutine(model, completion);
  }

  @Override
  public Object invoke(CoroutineScope scope, Continuation<? super Unit> completion) {
    return ((RecordingCoroutine) create(scope, completion)).invokeSuspend(Unit.INSTANCE);
  }

  @Override
  public Object invokeSuspend(Object result) {
    ResultKt.throwOnFailure(result);
    // The size is in bytes, so 4096 samples × 2 bytes = 8192 holds one full block; the platform
    // minimum is used instead when it is larger.
    int bufferSize = Math.max(BLOCK_SIZE * 2, AudioRecord.getMinBufferSize(
        SAMPLE_RATE, AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT));
    AudioRecord record = new AudioRecord(MediaRecorder.AudioSource.MIC, SAMPLE_RATE,
        AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT, bufferSize);
    // The recorder is stored before recording starts and before the loop test, because the loop
    // runs only while this same instance is in the field.
    model.audioRecord = record;
    record.startRecording();
    FastFourierTransformer transformer = new FastFourierTransformer(DftNormalization.STANDARD);
    short[] samples = new short[BLOCK_SIZE];
    // Reference comparison: if the field is cleared or holds another recorder, this loop ends
    // after the current block.
    while (model.audioRecord == record) {
      // This is a blocking read and may return fewer than 4096 samples; zero or negative results
      // are skipped and the read is retried.
      int read = record.read(samples, 0, BLOCK_SIZE);
      if (read <= 0) {
        continue;
      }
      // The block is zero-padded to the FFT size when fewer samples were read.
      double[] block = new double[BLOCK_SIZE];
      double sumOfSquares = 0;
      for (int i = 0; i < read; i++) {
        block[i] = samples[i];
        sumOfSquares += block[i] * block[i];
      }
      // RMS over the samples actually read, so the zero padding does not dilute it; for example,
      // an RMS of 1000 gives 20 × log10(1000) = 60.
      model.volumeLevel.postValue((int) Math.round(20 * Math.log10(Math.sqrt(sumOfSquares / read))));
      // STANDARD normalisation leaves the forward transform unscaled, so magnitudes grow with the
      // block length.
      Complex[] spectrum = transformer.transform(block, TransformType.FORWARD);
      // Only bins 0 to 2047 are kept, since for real input the upper half mirrors the lower.
      List<FrequencyBin> bins = new ArrayList<>(BLOCK_SIZE / 2);
      int loudest = 0;
      for (int i = 0; i < BLOCK_SIZE / 2; i++) {
        bins.add(new FrequencyBin(spectrum[i].abs()));
        // Strict greater-than keeps the lowest index on ties; bin 0 wins when all bins are equal.
        if (bins.get(i).magnitude > bins.get(loudest).magnitude) {
          loudest = i;
        }
      }
      model.frequencies.postValue(bins);
      // Integer arithmetic that multiplies first: bin 93 gives 93 × 44100 / 4096 = 1001 Hz after
      // truncation, about 10.77 Hz per bin. The largest product, 2047 × 44100, fits in an int.
      model.maxFrequency.postValue(loudest * SAMPLE_RATE / BLOCK_SIZE);
    }
    // Reached only once the loop has ended; nothing here stops or releases the recorder.
    return Unit.INSTANCE;
  }
}
