// Stand-in for the ads SDK's call on a remote listener.
package adsinternal;

import android.os.RemoteException;

public interface RemoteCall<T> {
  void invoke(T listener) throws RemoteException;
}
