// Stand-in for Play services' marker of a service connection that the connection tracker does not track.
package services;

import android.content.ServiceConnection;

public interface UntrackedConnection extends ServiceConnection {
}
