// Stand-in for the ads SDK's task executor type.
package adsinternal;

import java.util.concurrent.Executor;

public interface TaskExecutor extends Executor {
}
