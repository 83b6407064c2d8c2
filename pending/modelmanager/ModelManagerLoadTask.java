/*
 * Runnable that only calls ModelManager.a() when run, so it can be queued.
 */
package modelmanager;

import com.facebook.appevents.ml.ModelManager;

public final class ModelManagerLoadTask implements Runnable
{
	@Override
	public final void run()
	{
		ModelManager.a();
	}
}
