/*
 * Holds an audio recorder reference and three LiveData streams: volume level, the maxFrequency
 * integer and a list of frequency bins. The home and FFT fragments observe these streams.
 */
package app.ui;

import android.app.Application;
import android.media.AudioRecord;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import java.util.List;

import fft.FrequencyBin;

public final class DecibelViewModel extends AndroidViewModel {
  /**
   * Volatile, so a recorder assigned on one thread is visible to the others.
   */
  public volatile AudioRecord audioRecord;
  
  public final MutableLiveData<Integer> volumeLevel = new MutableLiveData<>();
  
  public final MutableLiveData<Integer> maxFrequency = new MutableLiveData<>();
  
  public final MutableLiveData<List<FrequencyBin>> frequencies = new MutableLiveData<>();
  
  public DecibelViewModel(Application application) {
    super(application);
  }
}
