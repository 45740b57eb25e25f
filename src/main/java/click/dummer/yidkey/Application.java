/*
 * Registers the app's custom Application subclass, which adds no startup behaviour.
 */
package click.dummer.yidkey;

public final class Application extends android.app.Application
{
	@Override
	public void onCreate()
	{
		super.onCreate();
	}
}
